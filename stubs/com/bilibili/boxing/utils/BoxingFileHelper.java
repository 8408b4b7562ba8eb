// Stand-in for bilibili Boxing BoxingFileHelper (not served): the picker's cache directory.
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {
    /** <external cache, else internal cache>/boxing, created if missing. */
    public static String getCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        File dir = new File(base != null ? base : context.getCacheDir(), "boxing");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
