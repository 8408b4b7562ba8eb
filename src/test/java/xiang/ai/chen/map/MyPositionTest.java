/*
 * Checks how the camera follows location fixes. The first fix centres the map on the device and
 * enables the my-position button. After the user drags the map, later fixes leave the camera
 * alone, and the button centres it again. The second test sets a null last known fix and checks
 * that the camera, the current city and the uploaded latitude all stay as they were.
 */
package xiang.ai.chen.map;

import android.location.LocationManager;

import com.amap.api.maps.AMap;

import org.junit.Test;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.ww.http.X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyPositionTest extends MapBase {

    @Test
    public void mapShowsMyPositionAndCentresItAgain() {
        MapActivity a = launch();
        AMap map = map(a);
        // the first fix centres the map on the device
        until(() -> Math.abs(map.getCameraPosition().target.latitude - 39.9087) < 1e-4 && a.findViewById(R.id.to_my_pos).isEnabled());
        assertEquals(116.3975, map.getCameraPosition().target.longitude, 1e-4);
        // The drag shifts the centre north to about 39.9284; the 2.5 s pause gives later fixes
        // time to move the camera if they were going to.
        drag(a, 200, 300);
        lift(a);
        pause(2500);
        // the next fixes leave the map where the user moved it
        assertEquals(39.9284, map.getCameraPosition().target.latitude, 1e-3);
        click(a.findViewById(R.id.to_my_pos));
        assertEquals(39.9087, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(116.3975, map.getCameraPosition().target.longitude, 1e-4);
    }

    @Test
    public void aFailedFixMovesNeitherTheMapNorTheCityNorTheUpload() {
        signIn();
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MapActivity a = launch();
        pause(1500);
        // The camera stays near 39.909 rather than moving to a point taken from the failed fix.
        assertEquals(39.909, map(a).getCameraPosition().target.latitude, 1e-3);
        assertEquals("北京市", App.getInstance().getCurrentCity().getCity());
        assertNotEquals("0.0", X.getApp().app_my_info_aut().blockingFirst().getPassenger_info().getLatitude());
    }
}
