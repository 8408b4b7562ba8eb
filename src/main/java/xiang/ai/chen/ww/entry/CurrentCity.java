/*
 * Immutable value holding the located city name and its latitude and longitude as doubles; all
 * three are set once in the constructor.
 */
package xiang.ai.chen.ww.entry;

/**
 * 当前定位的城市及其坐标
 */
public class CurrentCity {
    private double latitude;
    private double longitude;
    private String city;

    public CurrentCity(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
