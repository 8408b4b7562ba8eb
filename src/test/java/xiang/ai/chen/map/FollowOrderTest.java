/*
 * Follows one order from the call to its end, with pushes enabled so driver updates arrive. After
 * the call, the panel shows the driver's name and plate, and each button is checked in turn. Call
 * asks to dial the driver, message starts chat with the driver's number as user id, share opens a
 * share dialog, and help dials the emergency contact set in signInForPushes. The panel then moves
 * through the coming car's distance, its arrival time and the in-trip title with a fare. At the
 * end the screen closes into the trip detail.
 */
package xiang.ai.chen.map;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.msg.ChatActivity;
import xiang.ai.chen.activity.trip.TripDetailActivity;
import xiang.ai.chen.ww.view.dialog.ShareDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FollowOrderTest extends MapBase {

    @Test
    public void theOrderIsFollowedFromTheDriverComingToTheTripsEnd() {
        signInForPushes();
        MapActivity a = launchAtPickup();
        callCar(a);
        until(() -> text(a, R.id.nickName).equals("王师傅"));
        assertTrue(text(a, R.id.chepai).endsWith("浙A·D2000"));
        // Each click's result is read straight after it, because started intents are taken from a
        // queue in the order they were started.
        click(a.findViewById(R.id.to_call));
        assertEquals("您将拨打13900000000", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        click(a.findViewById(R.id.to_message));
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13900000000", chat.getStringExtra(ChatActivity.EXTRA_USER_ID));
        click(a.findViewById(R.id.order_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        click(a.findViewById(R.id.need_help));
        assertEquals("tel:13700000000", shadowOf(app).getNextStartedActivity().getDataString());
        // the car on its way, then at the pickup
        until(() -> text(a, R.id.laile_juli).length() > 0);
        until(() -> text(a, R.id.drvier_arrived_time).length() > 0);
        until(() -> text(a, R.id.title_find_car).equals("行程中") && text(a, R.id.chufa_money).endsWith("元"));
        assertEquals("感谢费", text(a, R.id.cancle_order_in_xingcheng));
        // At the trip's end the map screen destroys itself, and the last intent it started is the
        // trip detail.
        until(() -> a.isDestroyed());
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TripDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
