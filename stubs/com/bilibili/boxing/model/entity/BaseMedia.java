// Stand-in for bilibili Boxing BaseMedia (not served): a picked file; Serializable so it rides in the result Intent.
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

public abstract class BaseMedia implements Serializable {
    protected final String mId;
    protected final String mPath;

    public BaseMedia(String id, String path) {
        mId = id;
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
