// Stand-in for blankj utilcode 1.x ImageUtils (not served in the 1.x API): getBitmap(File) decodes the file.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
    private ImageUtils() {
    }

    /** null when the file is missing or not an image. Read as a stream: decodeFile needs java.io opened to reflection on a JDK. */
    public static Bitmap getBitmap(File file) {
        if (file == null) return null;
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
