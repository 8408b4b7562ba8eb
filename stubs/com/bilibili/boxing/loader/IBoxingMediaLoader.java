// Stand-in for bilibili Boxing IBoxingMediaLoader (not served): the image loader the app plugs in (BoxingGlideLoader).
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {
    void displayThumbnail(ImageView img, String absPath, int width, int height);

    void displayRaw(ImageView img, String absPath, int width, int height, IBoxingCallback callback);
}
