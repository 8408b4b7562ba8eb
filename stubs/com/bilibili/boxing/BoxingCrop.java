// Stand-in for bilibili Boxing BoxingCrop (not served): holds the plugged-in cropper for the picker.
package com.bilibili.boxing;

import com.bilibili.boxing.loader.IBoxingCrop;

public class BoxingCrop {
    private static final BoxingCrop INSTANCE = new BoxingCrop();
    private IBoxingCrop crop;

    public static BoxingCrop getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingCrop crop) {
        this.crop = crop;
    }

    /** null until init. */
    public IBoxingCrop getCrop() {
        return crop;
    }
}
