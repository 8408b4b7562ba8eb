/*
 * Books a ride for another rider from the confirm panel. rider opens the rider screen, enters a
 * name and number, saves, and checks that the panel's rider button now shows the trimmed name. In
 * the first pass both are typed, and backing out of the panel drops that rider and restores the
 * button label. In the second pass the number is first filled from the contacts provider, and then
 * the car is booked.
 */
package xiang.ai.chen.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.ChooseDriverActivity;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.user.SettingsTest.Contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherRiderTest extends MapBase {

    @Test
    public void anotherRiderTypedInIsBookedFor() {
        signIn();
        MapActivity a = launchAtPickup();
        pickEnd(a);
        rider(a, false);
        // backing out of the panel drops the rider
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("换乘车人", text(a, R.id.change_driver));
        pickEnd(a);
        rider(a, true);
        click(a.findViewById(R.id.ok));
        until(() -> shown(a, R.id.carcle_order));
    }

    private void rider(MapActivity a, boolean fromContacts) {
        until(() -> shown(a, R.id.change_driver));
        click(a.findViewById(R.id.change_driver));
        ChooseDriverActivity c = open(a);
        assertEquals("换乘车人", text(c, R.id.center_textview));
        if (fromContacts) {
            // a contact without its number row picked, then one with a number, then its name edited
            Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
            // Each pick is answered as the contact picker would, and afterwards the phone cursor
            // the screen opened must be closed.
            for (String id : new String[]{"8", "7"}) {
                click(c.findViewById(R.id.address_list));
                shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivity(), Activity.RESULT_OK,
                        new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id)));
                assertTrue(Contacts.phones.isClosed());
            }
            assertEquals("13812345678", text(c, R.id.phone));
        }
        // The name is typed with spaces around it and replaces any contact name; the panel later
        // shows 李四, so the spaces are trimmed.
        type(c, R.id.name, " 李四 ");
        type(c, R.id.phone, "13800000000");
        click(c.findViewById(R.id.right_textview));
        assertTrue(c.isFinishing());
        // The saved rider's name takes the place of the button's label on the map's panel.
        assertEquals("李四", text(a, R.id.change_driver));
    }
}
