// Stand-in for blankj utilcode 1.x FileUtils (1.30's getFileSize is private): the size of a file as readable text.
package com.blankj.utilcode.util;

import java.io.File;
import java.util.Locale;

public final class FileUtils {
    private FileUtils() {
    }

    /** For example "1.500KB"; "" when the file does not exist. */
    public static String getFileSize(File file) {
        if (file == null || !file.isFile()) return "";
        long n = file.length();
        if (n < 1024) return n + "B";
        if (n < 1024 * 1024) return String.format(Locale.US, "%.3fKB", n / 1024d);
        if (n < 1024 * 1024 * 1024) return String.format(Locale.US, "%.3fMB", n / 1048576d);
        return String.format(Locale.US, "%.3fGB", n / 1073741824d);
    }
}
