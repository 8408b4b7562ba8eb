// Stand-in for the map SDK's StreetNumber: street and house number (null when unknown).
package com.amap.api.services.geocoder;

public class StreetNumber {
    private final String street, number;

    StreetNumber(String street, String number) {
        this.street = street;
        this.number = number;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }
}
