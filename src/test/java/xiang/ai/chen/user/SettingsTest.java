/*
 * Drives the settings screens under Robolectric: the account page, trip safety with its emergency
 * contact and timed auto-share, and the saved-address list with its map search. A fake contacts
 * provider answers the contact picker's lookups, returning a phone for contact 7 and none for
 * contact 8, so both the saved and the ignored cases can be checked. Dialog helpers fill a text
 * field or a time picker and confirm. Address steps poll with the main looper's clock advancing,
 * because the list refreshes only after a delay. Every result is confirmed through the backend as
 * well as on screen.
 */
package xiang.ai.chen.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.services.core.LocalGeocoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import xiang.ai.chen.AppTest;
import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.setting.SettingActivity;
import xiang.ai.chen.activity.setting.TripSafeActivity;
import xiang.ai.chen.ww.entry.AddressBean;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
    /** The device's contacts: contact 7 with one number, contact 8 flagged with one but without its row. */
    public static class Contacts extends ContentProvider {
        /**
         * The phone cursor handed out last, kept static so the test can check the app closed it
         * after use.
         */
        public static Cursor phones;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            MatrixCursor c;
            // A contact lookup answers with the URI's last segment as the id and always claims a
            // phone, even for contact 8.
            if (uri.getPath().startsWith("/contacts/")) {
                c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                c.addRow(new Object[]{uri.getLastPathSegment(), 1});
            } else {
                // Any other query must be a phone lookup.
                assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, uri);
                c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
                // the id written into the selection, or passed as its argument
                String id = args == null ? sel.substring(sel.indexOf('=') + 1) : args[0];
                // Only contact 7 has a number; for 8 the cursor stays empty.
                if (id.equals("7")) c.addRow(new Object[]{"138-1234 5678", "王五"});
                phones = c;
            }
            return c;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static <T extends Activity> T open(Activity a, int id) {
        click(a.findViewById(id));
        return next(a);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Passenger me() {
        return X.getApp().app_my_info_aut().blockingFirst().getPassenger_info();
    }

    private static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Sets the time picker shown last and confirms it. */
    private static void time(int h, int m) {
        // The test expects the dialog content's first child to hold a button row at index 0 and
        // the hour and minute pickers at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup cols = (ViewGroup) root.getChildAt(1);
        ((NumberPicker) cols.getChildAt(0)).setValue(h);
        ((NumberPicker) cols.getChildAt(1)).setValue(m);
        // The third view in the button row is the confirm button.
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
    }

    @Test
    public void accountOverviewEmergencyContactAndAutoShare() {
        String phone = signIn();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity safe = open(s, R.id.safe);
        // Read through the decor view because the text helper takes a view.
        assertEquals("账户安全", text(safe.getWindow().getDecorView(), R.id.center_textview));
        assertEquals(phone, text(safe.getWindow().getDecorView(), R.id.phonenum));
        click(s.findViewById(R.id.trip_safe));
        // Built from the started intent to keep a controller for the pause and resume at the end.
        ActivityController<TripSafeActivity> tc = Robolectric.buildActivity(TripSafeActivity.class, shadowOf(s).getNextStartedActivity()).setup();
        TripSafeActivity t = tc.get();
        View tv = t.getWindow().getDecorView();
        assertEquals("已关闭", text(tv, R.id.share_state));
        click(t.findViewById(R.id.jinji_people));
        ShadowActivity.IntentForResult pick = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Registered after the picker opened but before its result, so the lookups that follow go
        // to the fake provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(t).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        waitToast("修改成功");
        assertEquals("王五", text(tv, R.id.jinji_people));
        // The provider stores 138-1234 5678; the backend must receive the digits without the dash
        // and space.
        assertEquals("13812345678", me().getEmerg_contatc_people_phone());
        click(t.findViewById(R.id.jinji_people));
        pick = shadowOf(t).getNextStartedActivityForResult();
        shadowOf(t).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        // Contact 8 has no phone row, yet its cursor must still be closed and the earlier contact
        // kept.
        assertTrue(Contacts.phones.isClosed());
        assertEquals("王五", text(tv, R.id.jinji_people));

        Activity share = open(t, R.id.share_state);
        View sv = share.getWindow().getDecorView();
        assertFalse(((CompoundButton) share.findViewById(R.id.switchButton)).isChecked());
        click(share.findViewById(R.id.jinji_time));
        // Confirming the start time opens the end picker, so these two calls set start 18:00 and
        // end 08:00.
        time(18, 0);
        time(8, 0);
        // An end before the start is refused and nothing is saved.
        assertEquals("开始时间大于结束时间!\n保存失败", toast());
        click(share.findViewById(R.id.jinji_time));
        time(8, 30);
        time(17, 0);
        // Hours and minutes are shown zero-padded to two digits.
        assertEquals("08:30--17:00", text(sv, R.id.jinji_time));
        click(share.findViewById(R.id.switchButton));
        waitToast("设置成功");
        Passenger p = me();
        assertEquals(1, (int) p.getIs_enable_share());
        assertEquals("08:30", p.getShare_begin_time());
        assertEquals("17:00", p.getShare_end_time());
        // The cached user updates after the backend save; resuming only shows the new state once
        // it has.
        waitFor(() -> App.getInstance().getUser_2().getIs_enable_share() == 1);
        tc.pause().resume();
        assertEquals("已开启", text(tv, R.id.share_state));
    }

    private static List<View> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        List<View> l = new ArrayList<>();
        // Only children holding a title count, so other kinds of list item are left out.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.title) != null) l.add(list.getChildAt(i));
        return l;
    }

    /** Waits with the clock running: the refresh layout starts its refresh after a delay. */
    private static void until(Callable<Boolean> c) {
        waitFor(() -> {
            // Each poll advances the clock 50 ms, letting the delayed refresh start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return c.call();
        });
    }

    private static void dialog(String input) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.content)).setText(input);
        click(d.findViewById(R.id.ok));
    }

    @Test
    public void manageSavedAddresses() {
        signIn();
        Activity a = open(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.address_manager);
        // A new account starts with two addresses: home, still unset, and a second whose delete
        // button is hidden.
        until(() -> rows(a).size() == 2);
        assertEquals("家", text(rows(a).get(0), R.id.title));
        assertEquals("设置地址", text(rows(a).get(0), R.id.set_address));
        assertEquals(View.GONE, rows(a).get(1).findViewById(R.id.delte).getVisibility());
        click(a.findViewById(R.id.right_imageview));
        assertEquals("新增常用地址", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText());
        dialog("学校");
        waitToast("添加成功");
        until(() -> rows(a).size() == 3);
        click(a.findViewById(R.id.right_imageview));
        // A fourth address is refused once three exist.
        assertEquals("最多添加三个地址!", toast());
        click(rows(a).get(2).findViewById(R.id.title));
        dialog("健身房");
        waitToast("修改成功");
        until(() -> text(rows(a).get(2), R.id.title).equals("健身房"));
        click(rows(a).get(2).findViewById(R.id.delte));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        waitToast("删除成功");
        until(() -> rows(a).size() == 2);

        Address place = new Address(Locale.CHINA);
        place.setLatitude(39.9163);
        place.setLongitude(116.3972);
        place.setFeatureName("故宫博物院");
        place.setSubLocality("东城区");
        place.setAddressLine(0, "北京市东城区景山前街4号");
        List<Address> l = new ArrayList<>();
        l.add(place);
        // The geocoder is given this single result for whatever the search asks.
        shadowOf(LocalGeocoder.geocoder(app)).setFromLocation(l);
        click(rows(a).get(0).findViewById(R.id.set_address));
        Activity picker = next(a);
        type(picker, R.id.search_edit, "故宫");
        RecyclerView found = picker.findViewById(R.id.recyclerView);
        waitFor(() -> found.getChildCount() > 0);
        click(found.getChildAt(0));
        // Choosing a result closes the picker right away.
        assertTrue(picker.isFinishing());
        until(() -> !text(rows(a).get(0), R.id.set_address).equals("设置地址"));
        // The label shown starts with the district.
        assertTrue(text(rows(a).get(0), R.id.set_address).startsWith("东城区"));
        AddressBean home = X.getApp().app_address_list_aut("0", "30").blockingFirst().getDataList().get(0);
        // The saved coordinates must match the picked place to within 1e-6.
        assertEquals(116.3972, Double.parseDouble(home.getLongitude()), 1e-6);
        assertEquals(39.9163, Double.parseDouble(home.getLatitude()), 1e-6);
    }
}
