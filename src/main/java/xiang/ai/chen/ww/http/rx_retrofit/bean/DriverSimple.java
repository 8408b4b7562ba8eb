/*
 * Holds a nearby driver's position from the server, with latitude and longitude as strings that a
 * caller must parse.
 */
package xiang.ai.chen.ww.http.rx_retrofit.bean;

/**
 * 司机信息简版（附近的车）。坐标是字符串。
 */
public class DriverSimple {
    private String driver_id;
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
