/*
 * Wraps a single SelectedBean, set by the constructor and replaceable through setPoiItem.
 */
package xiang.ai.chen.ww.entry;

public class EndPositionTag {

    SelectedBean poiItem;

    public SelectedBean getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(SelectedBean poiItem) {
        this.poiItem = poiItem;
    }

    public EndPositionTag(SelectedBean poiItem) {
        this.poiItem = poiItem;
    }
}
