/*
 * Checks the fare estimate on the confirm panel with a surge rate of 1.5 set. The surge dialog
 * shows the rate, and the panel shows the trip's ends, the coupon line and the total. Tapping the
 * total opens a breakdown that carries the same estimate. Accepting the surge keeps the confirm
 * button; declining it after a second pick hides the button and clears the end.
 */
package xiang.ai.chen.map;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.trip.BudgetDetailActivity;
import xiang.ai.chen.ww.entry.SuggestPrice;
import xiang.ai.chen.ww.view.dialog.YiJiaDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PriceTest extends MapBase {

    @Test
    public void estimateShowsWithItsBreakdownAndASurgeIsAcceptedOrDeclined() {
        // Set before launch so that the first estimate already carries the surge.
        setting("backend.surge.rate", "1.5");
        MapActivity a = launchAtPickup();
        pickEnd(a);
        until(() -> ShadowDialog.getLatestDialog() instanceof YiJiaDialog && shown(a, R.id.all_money));
        Dialog surge = ShadowDialog.getLatestDialog();
        assertEquals("X1.5倍", text(surge, R.id.yijia_rate));
        assertEquals("券已抵扣0.00元", text(a, R.id.yhq_tv));
        assertEquals("长安街1号", text(a, R.id.dialog_start_pos));
        assertEquals("王府井", text(a, R.id.dialog_end_pos));
        click(surge.findViewById(R.id.not_cancle));
        assertTrue(shown(a, R.id.ok));
        click(a.findViewById(R.id.all_money_container));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BudgetDetailActivity.class.getName(), detail.getComponent().getClassName());
        SuggestPrice p = (SuggestPrice) detail.getSerializableExtra("SUGGEST_PRICE_BEAN");
        // The shown total is the estimate's final fee with two decimals, e.g. 23.5 reads 23.50.
        assertEquals(String.format("%.2f", p.getOrder_total_fee_final()), text(a, R.id.all_money));
        assertEquals(1.5, p.getOrder_yijia_rate(), 0);

        pickEnd(a);
        // A new dialog is required here, because the first one stays the latest dialog until the
        // second estimate shows its own.
        until(() -> ShadowDialog.getLatestDialog() != surge && ShadowDialog.getLatestDialog() instanceof YiJiaDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_cancle));
        assertFalse(shown(a, R.id.ok));
        assertEquals("", text(a, R.id.end_pos));
    }

    /**
     * Dialog form of MapBase.text, without its null check, so a missing view throws.
     */
    private static String text(Dialog d, int id) {
        return ((android.widget.TextView) d.findViewById(id)).getText().toString();
    }
}
