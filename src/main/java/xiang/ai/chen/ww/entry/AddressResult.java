/*
 * Carries a saved-address id and label through the place picker and back out as an EventBus event.
 * setPoiItem fills in the chosen place before the post.
 */
package xiang.ai.chen.ww.entry;

import com.amap.api.services.core.PoiItem;

/**
 * 设置常用地址的结果：地址 id、标签，以及选中的位置（选中前为 null）
 */
public class AddressResult {
    private String id;
    private String name;
    private PoiItem poiItem;

    public AddressResult(String id, String name, PoiItem poiItem) {
        this.id = id;
        this.name = name;
        this.poiItem = poiItem;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    /**
     * SelectPosAdapter calls this on a tap just before posting, so the same instance is changed in
     * place and not replaced.
     */
    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }
}
