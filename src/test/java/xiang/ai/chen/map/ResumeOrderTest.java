/*
 * Checks what the map screen does at launch when an unfinished order was placed through the API
 * first. At status 1 it shows the waiting-for-pickup panel with the driver and the coming car's
 * distance. At status 3 a dialog sends the user to pay and opens the trip detail for that order
 * id.
 */
package xiang.ai.chen.map;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.trip.TripDetailActivity;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.http.X;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ResumeOrderTest extends MapBase {

    @Test
    public void atStartAnAcceptedOrderGoesOnAndAnUnpaidOneIsSentToPay() {
        signIn();
        // A 3 s driver delay leaves time to launch the screen while the order is still at status
        // 1.
        driverDelay(3000);
        String id = X.getApp().app_dache_aut("116.3975", "39.9087", "天安门", "116.41", "39.915", "王府井", "1800", "110100", "", "-1", "")
                .blockingFirst().getDataList().get(0).getOrder_id();
        until(() -> status() == 1);
        MapActivity a = launch();
        until(() -> text(a, R.id.title_find_car).equals("等待接驾") && text(a, R.id.nickName).equals("王师傅"));
        until(() -> text(a, R.id.laile_juli).length() > 0);

        until(() -> status() == 3);
        MapActivity b = launch();
        until(() -> ShadowDialog.getLatestDialog() != null && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还有未付款的订单,请前去支付!"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        Intent detail = shadowOf(b).getNextStartedActivity();
        assertEquals(TripDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("ORDERID"));
    }

    private static int status() {
        // Reads the first unfinished order; only one is placed, so it is the one created above.
        Order o = X.getApp().app_orders_nocomp_list_aut().blockingFirst().getDataList().get(0);
        return o.getOrder_status();
    }
}
