/*
 * One province for the picker, made of its own Property and its list of City entries; the picker
 * label is the province's area name.
 */
package xiang.ai.chen.ww.entry.city;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省份及其城市
 */
public class Privance implements IPickerViewData {
    private Property property;

    private List<City> citylist;

    public Property getProperty() {
        return property;
    }

    public List<City> getCitylist() {
        return citylist;
    }

    @Override
    public String getPickerViewText() {
        // This throws if property is null, so a province must have one before the picker shows it.
        return property.getArea_name();
    }
}
