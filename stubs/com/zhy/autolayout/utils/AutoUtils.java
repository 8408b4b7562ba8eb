// Stand-in for zhy AutoLayout AutoUtils (not served): scales design pixels to the screen; design size from the manifest meta-data design_width/design_height, else 720x1280.
package com.zhy.autolayout.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

public final class AutoUtils {
    private AutoUtils() {
    }

    private static int design(String key, int def) {
        try {
            ApplicationInfo info = Utils.getApp().getPackageManager()
                    .getApplicationInfo(Utils.getApp().getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // Missing meta-data falls back to the default here; AutoLayout throws a
            // RuntimeException asking for design_width and design_height instead.
            return meta != null && meta.getInt(key) > 0 ? meta.getInt(key) : def;
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }

    private static DisplayMetrics screen() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }

    public static int getPercentWidthSize(int val) {
        return (int) ((long) val * screen().widthPixels / design("design_width", 720));
    }

    public static int getPercentHeightSize(int val) {
        return (int) ((long) val * screen().heightPixels / design("design_height", 1280));
    }
}
