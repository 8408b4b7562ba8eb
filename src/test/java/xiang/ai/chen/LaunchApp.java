/*
 * Runs the launcher activity for a few seconds with a fixed reverse-geocoding answer. It then
 * prints an indented view tree to stdout and draws the decor view into a PNG under target/launch.
 */
package xiang.ai.chen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import com.amap.api.services.core.LocalGeocoder;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part. Starts the backend stand-in (which points the app at it), gives the
 * device a position, launches the manifest's launcher, lets started services run, prints the view tree
 * and saves a PNG of the screen. Run with: mvn test -Dtest=LaunchApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        // the device's geocoder knows the street at the position AppTest gives
        Address here = new Address(Locale.CHINA);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setLocality("北京市");
        here.setSubLocality("东城区");
        here.setThoroughfare("长安街");
        here.setSubThoroughfare("1号");
        here.setFeatureName("天安门");
        here.setAddressLine(0, "北京市东城区长安街1号");
        // Reverse lookups through LocalGeocoder's geocoder return this single address.
        shadowOf(LocalGeocoder.geocoder(app)).setFromLocation(Collections.singletonList(here));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launching:   " + launch.getComponent().flattenToShortString());
        // The class comes from the manifest's launch intent, so the test follows whichever
        // activity is declared as the launcher there.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, which gives the decor view a laid-out size for the
        // screenshot.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().visible().get();
        long end = System.currentTimeMillis() + 3000;
        // Each round runs the looper and services, advances the looper clock 100 ms so delayed
        // posts fire, and sleeps 50 ms for background threads. At most about 60 rounds fit in 3 s,
        // so looper time can move ahead by up to about 6 s.
        while (System.currentTimeMillis() < end) {
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A last idle drains any work posted during the final round.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        File out = new File("target/launch/" + cls.getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size, and the file is named after the
        // launched activity's simple class name.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream f = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("Screenshot:  " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // GONE views and their whole subtrees are skipped, while INVISIBLE views are printed with
        // a marker.
        if (v.getVisibility() == View.GONE) return;
        String id = "";
        try {
            // An id without a resource entry, such as one made in code, throws here and is printed
            // as a number instead.
            if (v.getId() > 0) id = " id/" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            id = " id/" + v.getId();
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Bounds are relative to the parent, so a line reads like: android.widget.TextView
        // id/title "Hi" [0,0-720,96].
        System.out.println(indent + v.getClass().getName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + "-" + v.getRight() + "," + v.getBottom() + "]"
                + (v.getVisibility() == View.INVISIBLE ? " invisible" : ""));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
