/*
 * Holds a saved address as parsed from the server: id, label, description and coordinates, all
 * read-only strings.
 */
package xiang.ai.chen.ww.entry;

/**
 * 常用地址。坐标是字符串，经度 "0.0" 表示还没设置位置。
 */
public class AddressBean {
    private String id;
    //标签，如 家、公司
    private String address_name;
    private String address_desc;
    /**
     * The coordinates stay strings, so a caller that needs numbers must parse them.
     */
    private String longitude;
    private String latitude;

    public String getId() {
        return id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getAddress_desc() {
        return address_desc;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
