/*
 * Calls a car and waits until a driver has arrived, then cancels. It checks that the 5-yuan fee is
 * shown, announced and sent on to payment in TripDetailActivity with the order id.
 */
package xiang.ai.chen.map;

import android.content.Intent;

import org.junit.Test;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.order.CancleOrderActivity;
import xiang.ai.chen.activity.trip.TripDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CancelOrderTest extends MapBase {

    @Test
    public void cancellingOnceTheDriverArrivedCostsAFeeToPay() {
        signInForPushes();
        driverDelay(3000);
        MapActivity a = launchAtPickup();
        callCar(a);
        // A non-empty arrival time marks the driver as arrived.
        until(() -> text(a, R.id.drvier_arrived_time).length() > 0);
        click(a.findViewById(R.id.cancle_order_in_xingcheng));
        CancleOrderActivity c = open(a);
        assertEquals("取消订单", text(c, R.id.center_textview));
        until(() -> text(c, R.id.content).equals("本次取消收取5.00元取消费"));
        click(c.findViewById(R.id.ok_cancle));
        until(() -> c.isFinishing());
        // The toast prints the fee as 5.0, while the dialog shows 5.00.
        assertEquals("订单已取消，请支付取消费5.0元", toast());
        Intent pay = shadowOf(c).getNextStartedActivity();
        assertEquals(TripDetailActivity.class.getName(), pay.getComponent().getClassName());
        assertNotNull(pay.getStringExtra("ORDERID"));
        // The map screen is closed after cancelling.
        until(() -> a.isDestroyed());
    }
}
