/*
 * Holds one city name from reverse geocoding; it cannot change after construction.
 */
package xiang.ai.chen.ww.entry;

/**
 * 逆地理编码得到的城市
 */
public class CityDetailBean {
    private String city;

    public CityDetailBean(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
