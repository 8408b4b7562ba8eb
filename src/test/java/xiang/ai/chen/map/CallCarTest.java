/*
 * Walks a passenger through calling a car from the map, waiting for a driver and cancelling while
 * still waiting. It checks the calling screen, the cancellation without a fee, and the backend's
 * list of open orders.
 */
package xiang.ai.chen.map;

import com.amap.api.services.core.LocalGeocoder;

import org.junit.Test;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.order.CancleOrderActivity;
import xiang.ai.chen.ww.http.X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallCarTest extends MapBase {

    @Test
    public void callingACarWaitsForADriverAndCanBeCancelled() {
        signIn();
        // the pickup's address comes back only after the end is picked
        places(place(39.9087, 116.3975, "天安门", "长安街", "北京市"), place(39.915, 116.41, "王府井", "王府井大街", "北京市"));
        // Geocoding fails at launch, so the pickup has no address until the error is cleared and
        // the map is moved again.
        shadowOf(LocalGeocoder.geocoder(app)).setErrorMessage("离线");
        MapActivity a = launch();
        pause(500);
        shadowOf(LocalGeocoder.geocoder(app)).setErrorMessage(null);
        pickEnd(a);
        // With the end chosen but no pickup address yet, the confirm button is still hidden;
        // dragging and lifting the map brings it up.
        assertFalse(shown(a, R.id.ok));
        drag(a, 40, 0);
        lift(a);
        until(() -> shown(a, R.id.ok));
        click(a.findViewById(R.id.ok));
        until(() -> shown(a, R.id.carcle_order));
        assertEquals("正在为您呼叫司机", text(a, R.id.title_find_car));
        assertTrue(shown(a, R.id.title_find_car) && shown(a, R.id.whewView));
        assertFalse(shown(a, R.id.select_container));
        // The waiting clock must have counted one second.
        until(() -> text(a, R.id.dengdai_tv).equals("00:01"));
        click(a.findViewById(R.id.carcle_order));
        CancleOrderActivity c = open(a);
        assertEquals("本次取消不收取取消费", text(c, R.id.content));
        click(c.findViewById(R.id.ok_cancle));
        until(() -> c.isFinishing());
        assertEquals("订单已取消", toast());
        // Nothing remains open on the backend after the cancel.
        assertEquals(0, X.getApp().app_orders_nocomp_list_aut().blockingFirst().getDataList().size());
        // the map starts over
        until(() -> a.isDestroyed());
    }
}
