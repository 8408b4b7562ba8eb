// Stand-in for blankj utilcode 1.x ActivityUtils (not served in the 1.x API): the activity created or resumed last.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        Utils.getApp();
        return Utils.sActivities.isEmpty() ? null : Utils.sActivities.getLast();
    }
}
