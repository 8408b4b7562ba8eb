// Stand-in for the map SDK's marker Animation: no frames are played here, a marker takes the end state.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;

public abstract class Animation {
    Interpolator interpolator;
    long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Where a marker that starts at {@code from} ends up (the same object when it does not move). */
    public LatLng endPosition(LatLng from) {
        return from;
    }

    float endFraction() {
        return interpolator == null ? 1f : interpolator.getInterpolation(1f);
    }
}
