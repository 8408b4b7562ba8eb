/*
 * Wraps one SelectedBean, which the constructor sets and setPoiItem can replace; there is no other
 * state or logic.
 */
package xiang.ai.chen.ww.entry;

/**
 * 到位标签
 */

public class ToPositionTag {
    SelectedBean poiItem;

    public SelectedBean getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(SelectedBean poiItem) {
        this.poiItem = poiItem;
    }

    public ToPositionTag(SelectedBean poiItem) {
        this.poiItem = poiItem;
    }
}
