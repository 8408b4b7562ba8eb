/*
 * Implements Boxing's crop hook without a crop screen. onStartCrop decodes, crops and saves the
 * image synchronously, then calls the fragment's onActivityResult itself. onCropFinish turns that
 * result back into a Uri. The result code is always RESULT_OK, so the picker gets the destination
 * when saving worked and the source file's Uri otherwise.
 */
package com.example.x.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪：不打开裁剪界面，直接按比例从中间裁出一块存到目标文件，
 * 再把结果交回选择器；裁剪失败就交回原图。
 */
public class BoxingUcrop implements IBoxingCrop {

    @Override
    public void onStartCrop(Context context, Fragment fragment, @NonNull BoxingCropOption cropConfig, @NonNull String path, int requestCode) {
        Uri dest = cropConfig.getDestination();
        Uri result = centerCrop(path, dest, cropConfig.getAspectRatioX(), cropConfig.getAspectRatioY())
                ? dest : Uri.fromFile(new File(path));
        // Calling onActivityResult directly means the picker receives the result before this
        // method returns.
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(result));
    }

    @Override
    public Uri onCropFinish(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return data.getData();
    }

    /**
     * 比例为 0 时只复制（不裁剪）
     */
    private static boolean centerCrop(String path, Uri dest, float ratioX, float ratioY) {
        Bitmap src = BitmapFactory.decodeFile(path);
        // A file that cannot be decoded, or a destination with no path, counts as failure, and the
        // original image is used.
        if (src == null || dest == null || dest.getPath() == null) return false;
        int w = src.getWidth();
        int h = src.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            // Compares the image shape with ratioX:ratioY by cross-multiplying. A 4000x3000 image
            // at 1:1 is too wide, so w becomes 3000 and the crop starts at x 500. At 16:9, a
            // 1000x1000 image gets h 562 and starts at y 219.
            if (w * ratioY > h * ratioX) {
                w = (int) (h * ratioX / ratioY);
            } else {
                h = (int) (w * ratioY / ratioX);
            }
        }
        Bitmap out = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        File file = new File(dest.getPath());
        // Creates any missing folders so the output stream can be opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            // Always saves as JPEG at quality 90, whatever the destination name says; the compress
            // result decides success.
            return out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            return false;
        }
    }
}
