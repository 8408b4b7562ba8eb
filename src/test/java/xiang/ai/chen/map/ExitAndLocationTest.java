/*
 * Creates MapActivity while fine location is denied, then grants the permission and runs the rest
 * of its lifecycle. It checks that a reload toast shows and the first instance is destroyed. The
 * city code and city must come from the geocoded place, and the signed-in passenger's latitude
 * must reach the server. It ends by showing that two back presses are needed to leave the screen.
 */
package xiang.ai.chen.map;

import android.Manifest;
import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.ww.http.X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExitAndLocationTest extends MapBase {

    @Test
    public void mapReloadsOnceGrantedLocationIsSentAndBackTwiceLeaves() {
        places(place(39.9087, 116.3975, "天安门", "长安街", "北京市"));
        signIn();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only create() runs here, so the screen starts without the permission; the other
        // lifecycle steps wait until after grantAll.
        ActivityController<MapActivity> c = Robolectric.buildActivity(MapActivity.class, launcher()).create();
        MapActivity first = c.get();
        // the user allows in the permission dialog, and the map comes back
        grantAll(app);
        MapActivity a = c.start().postCreate(null).resume().visible().get();
        until(() -> ShadowToast.showedToast("重新加载地图"));
        assertTrue(first.isDestroyed());
        until(() -> "110100".equals(App.getInstance().getCurrentCityCode()));
        assertEquals("北京市", App.getInstance().getCurrentCity().getCity());
        assertEquals("39.9087", X.getApp().app_my_info_aut().blockingFirst().getPassenger_info().getLatitude());
        assertFalse(a.isDestroyed());
        // The first press only shows a hint and keeps the screen; the second press finishes it.
        back(a);
        assertTrue(hasText(a.getWindow().getDecorView(), "再按一次退出"));
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    /**
     * Sends a full key press, down then up, and then lets the main looper run so that whatever the
     * press posted is done before the asserts.
     */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
