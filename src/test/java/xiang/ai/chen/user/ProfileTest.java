/*
 * Drives the map screen's left drawer under Robolectric against the test backend, covering
 * nickname and avatar edits, the real-name verification states, the explanation web pages,
 * sharing, customer service and logout. The helpers open the drawer by clicking and stepping
 * animation frames until it settles, follow a click to the activity it started, read text from an
 * activity or dialog, and answer the image picker with a generated PNG. Every test signs in first.
 * Server-side results are re-read through me(), which blocks on the profile request, so assertions
 * check the backend as well as the screen.
 */
package xiang.ai.chen.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import io.reactivex.plugins.RxJavaPlugins;

import xiang.ai.chen.AppTest;
import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.WebViewActivity;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.user.RealNameActivity;
import xiang.ai.chen.activity.user.RecommendActivity;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map's left drawer (UserCenterFragment) and the screens it opens. */
public class ProfileTest extends AppTest {
    /** The map with its left drawer opened by the user, the profile refreshed. */
    private static MapActivity drawer() {
        // Made visible so its views are laid out before the drawer is asked to slide.
        MapActivity m = Robolectric.buildActivity(MapActivity.class).setup().visible().get();
        click(m.findViewById(R.id.to_user_center));
        frames(m, true);
        // The credit score field only fills in once the profile request has answered, so an empty
        // field means the drawer still shows stale data.
        waitFor(() -> !text(m, R.id.xinyongSscore).isEmpty());
        return m;
    }

    /** The frames the screen would draw while the drawer slides. */
    private static void frames(MapActivity m, boolean open) {
        // At most 50 steps of 20 ms, one simulated second; computeScroll is called by hand each
        // step because nothing draws frames here to keep the drawer's settle going.
        for (int i = 0; i < 50 && m.getDrawerLayout().isDrawerOpen(Gravity.LEFT) != open; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            m.getDrawerLayout().computeScroll();
        }
        // Fails if the drawer did not reach the wanted state within those 50 steps.
        assertEquals(open, m.getDrawerLayout().isDrawerOpen(Gravity.LEFT));
    }

    /**
     * The result type is inferred from the caller's variable, so a click that starts a different
     * activity fails with a ClassCastException at the call site.
     */
    private static <T extends Activity> T open(Activity a, int id) {
        click(a.findViewById(id));
        return next(a);
    }

    private static Passenger me() {
        // Reads the passenger from the backend rather than the screen, blocking until the first
        // response arrives.
        return X.getApp().app_my_info_aut().blockingFirst().getPassenger_info();
    }

    private static String text(Object a, int id) {
        // Only an Activity or a Dialog is accepted; any other object fails the cast.
        View v = a instanceof Activity ? ((Activity) a).findViewById(id) : ((Dialog) a).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void tap(Activity a, int id, String toast) {
        click(a.findViewById(id));
        assertEquals(toast, toast());
    }

    /** Answers the image picker the app started last with a picture file. */
    private static void pick(Activity host) throws Exception {
        // Taken before the file is written, so it is the request the last click started.
        ShadowActivity.IntentForResult req = shadowOf(host).getNextStartedActivityForResult();
        // A nanoTime name gives each pick its own file, so two picks in one test never share a
        // path.
        File f = new File(host.getCacheDir(), System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The 80 px width is what profileNickAndAvatar later reads back from the avatar
            // drawable.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<BaseMedia> list = new ArrayList<>();
        list.add(new ImageMedia("1", f.getPath()));
        // The list goes under the picker library's result key, matched to the original request
        // intent.
        shadowOf(host).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, list));
    }

    @Test
    public void profileNickAndAvatar() throws Exception {
        String phone = signIn();
        MapActivity m = drawer();
        // The default nickname is the prefix plus the phone from index 7 on; for an 11-digit
        // number that is its last four digits.
        waitFor(() -> text(m, R.id.nickName).equals("乘客" + phone.substring(7)));
        assertEquals("100", text(m, R.id.xinyongSscore));
        click(m.findViewById(R.id.nickName));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("昵称", text(d, R.id.title));
        ((TextView) d.findViewById(R.id.content)).setText(" 小明 ");
        click(d.findViewById(R.id.ok));
        waitFor(() -> text(m, R.id.nickName).equals("小明"));
        assertEquals("小明", me().getNick_name());
        // a failed upload, which would crash the app unhandled, then one that goes through
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        // Collects errors RxJava would otherwise treat as uncaught, so a failed upload that no
        // subscriber handles shows up as a count instead of a crash.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        // Only the first upload fails; the second pick below must then succeed on its own.
        backend.failNext("app/AppFileUpload");
        click(m.findViewById(R.id.userHeader));
        pick(m);
        click(m.findViewById(R.id.userHeader));
        pick(m);
        waitFor(() -> me().getHead().contains("/upload/"));
        // Reset before asserting so a failure here does not leave the collecting handler in place
        // for other tests.
        RxJavaPlugins.reset();
        assertEquals(0, unhandled.size());
        // Width 80 proves the shown avatar is decoded from the picked 80×60 file.
        assertEquals(80, ((RoundedDrawable) ((ImageView) m.findViewById(R.id.userHeader)).getDrawable()).getSourceBitmap().getWidth());
    }

    @Test
    public void realNameWithBothPhotos() throws Exception {
        signIn();
        MapActivity m = drawer();
        RealNameActivity r = open(m, R.id.reall_name);
        // Each tap expects the next validation prompt, so this sequence fixes the order of checks:
        // name, ID number, ID format, front photo, back photo.
        tap(r, R.id.ok, "请输入真实姓名");
        type(r, R.id.rel_name, "张三");
        tap(r, R.id.ok, "请输入身份证号");
        // A nine-digit number is too short and must be rejected as badly formed.
        type(r, R.id.idcard, "110101199");
        tap(r, R.id.ok, "请输入合适的身份证号");
        type(r, R.id.idcard, "110101199003071234");
        tap(r, R.id.ok, "请选择身份证正面照");
        click(r.findViewById(R.id.get_idcard_zm_img));
        pick(r);
        waitFor(() -> ((ImageView) r.findViewById(R.id.idcard_zm_img)).getDrawable() != null);
        tap(r, R.id.ok, "请选择身份证背面照");
        click(r.findViewById(R.id.get_idcard_fm_img));
        pick(r);
        waitFor(() -> ((ImageView) r.findViewById(R.id.idcard_fm_img)).getDrawable() != null);
        click(r.findViewById(R.id.ok));
        // Submitting closes the form and starts the status screen read below.
        waitFor(r::isFinishing);
        assertEquals("提交成功，我们将在1个工作日内完成审核", toast());
        String pending = "提交成功\n我们将在1个工作日内完成审核";
        // The status screen shows the same message as the toast, with a line break instead of the
        // comma.
        assertEquals(pending, text(next(r), R.id.content));
        assertTrue(me().getIdcard_zm_img().contains("/upload/") && me().getIdcard_fm_img().contains("/upload/"));
        assertEquals(pending, text(open(m, R.id.reall_name), R.id.content));
        // Approval happens on the backend after a delay; status 2 is the approved state this test
        // waits for.
        waitFor(() -> me().getP_realname_status() == 2);
        // A fresh drawer is built so the status page is opened from a newly loaded profile.
        Activity passed = open(drawer(), R.id.reall_name);
        assertEquals("恭喜您！实名认证成功", text(passed, R.id.content));
        assertEquals("张三\n1101************1234", text(passed, R.id.reason));
    }

    @Test
    public void realNamePhotoAfterTheScreenIsRecreated() throws Exception {
        signIn();
        ActivityController<RealNameActivity> c = Robolectric.buildActivity(RealNameActivity.class).setup();
        click(c.get().findViewById(R.id.get_idcard_zm_img));
        // The picker request was started by the instance that is now destroyed.
        c.recreate();
        pick(c.get());
        // The test requires that after recreation a new pick still fills the front photo.
        click(c.get().findViewById(R.id.get_idcard_zm_img));
        pick(c.get());
        waitFor(() -> ((ImageView) c.get().findViewById(R.id.idcard_zm_img)).getDrawable() != null);
    }

    @Test
    public void refusedRealNameShowsItsReasonAndReapplies() {
        signIn();
        // Submitted straight through the API with a ten-digit number, which the backend refuses;
        // status 3 is the refused state.
        X.getApp().app_shiming_aut("李四", "1234567890", "a.png", "b.png").blockingFirst();
        waitFor(() -> me().getP_realname_status() == 3);
        Activity failed = open(drawer(), R.id.reall_name);
        assertEquals("抱歉！\n您未通过实名认证", text(failed, R.id.content));
        assertEquals("身份证号码有误，请重新提交", text(failed, R.id.reason));
        // The reapply button is only expected on the refused page.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.reapple).getVisibility());
        assertTrue(open(failed, R.id.reapple) instanceof RealNameActivity);
    }

    @Test
    public void explanationPages() {
        signIn();
        MapActivity m = drawer();
        Activity s = open(m, R.id.setting);
        // Each row is the activity holding the button, the button id, the expected page title and
        // the page key placed into the summary URL.
        Object[][] pages = {{m, R.id.xinyong_tab, "信用说明", "passenger.honor"}, {m, R.id.xingji_tab, "星级说明", "passenger.star"},
                {s, R.id.about_us, "关于我们", "about"}, {s, R.id.user_zhinan, "用户指南", "driver.guide"}, {s, R.id.legal_terms, "法律条款", "law"}};
        for (Object[] p : pages) {
            Activity a = (Activity) p[0];
            click(a.findViewById((Integer) p[1]));
            // Waits because the page may be started after the click returns.
            waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
            WebViewActivity w = next(a);
            assertEquals(p[2], text(w, R.id.center_textview));
            // For the first row the loaded URL ends in pc.summary.passenger.honor.html under the
            // backend host.
            assertEquals(backend.host() + "/CarHailing/app/summary/pc.summary." + p[3] + ".html",
                    shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void recommendAndShare() throws Exception {
        signIn();
        MapActivity m = drawer();
        click(m.findViewById(R.id.share));
        // Built from the intent the drawer started so the test holds a controller for pause,
        // resume and new intents later.
        ActivityController<RecommendActivity> c = Robolectric.buildActivity(RecommendActivity.class, shadowOf(m).getNextStartedActivity()).setup();
        RecommendActivity r = c.get();
        waitFor(() -> text(r, R.id.content).equals("邀请好友注册并完成首单，双方各得5元打车券"));
        // Every shared link and the QR code must end with the current token parameter.
        String url = "token=" + App.getInstance().getToken();
        // Before the share package is registered, the share attempt fails.
        tap(r, R.id.QQ_share, "分享出错");
        // Registers a send target so the package manager can resolve a text/plain share to it.
        installed("com.tencent.mobileqq");
        tap(r, R.id.QQ_share, "分享成功");
        Intent qq = shadowOf(r).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertTrue(qq.getStringExtra(Intent.EXTRA_TEXT).contains(url));
        // Both messaging buttons only prompt to install the client; no package is registered for
        // them.
        tap(r, R.id.wechat, "请安装微信客户端");
        tap(r, R.id.wechat_circle, "请安装微信客户端");
        installed("com.sina.weibo");
        tap(r, R.id.weibo_line, "分享启动中……");
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        Intent wb = shadowOf(r).getNextStartedActivity();
        assertEquals("com.sina.weibo", wb.getPackage());
        assertTrue(wb.getStringExtra(Intent.EXTRA_TEXT).contains(url));
        // Pausing and resuming, then delivering the share target's intent as a new intent, is what
        // makes the screen report success.
        c.pause().resume();
        c.newIntent(shadowOf(r).getNextStartedActivity());
        assertEquals("分享成功", toast());
        click(r.findViewById(R.id.zxing_tab));
        Dialog d = ShadowDialog.getLatestDialog();
        Bitmap qr = ((BitmapDrawable) ((ImageView) d.findViewById(R.id.zxing_im)).getDrawable()).getBitmap();
        // Reads a 400×400 area, so the QR bitmap must be at least that size or getPixels throws.
        int[] px = new int[400 * 400];
        qr.getPixels(px, 0, 400, 0, 0, 400, 400);
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(400, 400, px)))).getText();
        // The code must point at the share page and end with the token parameter.
        assertTrue(read.contains("/app/share/pshare.html?city_code=") && read.endsWith(url));
        click(d.findViewById(R.id.im_close));
        assertFalse(d.isShowing());
    }

    private void installed(String pkg) {
        // A made-up activity name inside the package stands in for its share screen.
        ComponentName share = new ComponentName(pkg, pkg + ".Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter f = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        // Implicit intents started through startActivity require the default category to match.
        f.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, f);
    }

    @Test
    public void customerServiceCallAndMessage() {
        signIn();
        Activity s = open(drawer(), R.id.service);
        click(s.findViewById(R.id.call));
        assertEquals("您将拨打客服电话", text(ShadowDialog.getLatestDialog(), R.id.content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        // Read from the application because the call is expected to be started outside the
        // activity.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number confirmed in the dialog must reach the dialer as a tel URI.
        assertEquals("tel:000-00000000", call.getDataString());
        Activity l = open(s, R.id.msg);
        tap(l, R.id.ok_rel, "请输入留言内容！");
        // Six characters inside two spaces: eight with the spaces, six without, so the too-short
        // prompt shows the length is counted after trimming.
        type(l, R.id.feedback_content, " 七个字的留言 ");
        tap(l, R.id.ok_rel, "请至少输入8个字！");
        // Eleven characters, enough to pass the eight-character minimum.
        type(l, R.id.feedback_content, "司机态度很好，车很干净");
        click(l.findViewById(R.id.ok_rel));
        waitFor(() -> "提交成功，感谢您的反馈".equals(toast()));
        // A successful submission clears the message field.
        assertEquals("", text(l, R.id.feedback_content));
    }

    @Test
    public void logOutClosesTheDrawer() {
        signIn();
        MapActivity m = drawer();
        Activity s = open(m, R.id.setting);
        click(s.findViewById(R.id.logout));
        assertEquals("您将退出登录!", text(ShadowDialog.getLatestDialog(), R.id.content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        waitFor(() -> "退出成功".equals(toast()));
        // Logout clears the stored token to an empty string and drops the cached user.
        assertEquals("", App.getInstance().getToken());
        assertNull(App.getInstance().getUser_2());
        assertEquals(MapActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // The existing map screen must also close its drawer, not only start a new map screen.
        frames(m, false);
    }
}
