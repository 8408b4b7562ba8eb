/*
 * Base class for Robolectric tests. The first test starts one backend for the whole run, and every
 * test then gets fresh schedulers, a fresh EventBus, all permissions and a GPS fix. Static helpers
 * let tests sign in through the real HTTP client, run the main looper and started services until a
 * condition holds, and open the activity that a screen started.
 */
package xiang.ai.chen;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app under Robolectric against the backend stand-in: permissions granted, a position on the device. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;
    /**
     * Seeds phone numbers from the clock, so separate runs against the same backend rarely reuse a
     * number. For example, a seed of 437 starts the counter at 4,370,000, and the first call then
     * gives 13904370001.
     */
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);
    protected Application app;

    @Before
    public void device() throws Exception {
        if (backend == null) {
            // Sets the driver delay property to 1000 ms unless the run already sets it, and does
            // this before the backend is started.
            if (System.getProperty("backend.driver.delay.ms") == null) System.setProperty("backend.driver.delay.ms", "1000");
            backend = Backend.start();
        }
        // the timers of earlier tests' screens end, as they would with the app's process
        Schedulers.shutdown();
        Schedulers.start();
        // a fresh bus for each test: activities of earlier tests stay registered on the old one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Robolectric's log output, including the app's Log calls, goes to stdout.
        ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        grantAll(app);
        // These are the same coordinates that LaunchApp's geocoder answer uses.
        givePosition(app, 39.9087, 116.3975);
    }

    /** A new phone number on each call. */
    public static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet());
    }

    /** Registers a new passenger on the backend and keeps its token and profile in App, as a login does. */
    public static String signIn() {
        // The order matters: request the SMS code, confirm it with the code the backend issued,
        // then set the password. blockingFirst makes each call finish before the next one starts.
        // The token is stored first, and then the profile is fetched and stored.
        String phone = newPhone();
        X.getApp().app_msg_regist(phone).blockingFirst();
        X.getApp().app_regist_first(phone, backend.smsCode(phone)).blockingFirst();
        Dto<?> d = X.getApp().app_regist_next(phone, "123456").blockingFirst();
        App.getInstance().saveToken(d.getDateMap().get("token").toString());
        App.getInstance().saveUser(X.getApp().app_my_info_aut().blockingFirst().getPassenger_info());
        return phone;
    }

    public static void grantAll(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
    }

    public static void givePosition(Application app, double lat, double lng) {
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix is stamped with the current time and the GPS provider is enabled, so a
        // last-known-location lookup finds it.
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Runs the main looper and the services the app started until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        // Each round runs the looper and the started services, checks the condition, then sleeps
        // 20 ms so io threads can progress. The AssertionError from fail passes through unchanged,
        // while exceptions thrown by the condition are wrapped in one.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        // The looper runs first so posted work executes, and then any services that work started
        // are run.
        shadowOf(Looper.getMainLooper()).idle();
        runStartedServices();
    }

    /** Does the host's part for startService: runs each service the app started. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        // Loops until none remain, so services started by another service run in the same call.
        // The intents must name a component class.
        while ((intent = shadow.getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                // Calls create and then one startCommand with flags 0 and start id 1. The looper
                // is idled after each service so the work it posted runs.
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks a view and lets butterknife's debounce and the main looper settle. */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The activity the app started last, built and brought up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Takes the next activity started from this activity and brings it up through setup(),
        // which runs create, start and resume.
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(i.getComponent().getClassName());
            return Robolectric.buildActivity(cls, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
