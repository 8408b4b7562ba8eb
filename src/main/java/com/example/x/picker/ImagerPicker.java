/*
 * Wraps the Boxing image picker: building an instance configures the picker and launches it at
 * once, from the given activity or, when that is null, from the fragment. The host must forward
 * its onActivityResult to an instance. A single pick is compressed with Luban on an IO thread and
 * delivered as a bitmap, while a multi-pick delivers the media list unchanged. The selection mode
 * and the listener are static, so all instances share them and the most recently constructed
 * picker decides how any result is handled.
 */
package com.example.x.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;

public class ImagerPicker {
    private static final int REQUEST_CODE = 1024;
    private static final int COMPRESS_REQUEST_CODE = 1024*2;
    /**
     * Static: each constructor rewrites it, and onActivityResult reads it when the result arrives.
     */
    private static TYPE type = TYPE.Single;
    private Fragment fragment;
    private Activity activity;
    private boolean crop;
    private int pickNum = 1;
    private static onSelectListener onSelectListener;

    /**
     * Delegates with a 0 by 0 aspect ratio, which leaves the crop ratio unset.
     */
    public ImagerPicker(@Nullable Activity activity, @Nullable Fragment fragment, int pickNum, boolean ifcorp, onSelectListener onSelectListener){
        this(activity,fragment,pickNum,ifcorp,0,0,onSelectListener);
    }

    /**
     * At least one of activity and fragment must be non-null; the fragment is used only when
     * activity is null.
     */
    public ImagerPicker(@Nullable Activity activity, @Nullable Fragment fragment, int pickNum, boolean ifcorp,int AspectRatioX,int AspectRatioY, onSelectListener onSelectListener) {
        this.activity = activity;
        this.fragment = fragment;
        this.pickNum = pickNum;
        this.crop = ifcorp;
        ImagerPicker.onSelectListener = onSelectListener;
        // The loader and the cropper are registered on every construction, before the picker
        // starts.
        BoxingMediaLoader.getInstance().init(new BoxingGlideLoader());
        BoxingCrop.getInstance().init(new BoxingUcrop());
        // A count of zero or less only shows a toast: nothing is launched, so no result will
        // arrive.
        if (pickNum <= 0) {
            ToastUtils.showLong("图片选取数量不正确!");
        } else if (pickNum == 1) {
            BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
            singleImgConfig.needCamera(R.drawable.cream);
            if (crop){
                // The cache directory comes from the activity, or from the fragment's activity
                // when no activity was given.
                String cachePath = BoxingFileHelper.getCacheDir(activity!=null?activity:fragment.getActivity());
                Uri destUri = new Uri.Builder()
                        .scheme("file")
                        .appendPath(cachePath)
                        .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                        .build();
                BoxingCropOption cropOption=new BoxingCropOption(destUri);
                // The ratio is applied only when both sides are non-zero: 16 and 9 fixes a 16:9
                // crop, while 0 and 9 leave it free.
                if (AspectRatioX != 0 && AspectRatioY != 0){
                    cropOption.aspectRatio(AspectRatioX,AspectRatioY);
                }
                singleImgConfig.withCropOption(cropOption);
            }
            // Set for every single pick, cropped or not; onActivityResult handles it the same as
            // Single.
            type=TYPE.CROP;
            if (activity!=null){
                Boxing.of(singleImgConfig).withIntent(activity, BoxingActivity.class)
                        .start(activity, REQUEST_CODE);
            }else {
                Boxing.of(singleImgConfig).withIntent(fragment.getActivity(),BoxingActivity.class)
                        .start(fragment,REQUEST_CODE);
            }
        } else {
            type=TYPE.MULT;
            BoxingConfig multImgConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG);
            // Caps how many images the user can select; for example, 9 allows up to nine.
            multImgConfig.withMaxCount(pickNum);
            if (activity!=null){
                Boxing.of(multImgConfig).withIntent(activity, BoxingActivity.class)
                        .start(activity, REQUEST_CODE);
            }else {
                Boxing.of(multImgConfig).withIntent(fragment.getActivity(),BoxingActivity.class)
                        .start(fragment,REQUEST_CODE);
            }
        }
    }

    /**
     * Only a RESULT_OK result of the picker's own request is read as a Boxing result; the host may
     * forward others.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            final ArrayList<BaseMedia> medias = Boxing.getResult(data);
            // An empty result shows a toast and returns without calling the listener.
            if (medias.size() == 0){
                ToastUtils.showShort("未选取任何图片!");
                return;
            }
            if (type == TYPE.Single || type == TYPE.CROP){
                // Only the first media item is used in single mode.
                final BaseMedia media = medias.get(0);
                String path;
                if (media instanceof ImageMedia) {
                    // An ImageMedia supplies its thumbnail path; any other media falls back to its
                    // original path.
                    path=((ImageMedia)media).getThumbnailPath();
                }else {
                    path=media.getPath();
                }
                File oldFile=new File(path);
                // Compress off the main thread, deliver the bitmap on the main thread
                Flowable.just(oldFile).observeOn(Schedulers.io())
                        .map(new Function<File, File>() {
                            @Override
                            public File apply(@NonNull File file) throws Exception {
                                LogUtils.e("压缩前==   "+file+"   大小="+FileUtils.getFileSize(file));
                                // Luban writes a compressed copy and returns that file; the
                                // context falls back to the fragment's context when activity is
                                // null.
                                return Luban.with(activity!=null?activity:fragment.getContext()).load(file).get();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) throws Exception {
                                LogUtils.e("压缩后==   "+file+"   大小="+FileUtils.getFileSize(file));
                                Bitmap bitmap = ImageUtils.getBitmap(file);
                                // If decoding fails, the listener is not called at all.
                                if (bitmap != null){
                                    onSelectListener.onSingle(bitmap,media);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Failures are only logged, so the listener gets no callback for
                                // this pick.
                                LogUtils.e(throwable);
                            }
                        });
            }else if (type == TYPE.MULT) {
                // Multiple picks are passed on as they are, without compression.
                onSelectListener.onMult(medias);
            }
        }
    }

    /**
     * Callbacks for a finished pick: onSingle is used for one image and onMult for several.
     */
    public interface onSelectListener {
        void onSingle(Bitmap bitmap,BaseMedia media);
        void onMult(List<BaseMedia> medias);
    }

    /**
     * Single is only the initial value; the constructors set CROP for one image and MULT for
     * several.
     */
    enum TYPE{
        Single,
        CROP,
        MULT
    }
}
