/*
 * Streams an APK from a URL into a fixed cache file on a background thread, pushing whole-percent
 * progress to a modal dialog through a main-looper Handler. Back on the main thread it dismisses
 * the dialog, then either calls installApk or shows a failure toast, and finishes the calling
 * activity either way.
 */
package xiang.ai.chen.activity.map.downapk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本APK（进度显示在对话框里），下载完交给系统安装器，然后关闭下载界面。
 */
public class InstallUtils {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    public static void updateApk(final Activity activity, final String url) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle("正在下载新版本");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.setMax(100);
        dialog.show();
        // The same cache file is reused on every run, and FileOutputStream truncates any earlier
        // download.
        final File apk = new File(activity.getCacheDir(), "update.apk");
        // Dialog updates must run on the main thread, so both the progress and the final result
        // are posted through this handler.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = false;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // getContentLength returns -1 when the server sends no length, which leaves
                    // the bar at 0 for the whole download.
                    long total = conn.getContentLength();
                    long current = 0;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buf = new byte[8192];
                        int len, last = -1;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            current += len;
                            // current is a long, so current*100 cannot overflow; for example,
                            // 24576 of 2000000 bytes gives 1 by integer division.
                            final int progress = total > 0 ? (int) (current * 100 / total) : 0;
                            // Posting only when the percentage changes keeps the posts to about
                            // 101 instead of one per 8 KB chunk.
                            if (progress != last) {
                                last = progress;
                                main.post(() -> dialog.setProgress(progress));
                            }
                        }
                    }
                    // Reached only if every byte was read and both streams closed without error; a
                    // non-200 reply or any exception leaves ok false.
                    ok = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) conn.disconnect();
            }
            // Copied because the lambda can capture only an effectively final local.
            final boolean success = ok;
            main.post(() -> {
                dialog.dismiss();
                if (success) {
                    installApk(activity, apk);
                } else {
                    ToastUtils.showShort("下载失败");
                }
                activity.finish();
            });
        }).start();
    }

    /**
     * 7.0起要用FileProvider（authority为 包名.fileprovider，路径为cache-path）给安装器读权限
     */
    public static void installApk(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        activity.startActivity(intent);
    }
}
