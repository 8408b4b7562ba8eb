/*
 * Thin Glide wrappers that load network images into an ImageView or as a Bitmap. Each call ties
 * its request to the lifecycle of the view or context passed to Glide.with.
 */
package com.example.x.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 网络图片加载（Glide）
 */
public class ImageUtils {

    public static void loadImage(ImageView imageView, String url) {
        // No size or placeholder options are set, so Glide sizes the image to the view.
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * 按 width x height 加载，placeholder 为 0 时不设占位图
     */
    public static void loadImage(ImageView imageView, String url, int width, int height, int placeholder) {
        // Scales to exactly width by height, cropping from the centre.
        RequestOptions options = new RequestOptions().override(width, height).centerCrop();
        if (placeholder != 0) {
            // The same drawable also shows when loading fails, not only while loading.
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    /**
     * 加载成 Bitmap，在主线程回调；加载失败不回调
     */
    public static void loadBitmap(Context context, String url, onLoadBitmapListener listener) {
        // SimpleTarget loads the bitmap at its original size. listener is called without a null
        // check, so it must not be null.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onLoad(resource);
            }
        });
    }

    public interface onLoadBitmapListener {
        void onLoad(Bitmap bitmap);
    }
}
