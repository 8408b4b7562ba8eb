/*
 * Event that carries the newly chosen area as a Property holding its id and name.
 */
package xiang.ai.chen.ww.entry;

import xiang.ai.chen.ww.entry.city.Property;

/**
 * 切换城市事件
 */
public class ChangeCityBean {
    private Property property;

    public ChangeCityBean(Property property) {
        this.property = property;
    }

    public Property getProperty() {
        return property;
    }
}
