// Stand-in for blankj utilcode 1.x AppUtils (not served in the 1.x API): exitApp finishes every live activity.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AppUtils {
    private AppUtils() {
    }

    public static void exitApp() {
        Utils.getApp();
        List<Activity> all = new ArrayList<>(Utils.sActivities);
        for (int i = all.size() - 1; i >= 0; i--) all.get(i).finish();
        Utils.sActivities.clear();
    }
}
