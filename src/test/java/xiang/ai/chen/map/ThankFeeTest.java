/*
 * Takes a booked trip to its in-trip state and then tests the thank-you fee box. An empty amount
 * and 0 are refused with a toast asking for a suitable amount, and 600 is refused as over 500. An
 * amount of 5 leads to a confirmation dialog, and its OK ends in a toast naming the fee. The fee
 * helper reopens the box from the same in-trip button on each attempt, so every amount is typed
 * into a fresh dialog.
 */
package xiang.ai.chen.map;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.MapActivity;

import static org.junit.Assert.assertEquals;

public class ThankFeeTest extends MapBase {

    @Test
    public void aThankYouFeeIsCheckedAndAddedDuringTheTrip() {
        signInForPushes();
        driverDelay(3000);
        MapActivity a = launchAtPickup();
        callCar(a);
        // The fee box opens from this button only once it reads 感谢费, so the test waits for that
        // label.
        until(() -> text(a, R.id.cancle_order_in_xingcheng).equals("感谢费"));
        assertEquals("请输入合适的金额", fee(a, ""));
        assertEquals("请输入合适的金额", fee(a, "0"));
        assertEquals("感谢费不能超过500", fee(a, "600"));
        fee(a, "5");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("给予司机5元感谢费", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        click(confirm.findViewById(R.id.ok));
        // The toast reports 5.0 for the 5 that was typed, so the fee comes back as a decimal.
        until(() -> "已给予司机5.0元感谢费".equals(toast()));
    }

    /** Types the fee into the thank-you fee box and confirms it; returns the toast. */
    private String fee(MapActivity a, String fee) {
        click(a.findViewById(R.id.cancle_order_in_xingcheng));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("感谢费", ((TextView) d.findViewById(R.id.title)).getText().toString());
        ((TextView) d.findViewById(R.id.content)).setText(fee);
        click(d.findViewById(R.id.ok));
        return toast();
    }
}
