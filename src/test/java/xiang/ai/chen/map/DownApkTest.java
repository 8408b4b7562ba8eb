package xiang.ai.chen.map;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import xiang.ai.chen.activity.map.downapk.DownApkActivity;
import xiang.ai.chen.ww.http.X;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownApkTest extends MapBase {

    @Test
    public void theApkIsDownloadedAndHandedToTheInstaller() throws Exception {
        byte[] apk = "PK\u0003\u0004 a new version".getBytes("UTF-8");
        String url = X.getBaseApp().AppFileUpload(Collections.singletonMap("file0\"; filename=\"passenger.apk",
                RequestBody.create(MediaType.parse("application/vnd.android.package-archive"), apk)))
                .blockingFirst().getDataList().get(0).getUrl();
        DownApkActivity a = Robolectric.buildActivity(DownApkActivity.class, new Intent().putExtra("url", url)).setup().get();
        until(a::isFinishing);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
                .contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
        // what the installer reads through the granted uri
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            byte[] got = new byte[apk.length + 1];
            assertEquals(apk.length, in.read(got));
            assertArrayEquals(apk, Arrays.copyOf(got, apk.length));
        }
    }

    @Test
    public void aFailedDownloadIsToldAndTheScreenCloses() {
        DownApkActivity a = Robolectric.buildActivity(DownApkActivity.class, new Intent().putExtra("url", backend.host() + "/CarHailing/app/none.apk")).setup().get();
        until(a::isFinishing);
        assertEquals("下载失败", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
