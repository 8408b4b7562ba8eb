// Stand-in for the map SDK's BitmapDescriptor: a marker icon (a bitmap, a resource, or a default dot of a hue).
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * An icon with neither bitmap nor resource is drawn as a filled circle about 24 dp across in its
 * hue, where the SDK shows its own pin-shaped default marker.
 */
public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, int resId, float hue) {
        this.bitmap = bitmap;
        this.resId = resId;
        this.hue = hue;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The icon, decoded or drawn with the map's context the first time it is needed. */
    public Bitmap getBitmap(Context context) {
        if (bitmap == null && resId != 0) bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            int s = Math.max(2, (int) (24 * context.getResources().getDisplayMetrics().density));
            bitmap = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(Color.HSVToColor(new float[]{hue, 1, 1}));
            new Canvas(bitmap).drawCircle(s / 2f, s / 2f, s / 2f, p);
        }
        return bitmap;
    }
}
