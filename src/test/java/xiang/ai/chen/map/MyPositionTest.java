package xiang.ai.chen.map;

import com.amap.api.maps.AMap;

import org.junit.Test;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.MapActivity;

import static org.junit.Assert.assertEquals;

public class MyPositionTest extends MapBase {

    @Test
    public void mapShowsMyPositionAndCentresItAgain() {
        MapActivity a = launch();
        AMap map = map(a);
        // the first fix centres the map on the device
        until(() -> Math.abs(map.getCameraPosition().target.latitude - 39.9087) < 1e-4 && a.findViewById(R.id.to_my_pos).isEnabled());
        assertEquals(116.3975, map.getCameraPosition().target.longitude, 1e-4);
        drag(a, 200, 300);
        lift(a);
        pause(2500);
        // the next fixes leave the map where the user moved it
        assertEquals(39.9284, map.getCameraPosition().target.latitude, 1e-3);
        click(a.findViewById(R.id.to_my_pos));
        assertEquals(39.9087, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(116.3975, map.getCameraPosition().target.longitude, 1e-4);
    }
}
