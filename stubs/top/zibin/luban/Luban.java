// Stand-in for Luban 1.1.x (not served): compresses an image into a JPEG in the cache directory, longest side at most 1280 px.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Read as a stream: decodeFile needs java.io opened to reflection on a JDK. */
    private static Bitmap decode(File file, BitmapFactory.Options o) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, o);
        }
    }

    public static class Builder {
        private final Context context;
        private File file;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        /** The compressed copy; runs on the calling thread. */
        public File get() throws IOException {
            // Every file is resampled and re-encoded here, small ones too and without EXIF
            // rotation; Luban keeps files under its ignoreBy size, rotates JPEGs by orientation
            // and sizes them by aspect ratio.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decode(file, o);
            if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("not an image: " + file);
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= MAX_SIDE) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            Bitmap bitmap = decode(file, o);
            if (bitmap == null) throw new IOException("cannot decode " + file);
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (scale < 1) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                bitmap.recycle();
                bitmap = scaled;
            }
            File dir = new File(context.getCacheDir(), "luban");
            if (!dir.mkdirs() && !dir.isDirectory()) throw new IOException("cannot create " + dir);
            File out = File.createTempFile("luban", ".jpg", dir);
            FileOutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                os.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
