/*
 * Holds one picker entry: a Property whose area name is the item's label, plus a separate list of
 * further Property values in qulist.
 */
package xiang.ai.chen.ww.entry.city;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class City implements IPickerViewData {
    private Property property;

    private List<Property> qulist;

    public List<Property> getQulist() {
        return qulist;
    }

    public void setQulist(List<Property> qulist) {
        this.qulist = qulist;
    }

    public Property getProperty() {
        return property;
    }

    public void setProperty(Property property) {
        this.property = property;
    }

    @Override
    public String getPickerViewText() {
        // Reads straight from property, so calling this before setProperty throws a
        // NullPointerException.
        return property.getArea_name();
    }
}
