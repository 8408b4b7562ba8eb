// Stand-in for the map SDK's ScaleAnimation: icons are drawn at their own size, so the end state leaves the marker as it is.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }
}
