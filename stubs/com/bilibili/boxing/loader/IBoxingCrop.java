// Stand-in for bilibili Boxing IBoxingCrop (not served): the cropper the app plugs in (BoxingUcrop).
package com.bilibili.boxing.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;

public interface IBoxingCrop {
    /** Starts cropping path from fragment, whose onActivityResult gets requestCode. */
    void onStartCrop(Context context, Fragment fragment, BoxingCropOption cropConfig, String path, int requestCode);

    /** The cropped file's Uri, or null when cropping failed or was cancelled. */
    Uri onCropFinish(int resultCode, Intent data);
}
