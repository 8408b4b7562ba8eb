// Stand-in for bilibili Boxing ImageMedia (not served): a picked image; no separate thumbnail file is kept, so the thumbnail path is the image itself.
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

public class ImageMedia extends BaseMedia {
    public ImageMedia(String id, String path) {
        super(id, path);
    }

    public String getThumbnailPath() {
        return mPath;
    }
}
