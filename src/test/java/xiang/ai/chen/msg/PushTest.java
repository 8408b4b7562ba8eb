/*
 * Feeds push payloads to the app's GeTuiService the way the push SDK does, then checks the
 * effects: notifications posted, text spoken, dialogs shown and activities started. The first test
 * gets real order pushes by registering the push client id with the backend and booking a trip.
 * The other tests build JSON payloads by msg_type and pass them to push. Notifications are read
 * from the shadow NotificationManager and their tap targets from each contentIntent's saved
 * intent. Spoken text is read from TtsUtil's private engine.
 */
package xiang.ai.chen.msg;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import xiang.ai.chen.AppTest;
import xiang.ai.chen.R;
import xiang.ai.chen.activity.WebViewActivity;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.trip.TripDetailActivity;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.push.GeTuiService;
import xiang.ai.chen.ww.util.TtsUtil;
import xiang.ai.chen.ww.view.dialog.AdDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    @Test
    public void orderStepsArePushedToTheMapThenTheTripDetailOpens() throws Exception {
        signIn();
        // Uploads this device's push client id so the backend can address order pushes to this
        // passenger, with the other fields sent as empty strings.
        X.getApp().app_update_aut("", "", "", "", "", "", "", "", "", "", "", "", PushManager.getInstance().getClientid(app)).blockingFirst();
        Robolectric.buildActivity(MapActivity.class).setup().visible();
        // The four step titles below are expected as pushes for this booked order.
        Order o = X.getApp().app_dache_aut("116.3975", "39.9087", "天安门", "116.4", "39.92", "王府井", "3", "110100", "", "-1", "")
                .blockingFirst().getDataList().get(0);
        Intent[] started = new Intent[1];
        // The started intent is kept in a one-element array because the lambda can only read
        // effectively final locals.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(TripDetailActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(o.getOrder_id(), started[0].getStringExtra("ORDERID"));
        List<String> titles = Arrays.asList("司机已接单，正在赶来", "司机已到达上车点，请尽快上车", "行程开始，请系好安全带", "行程结束，请支付车费");
        // The titles are compared as sets, so the order in which notifications arrive is not
        // checked.
        assertEquals(new HashSet<>(titles), new HashSet<>(notified()));
        assertTrue(spoken().contains(titles.get(3)));
        // The first three steps tap back to the map, and only the trip-end notice opens the trip
        // detail with the order id.
        for (String t : titles.subList(0, 3)) assertEquals(MapActivity.class.getName(), tapOf(notice(t)).getComponent().getClassName());
        Intent tap = tapOf(notice(titles.get(3)));
        assertEquals(TripDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(o.getOrder_id(), tap.getStringExtra("ORDERID"));
    }

    @Test
    public void adPushShowsTheAdWhoseTapOpensItsPage() throws Exception {
        Robolectric.buildActivity(WebViewActivity.class).setup().visible();
        // msg_type 3 is the ad push. The summary carries the image URL on the backend, and the
        // content carries the page the ad opens.
        push("{msg_type:3,msg_title:'新用户专享',msg_zhaiyao:'" + backend.host() + "/CarHailing/app/images/ad_new_user.png',msg_content:'http://x/ad.html'}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdDialog);
        // The ad's notification taps to the launcher activity, found from the package's launch
        // intent.
        assertEquals(launcher(), tapOf(last()).getComponent().getClassName());
        // Tapping the ad image must start WebViewActivity with the content URL under FUWEBEN and
        // the push title under TITLE.
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_im).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://x/ad.html", web.getStringExtra(WebViewActivity.FUWEBEN));
        assertEquals("新用户专享", web.getStringExtra("TITLE"));
        assertTrue(spoken().contains("新用户专享"));
    }

    @Test
    public void refreshPushRecreatesTheMap() throws Exception {
        ActivityController<MapActivity> mc = Robolectric.buildActivity(MapActivity.class).setup().visible();
        MapActivity before = mc.get();
        // a page over the map: only the top screen tells of the push
        Robolectric.buildActivity(WebViewActivity.class).setup().visible();
        // The map has been replaced after a msg_type 8 push, so the controller's get returns a
        // different instance, even with another screen on top.
        push("{msg_type:8,msg_title:'订单已更新'}");
        assertNotSame(before, mc.get());
        assertEquals(launcher(), tapOf(last()).getComponent().getClassName());
    }

    @Test
    public void orderStepPushReturnsToTheMap() throws Exception {
        Robolectric.buildActivity(WebViewActivity.class).setup().visible();
        // A msg_type 5 order step starts MapActivity over the web page, and its notification taps
        // to the map as well.
        push("{msg_type:5,msg_title:'司机已到达上车点，请尽快上车'}");
        assertEquals(MapActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MapActivity.class.getName(), tapOf(last()).getComponent().getClassName());
    }

    /** Hands a payload to the app's push receiver as the push SDK does. */
    private void push(String json) {
        // A fresh service is built and created for each push, and the JSON is encoded as UTF-8 so
        // the Chinese titles arrive intact.
        GeTuiService s = Robolectric.buildService(GeTuiService.class).create().get();
        s.onReceiveMessageData(s, new GTTransmitMessage(json.getBytes(StandardCharsets.UTF_8)));
        idle();
        // After idle, another 100 ms of main-looper time runs, so UI work posted by the receiver
        // completes before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String launcher() {
        // This is the class name of the package's launch activity, compared against notification
        // taps.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();
    }

    private List<Notification> all() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private List<String> notified() {
        List<String> out = new ArrayList<>();
        for (Notification n : all()) out.add(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return out;
    }

    private Notification last() {
        List<Notification> all = all();
        // Asserts that exactly one notification exists, so each push test expects a single
        // notification to be posted.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private Notification notice(String text) {
        // Matches on EXTRA_TEXT, where the push title appears, and fails with the missing text as
        // the message.
        for (Notification n : all()) if (text.equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) return n;
        throw new AssertionError(text);
    }

    private static Intent tapOf(Notification n) {
        // The intent saved in the notification's PendingIntent is what a tap on the notification
        // would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** What the speech engine said, once it has come up. */
    private static List<String> spoken() throws Exception {
        // TtsUtil keeps its engine in the private field tts, which is read by reflection.
        Field f = TtsUtil.class.getDeclaredField("tts");
        f.setAccessible(true);
        TextToSpeech tts = (TextToSpeech) f.get(TtsUtil.getInstance());
        // SUCCESS is reported to the engine's init listener before the shadow's spoken list is
        // read.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getSpokenTextList();
    }
}
