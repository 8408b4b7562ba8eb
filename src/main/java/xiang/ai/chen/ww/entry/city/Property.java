/*
 * Holds an area id and name, used both as a picker item labelled by area_name and as the payload
 * of ChangeCityBean.
 */
package xiang.ai.chen.ww.entry.city;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 地区：id 和名称（开通城市、省市区的一级）
 */
public class Property implements IPickerViewData {
    private String area_id;
    private String area_name;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    @Override
    public String getPickerViewText() {
        // Returns null when no name has been set.
        return area_name;
    }
}
