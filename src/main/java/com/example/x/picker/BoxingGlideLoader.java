/*
 * Lets the Boxing picker show local files through Glide. Thumbnails load at a fixed size with
 * centre crop. Full images load as bitmaps, with an optional size and a listener that reports the
 * outcome to Boxing's callback. Both methods build a File from the absolute path and tie the
 * request to the ImageView's lifecycle.
 */
package com.example.x.picker;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 图片选择器用 Glide 加载本地图片
 */
public class BoxingGlideLoader implements IBoxingMediaLoader {

    @Override
    public void displayThumbnail(@NonNull ImageView img, @NonNull String absPath, int width, int height) {
        Glide.with(img).load(new File(absPath))
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(img);
    }

    @Override
    public void displayRaw(@NonNull ImageView img, @NonNull String absPath, int width, int height, IBoxingCallback callback) {
        RequestBuilder<Bitmap> request = Glide.with(img).asBitmap().load(new File(absPath));
        // A zero or negative dimension skips the override, so Glide sizes the bitmap from the view
        // instead.
        if (width > 0 && height > 0) {
            request = request.apply(new RequestOptions().override(width, height));
        }
        request.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // callback may be null; results are then simply not reported.
                if (callback != null) {
                    callback.onFail(e);
                }
                // Returning false keeps Glide's own failure handling, so the listener only
                // observes the result.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess();
                }
                // Returning false lets Glide still set the bitmap into img, right after onSuccess
                // has been called.
                return false;
            }
        }).into(img);
    }
}
