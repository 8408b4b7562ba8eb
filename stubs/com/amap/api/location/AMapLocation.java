// Stand-in for the map SDK's AMapLocation: an Android Location with an error code (0 = ok) and the address found for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /**
     * Only the codes 0, 12 and 13 come from this stub's client; the SDK also reports other codes,
     * such as network or key failures.
     */
    private int errorCode;
    private String errorInfo = "success";
    private String province = "", city = "", district = "", address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    /** 0 ok, 12 no location permission, 13 no position known. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province == null ? "" : province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district == null ? "" : district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }
}
