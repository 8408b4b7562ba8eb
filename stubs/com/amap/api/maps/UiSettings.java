// Stand-in for the map SDK's UiSettings: the control switches, kept (no controls are drawn here).
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, myLocationButton;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }
}
