/*
 * Exercises the wallet. It covers the balance, statement, coupons and points after a paid trip,
 * withdrawal behind the real-name and payout-account checks, binding Alipay and WeChat through the
 * ID, SMS-code and account steps, and the invoice flow from choosing orders to the submitted
 * result. Profile changes made directly through the API reach the screens only after refreshUser
 * stores the new profile in App, so tests call it between a backend change and the screen that
 * reads it. verified, countsDown and nextWhenStarted are the steps the binding flows share. The
 * backend's failNext checks that a screen survives one failed request.
 */
package xiang.ai.chen.trip;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import xiang.ai.chen.AppTest;
import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.user.RealNameActivity;
import xiang.ai.chen.activity.wallet.BalanceActivity;
import xiang.ai.chen.activity.wallet.BindAlipayBdActivity;
import xiang.ai.chen.activity.wallet.BindAlipaySfzActivity;
import xiang.ai.chen.activity.wallet.BindAlipaySjhActivity;
import xiang.ai.chen.activity.wallet.BindWeChatSfzActivity;
import xiang.ai.chen.activity.wallet.BindWeChatSjhActivity;
import xiang.ai.chen.activity.wallet.ReflectActivity;
import xiang.ai.chen.activity.wallet.IntegralActivity;
import xiang.ai.chen.activity.wallet.WalletActivity;
import xiang.ai.chen.activity.wallet.WalletDetailActivity;
import xiang.ai.chen.activity.wallet.invoice.ApplyReslutActivity;
import xiang.ai.chen.activity.wallet.invoice.InvoiceActivity;
import xiang.ai.chen.activity.wallet.invoice.OpenInvoiceActivity;
import xiang.ai.chen.ww.http.X;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static xiang.ai.chen.trip.PayTest.*;
import static xiang.ai.chen.trip.TripTest.*;

public class WalletTest extends AppTest {

    /** The profile saved again, as the app's UpdateUserInfo does. */
    static void refreshUser() {
        // Fetches the passenger info and stores it through App.saveUser. Screens that read the
        // saved user see backend changes only after this call.
        App.getInstance().saveUser(X.getApp().app_my_info_aut().blockingFirst().getPassenger_info());
    }

    /**
     * Reads a TextView's text from anywhere in the activity's window.
     */
    static String w(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void wallet() {
        String id = placeUntil("100", 3);
        X.getApp().app_user_pay_aut("-1", id).blockingFirst();
        // total is the paid fare. It is taken from the 100 sign-up balance, and its whole part is
        // added to the 100 sign-up points. For example, a 23.5 fare leaves a balance of 76.5 and
        // 123 points.
        double total = order(id).getOrder_total_fee_final();
        refreshUser();
        WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertEquals(money(100 - total) + "元", w(a, R.id.money_remain));
        assertEquals((100 + (int) total) + "个", w(a, R.id.jifen));
        assertEquals("2张", w(a, R.id.yhq_count));
        click(a.findViewById(R.id.balance));
        BalanceActivity b = next(a);
        // The balance screen prints the raw double, not the money() format that the wallet uses.
        assertEquals("" + (100 - total), w(b, R.id.moneyRemain));
        assertTrue(b.findViewById(R.id.ok).isShown());
        click(b.findViewById(R.id.see_detail));
        WalletDetailActivity d = next(b);
        RecyclerView rv = list(d, 1);
        assertEquals("行程支付", row(rv, 0, R.id.liushui_desc));
        assertEquals("-" + money(total), row(rv, 0, R.id.liushui_money));
        assertEquals(1, rv.getItemDecorationCount());
        // The remaining screens are opened from wallet a, which stays the current activity; each
        // next(a) takes the newest start in turn.
        click(a.findViewById(R.id.coupon));
        rv = list(next(a), 2);
        // Each coupon row is its description, amount and unit joined together. The second row is a
        // discount coupon whose amount reads 85.
        assertEquals("5元打车券5元", row(rv, 0, R.id.yhq_desc) + row(rv, 0, R.id.count) + row(rv, 0, R.id.unit));
        assertEquals("8.5折打车券，最高抵扣10元85折", row(rv, 1, R.id.yhq_desc) + row(rv, 1, R.id.count) + row(rv, 1, R.id.unit));
        click(a.findViewById(R.id.integral));
        IntegralActivity i = next(a);
        rv = list(i, 2);
        assertEquals("" + (100 + (int) total), w(i, R.id.jifen));
        // The points list shows the trip reward, worth the whole part of the fare, above the
        // sign-up reward.
        assertEquals("行程奖励" + (int) total, row(rv, 0, R.id.get_jifen_desc) + row(rv, 0, R.id.get_jifen_num));
        assertEquals("注册奖励100", row(rv, 1, R.id.get_jifen_desc) + row(rv, 1, R.id.get_jifen_num));
        assertEquals(1, rv.getItemDecorationCount());
    }

    /** The passenger's real name passed by the backend's review, as the profile shows it. */
    static String verified() {
        String phone = signIn();
        // Submits a name and ID number, then polls the profile until the review sets
        // p_realname_status to 2. It then saves the profile so screens see the verified state.
        X.getApp().app_shiming_aut("张三", "110101199001011234", "", "").blockingFirst();
        waitFor(() -> X.getApp().app_my_info_aut().blockingFirst().getPassenger_info().getP_realname_status() == 2);
        refreshUser();
        return phone;
    }

    /**
     * Taps ok on whichever dialog with a content view is showing.
     */
    static void confirm() {
        click(shown(R.id.content).findViewById(R.id.ok));
    }

    @Test
    public void withdraw() {
        signIn();
        BalanceActivity b = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // Without real-name verification, the withdraw button shows a dialog, and confirming it
        // starts RealNameActivity instead of the withdraw screen.
        click(b.findViewById(R.id.ok));
        assertEquals("为保证您的资金安全,需先进行实名认证,才能提现", text(shown(R.id.content).getWindow().getDecorView(), R.id.content));
        confirm();
        assertEquals(RealNameActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        verified();
        // After verified, the same button opens ReflectActivity showing the 100 sign-up balance.
        click(b.findViewById(R.id.ok));
        ReflectActivity r = next(b);
        assertEquals("余额100.0元", w(r, R.id.all_money));
        // Each payout tab is checked for a bound account before the amount is checked. Neither
        // account is bound yet, so both tabs are refused.
        click(r.findViewById(R.id.wechat_tab));
        click(r.findViewById(R.id.ok));
        assertEquals("请先去绑定微信", toast());
        click(r.findViewById(R.id.alipay_tab));
        click(r.findViewById(R.id.ok));
        assertEquals("请先去绑定支付宝", toast());
        // Setting the eleventh profile field binds Alipay on the backend. After refreshUser, the
        // check moves on to the empty amount.
        X.getApp().app_update_aut("", "", "", "", "", "", "", "", "", "", "pay@example.com", "", "").blockingFirst();
        refreshUser();
        click(r.findViewById(R.id.ok));
        assertEquals("请输入提现金额", toast());
        // Withdrawing 30 from 100 leaves 70 in the saved user once the request succeeds and the
        // screen finishes.
        type(r, R.id.money, "30");
        click(r.findViewById(R.id.ok));
        assertEquals("确认提现？", text(shown(R.id.content).getWindow().getDecorView(), R.id.content));
        confirm();
        waitFor(r::isFinishing);
        assertEquals("提现申请已提交，预计1-3个工作日到账", toast());
        assertEquals(70, App.getInstance().getUser_2().getMoney_remain(), 0.001);
    }

    @Test
    public void bindAlipay() throws Exception {
        String phone = verified();
        WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
        click(a.findViewById(R.id.ailipay_tab));
        BindAlipaySfzActivity s = next(a);
        // The ID step refuses an empty number locally and a number that differs from the verified
        // one through the backend. Only the matching number opens the phone step.
        click(s.findViewById(R.id.ok));
        assertEquals("请输入身份证号", toast());
        type(s, R.id.idcard, "110101199001019999");
        click(s.findViewById(R.id.ok));
        waitFor(() -> "身份证号与实名信息不符".equals(toast()));
        type(s, R.id.idcard, "110101199001011234");
        click(s.findViewById(R.id.ok));
        BindAlipaySjhActivity j = nextWhenStarted(s);
        click(j.findViewById(R.id.next));
        assertEquals("请输入验证码!", toast());
        click(j.findViewById(R.id.get_code));
        countsDown(j);
        type(j, R.id.code, "123");
        click(j.findViewById(R.id.next));
        assertEquals("请输入正确的验证码!", toast());
        // A three-digit wrong code was refused, while the real code typed with a leading space is
        // accepted.
        type(j, R.id.code, " " + backend.smsCode(phone));
        click(j.findViewById(R.id.next));
        BindAlipayBdActivity d = nextWhenStarted(j);
        click(d.findViewById(R.id.ok));
        assertEquals("请输入支付宝号!", toast());
        type(d, R.id.alipayPhone, "pay@example.com");
        click(d.findViewById(R.id.ok));
        // Binding finishes all three bind screens and brings back a wallet that shows the account.
        WalletActivity w = nextWhenStarted(d);
        // the wallet under the bind screens is the one brought back
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(w.getComponentName(), 0).launchMode);
        assertTrue(s.isFinishing() && j.isFinishing() && d.isFinishing());
        assertEquals("pay@example.com", w(w, R.id.alipayNum));
    }

    /** The send button off from the answer on, so a second tap starts no second timer; left to read the SMS and back, it counts on. */
    static void countsDown(Activity j) {
        waitFor(() -> toast().startsWith("验证码已发送"));
        // Checked right after the send toast, so the button is already disabled before the first
        // tick shows 60s.
        assertFalse(j.findViewById(R.id.get_code).isEnabled());
        waitFor(() -> w(j, R.id.get_code).equals("60s"));
        getInstrumentation().callActivityOnPause(j);
        getInstrumentation().callActivityOnResume(j);
        waitFor(() -> w(j, R.id.get_code).equals("59s"));
    }

    /**
     * For screens that start the next one only after a backend answer. It waits until an intent is
     * queued before handing over to next; calling next at once could find nothing started yet.
     */
    static <T extends Activity> T nextWhenStarted(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    @Test
    public void bindWeChat() throws Exception {
        String phone = verified();
        installWeChat();
        WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
        click(a.findViewById(R.id.wechat_tab));
        BindWeChatSfzActivity s = next(a);
        type(s, R.id.idcard, "110101199001011234");
        click(s.findViewById(R.id.ok));
        BindWeChatSjhActivity j = nextWhenStarted(s);
        click(j.findViewById(R.id.get_code));
        countsDown(j);
        type(j, R.id.code, backend.smsCode(phone) + " ");
        click(j.findViewById(R.id.next));
        waitFor(() -> "获取中……".equals(toast()));
        // The code request is an intent to the com.tencent.mm package. The test answers in
        // WeChat's place with a SendAuth response carrying a code and a state.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", ask.getComponent().getPackageName());
        SendAuth.Resp r = new SendAuth.Resp();
        r.code = "wx-code-1";
        r.state = "xiang.ai.chen";
        // WeChat out of reach, then its profile out of reach, then the code, used by then, again:
        // a message each time, and nothing bound
        backend.failNext("sns/oauth2/access_token");
        weChatAnswers("WXEntryActivity", r);
        waitFor(() -> "微信授权失败，请重试".equals(toast()));
        backend.failNext("sns/userinfo");
        weChatAnswers("WXEntryActivity", r);
        waitFor(() -> "获取微信信息失败，请重试".equals(toast()));
        weChatAnswers("WXEntryActivity", r);
        waitFor(() -> "微信授权失败，请重试".equals(toast()));
        assertFalse(j.isFinishing());
        // A fresh code binds successfully: both bind screens finish, and the wallet shows the
        // WeChat nickname returned by the backend.
        r.code = "wx-code-2";
        weChatAnswers("WXEntryActivity", r);
        WalletActivity w = nextWhenStarted(j);
        assertTrue(s.isFinishing() && j.isFinishing());
        assertEquals("微信用户", w(w, R.id.weChatnum));
    }

    /**
     * A field of 0 means ok is tapped with nothing typed. Each call asserts the toast for the
     * first field still missing, which shows the order in which the screen checks its fields.
     */
    static void typeAndOk(Activity a, int field, String value, String then) {
        if (field != 0) type(a, field, value);
        click(a.findViewById(R.id.ok));
        assertEquals(then, toast());
    }

    @Test
    public void invoice() {
        // Two paid orders are needed: a 5-km trip and a 500-km one. Together they pass the
        // screen's 1000 minimum; the small one alone does not.
        String small = placeUntil("5000", 3);
        X.getApp().app_user_pay_aut("-1", small).blockingFirst();
        String big = place("500000");
        waitFor(() -> order(big).getOrder_status() == 3);
        X.getApp().app_user_pay_aut("-1", big).blockingFirst();
        double s = order(small).getOrder_total_fee_final(), b = order(big).getOrder_total_fee_final();
        InvoiceActivity a = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        // The later, larger order is listed first, so row 0 shows its fee and row 1 shows the
        // small order's fee.
        RecyclerView rv = list(a, 2);
        assertEquals(money(b), row(rv, 0, R.id.order_total_fee));
        click(a.findViewById(R.id.next));
        assertEquals("请选择开票订单", toast());
        click(rv.getChildAt(1).findViewById(R.id.alipay_checkbox));
        assertEquals(money(s), w(a, R.id.toall_money));
        click(a.findViewById(R.id.next));
        assertEquals("满1000才能开发票", toast());
        // The checkbox beside the total selects every order, adding the large one, so the total
        // becomes s + b.
        click(((View) a.findViewById(R.id.toall_money).getParent()).findViewById(R.id.alipay_checkbox));
        assertEquals(money(s + b), w(a, R.id.toall_money));
        assertTrue(rv.getChildAt(0).findViewById(R.id.month_container).isShown());
        assertFalse(rv.getChildAt(1).findViewById(R.id.month_container).isShown());
        click(a.findViewById(R.id.next));
        Throwable[] crash = {null};
        // Catches errors that RxJava would otherwise hand to the thread's uncaught-exception
        // handler, so a failed area load is recorded rather than thrown.
        RxJavaPlugins.setErrorHandler(e -> crash[0] = e); // what would end the app on a phone
        // The first area request fails, so a tap on the city field before any areas arrive must
        // open no dialog.
        backend.failNext("app_get_area");
        OpenInvoiceActivity o = next(a);
        click(o.findViewById(R.id.seleced_city));
        assertNull(ShadowDialog.getLatestDialog()); // no empty picker before the areas arrive
        assertEquals(money(s + b), w(o, R.id.total_money));
        // Validation checks company, receiver, phone and then address, and each call fills in the
        // field that the previous toast asked for.
        typeAndOk(o, 0, null, "请填写公司抬头");
        typeAndOk(o, R.id.company, "示例科技有限公司", "请填写收件人");
        typeAndOk(o, R.id.receive_name, "张三", "请填写联系电话");
        typeAndOk(o, R.id.receive_phone, "13900001111", "请选择收货地址");
        // a tap retries, and one after the areas arrive opens the picker
        waitFor(() -> { click(o.findViewById(R.id.seleced_city)); return ShadowDialog.getLatestDialog() != null; });
        RxJavaPlugins.setErrorHandler(null);
        assertNull(crash[0]); // the first areas request failed, and the app went on
        // Reaches the picker's top bar inside the dialog content and taps its third child. The
        // selection made without turning any wheel fills city_name.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        click(bar.getChildAt(2));
        assertEquals("北京市北京市东城区", w(o, R.id.city_name));
        typeAndOk(o, 0, null, "请填写详细地址");
        type(o, R.id.receive_detail_address, "东长安街1号");
        click(o.findViewById(R.id.ok));
        ApplyReslutActivity r = nextWhenStarted(o);
        // The result toast reports two trips and the summed fee, and the form finishes behind
        // ApplyReslutActivity.
        assertEquals("发票申请已提交，共2个行程，" + money(s + b) + "元", toast());
        assertEquals("提交成功\n我们将尽快为您处理", w(r, R.id.content));
        assertEquals("开发票", w(r, R.id.center_textview));
        assertTrue(o.isFinishing());
    }
}
