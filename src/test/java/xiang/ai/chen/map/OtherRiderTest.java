package xiang.ai.chen.map;

import android.view.KeyEvent;

import org.junit.Test;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.ChooseDriverActivity;
import xiang.ai.chen.activity.map.MapActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OtherRiderTest extends MapBase {

    @Test
    public void anotherRiderTypedInIsBookedFor() {
        signIn();
        MapActivity a = launchAtPickup();
        pickEnd(a);
        rider(a);
        // backing out of the panel drops the rider
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("换乘车人", text(a, R.id.change_driver));
        pickEnd(a);
        rider(a);
        click(a.findViewById(R.id.ok));
        until(() -> shown(a, R.id.carcle_order));
    }

    private void rider(MapActivity a) {
        until(() -> shown(a, R.id.change_driver));
        click(a.findViewById(R.id.change_driver));
        ChooseDriverActivity c = open(a);
        assertEquals("换乘车人", text(c, R.id.center_textview));
        type(c, R.id.name, " 李四 ");
        type(c, R.id.phone, "13800000000");
        click(c.findViewById(R.id.right_textview));
        assertTrue(c.isFinishing());
        assertEquals("李四", text(a, R.id.change_driver));
    }
}
