// Stand-in for the map SDK's RegeocodeAddress: an Android Address in the SDK's terms (no township here; building null when unknown).
package com.amap.api.services.geocoder;

import android.location.Address;

import java.util.ArrayList;
import java.util.List;

import static com.amap.api.services.core.LocalGeocoder.text;

public class RegeocodeAddress {
    private final String province, city, district, building;
    private final List<RegeocodeRoad> roads = new ArrayList<>();
    private final StreetNumber streetNumber;

    RegeocodeAddress(Address a) {
        province = a == null ? "" : text(a.getAdminArea());
        city = a == null ? "" : text(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
        district = a == null ? "" : text(a.getSubLocality());
        building = a == null ? null : a.getFeatureName();
        if (a != null && a.getThoroughfare() != null) roads.add(new RegeocodeRoad(a.getThoroughfare()));
        streetNumber = new StreetNumber(a == null ? null : a.getSubThoroughfare());
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return "";
    }

    public String getBuilding() {
        return building;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }
}
