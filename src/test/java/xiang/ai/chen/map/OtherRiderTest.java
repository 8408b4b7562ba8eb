package xiang.ai.chen.map;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.ChooseDriverActivity;
import xiang.ai.chen.activity.map.MapActivity;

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
            // a contact picked, then its name edited
            Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
            click(c.findViewById(R.id.address_list));
            shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(ContactsContract.Contacts.CONTENT_URI));
            assertEquals("13800000000", text(c, R.id.phone));
        }
        type(c, R.id.name, " 李四 ");
        type(c, R.id.phone, "13800000000");
        click(c.findViewById(R.id.right_textview));
        assertTrue(c.isFinishing());
        assertEquals("李四", text(a, R.id.change_driver));
    }

    /** The phone's contacts: one, 张三, with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
            c.addRow(new Object[]{"1", 1, "138-0000 0000", "张三"});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
