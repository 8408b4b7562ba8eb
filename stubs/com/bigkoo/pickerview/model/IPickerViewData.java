// Stand-in for Android-PickerView 3.x IPickerViewData (not served): the text an option shows.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
