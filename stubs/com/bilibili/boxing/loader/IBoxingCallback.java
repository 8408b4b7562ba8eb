// Stand-in for bilibili Boxing IBoxingCallback (not served): the outcome of IBoxingMediaLoader.displayRaw.
package com.bilibili.boxing.loader;

public interface IBoxingCallback {
    void onSuccess();

    void onFail(Throwable t);
}
