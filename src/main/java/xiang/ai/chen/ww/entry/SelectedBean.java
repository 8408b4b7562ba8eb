/*
 * Holds one picked location: a latitude and longitude pair plus a title and a description, all set
 * in the constructor and changeable through setters.
 */
package xiang.ai.chen.ww.entry;

public class SelectedBean {

    /**
     * Latitude comes first, then longitude; both are doubles, so swapping them still compiles.
     * Neither range is checked, and the two strings may be null.
     */
    public SelectedBean(double latitude, double longitude, String addessTitle, String address_desc) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address_desc = address_desc;
        this.addessTitle=addessTitle;
    }

    public String getAddessTitle() {
        return addessTitle;
    }

    public void setAddessTitle(String addessTitle) {
        this.addessTitle = addessTitle;
    }

    private String addessTitle;


    private   double latitude;
    private double longitude;


    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress_desc() {
        return address_desc;
    }

    public void setAddress_desc(String address_desc) {
        this.address_desc = address_desc;
    }

    private   String address_desc;

}
