/*
 * Checks that the pickup follows the map. While dragging, the floating pin shows only with the
 * finger down, and after the lift the pickup becomes the geocoded street under it. A failing
 * geocoder leaves the pickup empty.
 */
package xiang.ai.chen.map;

import com.amap.api.services.core.LocalGeocoder;

import org.junit.Test;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.MapActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PickupTest extends MapBase {

    @Test
    public void movingTheMapSetsThePickupToTheAddressUnderThePin() {
        places(place(39.9087, 116.3975, "天安门", "长安街", "北京市"));
        MapActivity a = launch();
        until(() -> text(a, R.id.start_pos).equals("长安街1号"));
        // The geocoder's answer is swapped before the drag, so the new street proves a lookup ran
        // after the move.
        places(place(39.93, 116.38, "什刹海", "地安门西大街", "北京市"));
        drag(a, 200, 300);
        assertTrue(shown(a, R.id.float_maker));
        lift(a);
        assertFalse(shown(a, R.id.float_maker));
        until(() -> text(a, R.id.start_pos).equals("地安门西大街1号"));
    }

    @Test
    public void aFailedAddressLookupLeavesThePickupToBeChosen() {
        shadowOf(LocalGeocoder.geocoder(app)).setErrorMessage("网络不可用");
        MapActivity a = launch();
        pause(1500);
        assertEquals("", text(a, R.id.start_pos));
    }
}
