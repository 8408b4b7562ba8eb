// Stand-in for bilibili boxing-impl BoxingActivity (not served): a grid of the device's MediaStore images; picks one (cropped when asked) or up to the max count.
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the boxing-impl picker, which offers album switching, a camera tile and a preview screen,
 * this stub shows a single grid of every MediaStore image, newest first.
 */
public class BoxingActivity extends FragmentActivity {
    private static final String TAG = "boxing";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.custom);
        setContentView(root);
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.custom, new PickFragment(), TAG).commitNow();
        }
    }

    /** The grid; a Fragment so that a cropper can report back to it. */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_CROP = 0x2cf;
        private BoxingConfig config;
        private final List<ImageMedia> images = new ArrayList<>();
        private final ArrayList<BaseMedia> selected = new ArrayList<>();
        private TextView title;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            config = (BoxingConfig) getActivity().getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
            if (config == null) config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
            loadImages();
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(getContext());
            bar.setGravity(Gravity.CENTER_VERTICAL);
            title = new TextView(getContext());
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (config.getMode() == BoxingConfig.Mode.MULTI_IMG) {
                Button ok = new Button(getContext());
                ok.setText("确定");
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWith(selected);
                    }
                });
                bar.addView(ok);
            }
            root.addView(bar);
            final int cell = getResources().getDisplayMetrics().widthPixels / 3;
            final GridView grid = new GridView(getContext());
            grid.setNumColumns(3);
            grid.setAdapter(new ArrayAdapter<ImageMedia>(getContext(), 0, images) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    FrameLayout f = (FrameLayout) convertView;
                    if (f == null) {
                        f = new FrameLayout(getContext());
                        ImageView iv = new ImageView(getContext());
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        f.addView(iv, new FrameLayout.LayoutParams(cell, cell));
                        TextView mark = new TextView(getContext());
                        mark.setText("✓");
                        mark.setTextColor(Color.WHITE);
                        mark.setBackgroundColor(0xff2196f3);
                        f.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
                    }
                    ImageMedia m = getItem(position);
                    BoxingMediaLoader.getInstance().displayThumbnail((ImageView) f.getChildAt(0), m.getThumbnailPath(), cell, cell);
                    f.getChildAt(1).setVisibility(selected.contains(m) ? View.VISIBLE : View.GONE);
                    return f;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pick(images.get(position));
                    ((ArrayAdapter<?>) grid.getAdapter()).notifyDataSetChanged();
                }
            });
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            updateTitle();
            return root;
        }

        private void loadImages() {
            images.clear();
            Cursor c = getContext().getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (c == null) return;
            try {
                while (c.moveToNext()) images.add(new ImageMedia(c.getString(0), c.getString(1)));
            } finally {
                c.close();
            }
        }

        private void updateTitle() {
            title.setText(images.isEmpty() ? "没有图片" : config.getMode() == BoxingConfig.Mode.MULTI_IMG
                    ? "选择图片 " + selected.size() + "/" + config.getMaxCount() : "选择图片");
        }

        private void pick(ImageMedia m) {
            if (config.getMode() == BoxingConfig.Mode.SINGLE_IMG) {
                selected.clear();
                selected.add(m);
                if (config.getCropOption() != null && BoxingCrop.getInstance().getCrop() != null) {
                    BoxingCrop.getInstance().getCrop().onStartCrop(getContext(), this, config.getCropOption(), m.getPath(), REQUEST_CROP);
                } else {
                    finishWith(selected);
                }
                return;
            }
            if (selected.contains(m)) {
                selected.remove(m);
            } else if (selected.size() < config.getMaxCount()) {
                selected.add(m);
            } else {
                Toast.makeText(getContext(), "最多只能选择" + config.getMaxCount() + "张", Toast.LENGTH_SHORT).show();
            }
            updateTitle();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CROP || BoxingCrop.getInstance().getCrop() == null) return;
            Uri out = BoxingCrop.getInstance().getCrop().onCropFinish(resultCode, data);
            if (out == null || out.getPath() == null) return;
            ArrayList<BaseMedia> result = new ArrayList<>();
            result.add(new ImageMedia(String.valueOf(System.currentTimeMillis()), out.getPath()));
            finishWith(result);
        }

        private void finishWith(ArrayList<BaseMedia> result) {
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, result));
            getActivity().finish();
        }
    }
}
