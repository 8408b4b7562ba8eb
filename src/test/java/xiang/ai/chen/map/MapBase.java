/*
 * Base for the map tests: each test gets a fresh history database, a map screen started from the
 * package's launch intent, and helpers that drive it. System properties changed through setting
 * keep their old values and are put back after the test, so no test's backend behaviour leaks into
 * the next one. until is the single waiting step: each check advances the main looper 40 ms and
 * draws the top screen. The flow helpers build on each other: launchAtPickup waits for the
 * geocoded pickup, pickEnd chooses the end in the picker, and callCar confirms and waits for the
 * order panel.
 */
package xiang.ai.chen.map;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LocalGeocoder;
import com.blankj.utilcode.util.ActivityUtils;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import xiang.ai.chen.AppTest;
import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.ww.db.DBManager;
import xiang.ai.chen.ww.http.X;

import static org.robolectric.Shadows.shadowOf;

/** The map screen started as the launcher starts it, and the steps several map tests share. */
@SuppressWarnings("unchecked")
abstract class MapBase extends AppTest {

    /**
     * One small canvas is reused for every draw in until; only the draw pass matters, not the
     * pixels.
     */
    private final Canvas frame = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

    @Before
    public void freshHistory() throws Exception {
        // each test is a new install, but the history store is a singleton that outlives the application
        Field f = DBManager.class.getDeclaredField("mInstance"), h = DBManager.class.getDeclaredField("openHelper");
        f.setAccessible(true);
        h.setAccessible(true);
        // The open helper is closed before the instance is dropped, so the previous test's
        // database connection is not left open.
        if (f.get(null) != null) ((SQLiteOpenHelper) h.get(f.get(null))).close();
        f.set(null, null);
    }

    Intent launcher() {
        // The launch intent carries the main action and launcher category, as a cold start from
        // the home screen would.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    MapActivity launch() {
        // setup runs create, start, postCreate and resume; visible attaches the window so views
        // report as shown and can be drawn.
        return Robolectric.buildActivity(MapActivity.class, launcher()).setup().visible().get();
    }

    /** The activity that from started last, shown. */
    static <T extends Activity> T open(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            // The new screen is built from the same intent that was started, so it receives every
            // extra the caller put.
            return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().visible().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test here, so callers need not declare
            // the checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Keeps each key's value from before its first change in this test, or null when the key was
     * unset.
     */
    private final Map<String, String> settings = new HashMap<>();

    /** Sets a system property of the stand-ins for this test. */
    void setting(String key, String value) {
        // Only the first change records the old value, so setting a key twice still restores what
        // was there before the test.
        if (!settings.containsKey(key)) settings.put(key, System.getProperty(key));
        System.setProperty(key, value);
    }

    @After
    public void settingsBack() {
        for (Map.Entry<String, String> e : settings.entrySet()) {
            // A key that was unset before is cleared, because System.setProperty rejects a null
            // value.
            if (e.getValue() == null) System.clearProperty(e.getKey());
            else System.setProperty(e.getKey(), e.getValue());
        }
    }

    /** The stand-in driver moves this test's order on every ms, leaving the user time to act. */
    void driverDelay(long ms) {
        setting("backend.driver.delay.ms", "" + ms);
    }

    /** Signs in with an emergency contact and registers the push client id, as the login screen does. */
    void signInForPushes() {
        // The 100 ms push setting is in place before signing in, so it holds for the whole test.
        setting("push.poll.ms", "100");
        signIn();
        // The contact's name and number and this device's push client id are the only non-empty
        // fields sent.
        X.getApp().app_update_aut("", "", "", "", "妈妈", "13700000000", "", "", "", "", "", "", PushManager.getInstance().getClientid(app)).blockingFirst();
        // The refreshed profile is saved into App so the stored user matches what the server now
        // holds.
        App.getInstance().saveUser(X.getApp().app_my_info_aut().blockingFirst().getPassenger_info());
    }

    /** What the device's geocoder answers for any point or name. */
    void places(Address... a) {
        List<Address> l = new ArrayList<>();
        for (Address x : a) l.add(x);
        shadowOf(LocalGeocoder.geocoder(app)).setFromLocation(l);
    }

    static Address place(double lat, double lon, String name, String street, String city) {
        // Every place gets house number 1号 and the same district. The address line is city, street
        // and 1号, while the screens' start field shows street plus 1号, e.g. 长安街1号, which the tests
        // wait for.
        Address a = new Address(Locale.CHINA);
        a.setLatitude(lat);
        a.setLongitude(lon);
        a.setFeatureName(name);
        a.setThoroughfare(street);
        a.setSubThoroughfare("1号");
        a.setLocality(city);
        a.setSubLocality("东城区");
        a.setAddressLine(0, city + street + "1号");
        return a;
    }

    static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.amap)).getMap();
    }

    /** A finger drags the map by dx, dy pixels and stays down. */
    static void drag(Activity a, float dx, float dy) {
        // The finger goes down at a fixed point and then moves half way and full way, giving the
        // map an intermediate move before the end point.
        touch(a, MotionEvent.ACTION_DOWN, 0, 0);
        touch(a, MotionEvent.ACTION_MOVE, dx / 2, dy / 2);
        touch(a, MotionEvent.ACTION_MOVE, dx, dy);
    }

    static void lift(Activity a) {
        touch(a, MotionEvent.ACTION_UP, 0, 0);
    }

    private static void touch(Activity a, int action, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Positions are offsets from the fixed point 300,600 in the map view's coordinates.
        a.findViewById(R.id.amap).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 300 + dx, 600 + dy, 0));
        // The looper runs after each event so the map handles it before the next event arrives.
        idle();
    }

    /** waitFor, with the main looper's clock moving and the top screen drawn (animations run on draws). */
    void until(Callable<Boolean> condition) {
        waitFor(() -> {
            // Each check moves the main looper's clock 40 ms, so delayed posts and timers fire
            // while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Activity top = ActivityUtils.getTopActivity();
            // Draws the top activity's window, if there is one, because animations advance on draw
            // passes.
            if (top != null) top.getWindow().getDecorView().draw(frame);
            return condition.call();
        });
    }

    void pause(long ms) {
        // Waits on the wall clock; each check in until still idles the looper, so the looper's
        // clock also advances 40 ms per check.
        long end = System.currentTimeMillis() + ms;
        until(() -> System.currentTimeMillis() > end);
    }

    /** The text of the view, "" while there is none. */
    static String text(Activity a, int id) {
        TextView t = a.findViewById(id);
        // A missing view reads as empty, so waits on text keep polling instead of throwing while
        // the view is not there yet.
        return t == null ? "" : t.getText().toString();
    }

    /** Whether a shown TextView under v holds the text. */
    static boolean hasText(View v, String text) {
        // Any view that is not VISIBLE hides its whole subtree, so text under an invisible or gone
        // parent never counts.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The row of the list that shows the text, or null. */
    static View row(Activity a, int list, String text) {
        ViewGroup l = a.findViewById(list);
        // Only the list's current children are searched, and the first one that matches is
        // returned.
        for (int i = 0; i < l.getChildCount(); i++) if (hasText(l.getChildAt(i), text)) return l.getChildAt(i);
        return null;
    }

    static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        // isShown also needs every ancestor to be visible and the view to be attached to a window.
        return v != null && v.isShown();
    }

    /** The map with its pickup found, on the screen the launcher starts; places known near it. */
    MapActivity launchAtPickup() {
        places(place(39.9087, 116.3975, "天安门", "长安街", "北京市"), place(39.915, 116.41, "王府井", "王府井大街", "北京市"));
        MapActivity a = launch();
        // The pickup is ready once the first place's street plus 1号 shows in the start field.
        until(() -> text(a, R.id.start_pos).equals("长安街1号"));
        return a;
    }

    /** Picks the end in the picker by a keyword; the estimate follows. */
    void pickEnd(MapActivity a) {
        click(a.findViewById(R.id.end_pos_tab));
        Activity p = open(a);
        type(p, R.id.search_edit, "王府井");
        // Results arrive later than the typing, so the row is awaited before it is clicked.
        until(() -> row(p, R.id.recyclerView, "王府井") != null);
        click(row(p, R.id.recyclerView, "王府井"));
    }

    /** Calls a car to 王府井 from the confirm panel. */
    void callCar(MapActivity a) {
        pickEnd(a);
        until(() -> shown(a, R.id.ok));
        click(a.findViewById(R.id.ok));
        // The cancel button of the order panel showing marks the car as called.
        until(() -> shown(a, R.id.carcle_order));
    }
}
