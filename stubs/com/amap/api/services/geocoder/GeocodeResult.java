// Stand-in for the map SDK's GeocodeResult: named by OnGeocodeSearchListener; forward geocoding is never run here.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
