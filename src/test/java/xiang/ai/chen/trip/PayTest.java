/*
 * Pays for finished and cancelled trips from the trip detail screen against the test backend, by
 * balance, coupon, WeChat and Alipay. Helpers sign in a passenger with a chosen balance, book a
 * trip and poll until the order reaches a status. Others open TripDetailActivity for that order
 * and open its pay dialog once the balance has loaded. WeChat is simulated by installing a package
 * with the SDK's expected signature, reading the request the app sends and replaying a response
 * into the app's wxapi activity. Alipay is simulated by posting a notify form to the backend.
 * reset turns third-party payment off after every test, so paid state never carries into the next.
 */
package xiang.ai.chen.trip;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.techery.properratingbar.ProperRatingBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.time.Duration;
import java.util.List;

import xiang.ai.chen.AppTest;
import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.trip.TripDetailActivity;
import xiang.ai.chen.activity.wallet.CouponActivity;
import xiang.ai.chen.ww.adapter.CouponAdapter;
import xiang.ai.chen.ww.entry.CouponBean;
import xiang.ai.chen.ww.entry.Order;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.util.Constants;
import xiang.ai.chen.ww.view.dialog.EvaluteDialog;
import xiang.ai.chen.ww.view.dialog.PayingDialog;
import xiang.ai.chen.wxapi.WeChatPay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTest {

    @After
    public void reset() {
        backend.setThirdPartyPaid(false);
    }

    static Order order(String id) {
        // The order is fetched anew on every call, so polls see status changes as soon as the
        // backend reports them.
        return X.getApp().app_orders_detail_aut(id).blockingFirst().getDataList().get(0);
    }

    /** A new passenger (with this balance) orders through the app's client; the stand-in driver moves the order on until it reaches status. */
    static String placeUntil(String balance, int status) {
        // The balance is passed through a system property while signing in, then cleared so later
        // sign-ins get the default.
        System.setProperty("backend.balance", balance);
        signIn();
        System.clearProperty("backend.balance");
        String id = TripTest.place("3000");
        // The helper returns once the backend reports the wanted status for the order.
        waitFor(() -> order(id).getOrder_status() == status);
        return id;
    }

    static TripDetailActivity detail(String id) {
        return Robolectric.buildActivity(TripDetailActivity.class, new Intent().putExtra("ORDERID", id)).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean visible(Activity a, int id) {
        View v = a.findViewById(id);
        // A missing view counts as not visible, and isShown also requires every ancestor to be
        // visible.
        return v != null && v.isShown();
    }

    /** The dialog shown last that holds this view. */
    static Dialog shown(int id) {
        List<Dialog> l = ShadowDialog.getShownDialogs();
        // The search runs newest first and skips dismissed dialogs, so after the pay screen is
        // reopened the current dialog is found, not an older one.
        for (int i = l.size() - 1; i >= 0; i--) if (l.get(i).isShowing() && l.get(i).findViewById(id) != null) return l.get(i);
        return null;
    }

    static Dialog payDialog(TripDetailActivity a, int okId) {
        waitFor(() -> visible(a, okId));
        click(a.findViewById(okId));
        waitFor(() -> shown(R.id.pay) != null);
        Dialog d = shown(R.id.pay);
        // The trip dialog shows its balance in remain_money and the cancel-fee dialog in
        // money_remain, chosen by which button opened it; a reading other than 0.00 means the
        // balance has been filled in.
        waitFor(() -> !text(d.getWindow().getDecorView(), okId == R.id.ok ? R.id.remain_money : R.id.money_remain).equals("0.00"));
        return d;
    }

    static String money(double v) {
        // Formats two decimals as the dialogs show them, so 14 becomes 14.00.
        return String.format("%.2f", v);
    }

    /** WeChat on the device: the package with WeChat's signature, as the SDK checks it. */
    static void installWeChat() throws Exception {
        // The signature comes from the SDK's own private constant, so the installed package passes
        // the SDK's check, and the metadata supplies the pay entry class and version values that
        // the SDK reads.
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = "com.tencent.mm";
        p.applicationInfo.metaData = new Bundle();
        p.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        p.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        p.signatures = new Signature[]{new Signature((String) f.get(null))};
        // The package is installed in the shadow package manager, so WeChat appears present to the
        // SDK.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** WeChat answering the app: it starts the app's wxapi activity with the response. */
    static void weChatAnswers(String entry, BaseResp resp) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The response is packed into a bundle addressed to this app's wxapi entry, and send
        // starts that activity.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi." + entry;
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // The started intent is taken from the shadow and given the token extra, and the activity
        // is then built from its class; it must finish after handling the response.
        Intent i = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        assertTrue(a.isFinishing());
    }

    /** The app handed WeChat the payment signed by the backend. */
    static void weChatAsked() {
        // Peeking first means the wait does not consume the intent, and a prepay id starting with
        // wx shows that the request came back from the backend.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", i.getComponent().getPackageName());
        assertTrue(i.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));
    }

    @Test
    public void payWithCouponFromBalance() {
        // 14 leaves 2 to 5 due of a 16 to 19 fare, which the 5 coupon then covers
        String id = placeUntil("14", 3);
        // The fare is read from the backend because the total is only known within the range
        // stated above.
        double total = order(id).getOrder_total_fee_final();
        TripDetailActivity a = detail(id);
        // A PayingDialog built directly, outside the screen's own flow, must not act on pay: it
        // stays showing and is then dismissed.
        PayingDialog early = new PayingDialog(a, order(id), App.getInstance().getUser_2());
        early.show();
        early.findViewById(R.id.pay).performClick();
        assertTrue(early.isShowing());
        early.dismiss();
        // The real dialog shows the full fare and the 14.00 balance, with the coupon row visible.
        Dialog d = payDialog(a, R.id.ok);
        View v = d.getWindow().getDecorView();
        assertEquals(money(total), text(v, R.id.all_money));
        assertEquals("14.00", text(v, R.id.remain_money));
        assertTrue(v.findViewById(R.id.yhq_yh).isShown());
        click(v.findViewById(R.id.yhq_yh));
        CouponActivity c = next(a);
        RecyclerView rv = c.findViewById(R.id.recyclerView);
        // The coupon list is given 300 ms of main-looper time and then polled until both coupons
        // are laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> rv.getChildCount() == 2);
        // a row that showed a valid coupon, bound again to an expired one, picks nothing
        List<CouponBean> l = X.getApp().app_yhq_list_aut("0", "30").blockingFirst().getDataList();
        l.get(1).setOutOfDate(true);
        // A separate adapter binds row 0 and then row 1 into one holder, and the click must follow
        // the expired coupon and leave the activity open.
        CouponAdapter ad = new CouponAdapter("-1");
        ad.addList(l);
        ViewHolder h = ad.onCreateViewHolder(rv, 0);
        ad.onBindViewHolder(h, 0);
        ad.onBindViewHolder(h, 1);
        click(h.itemView);
        assertFalse(c.isFinishing());
        // Picking the valid coupon closes the list and cuts the amount due by 5, so a 17 fare
        // shows 12.00, within the 14 balance.
        click(rv.getChildAt(0));
        assertTrue(c.isFinishing());
        waitFor(() -> text(v, R.id.remain_money).equals(money(total - 5)));
        // With the balance now enough, the button reads 确认支付 without an amount and the WeChat
        // option is hidden.
        assertEquals("确认支付", text(v, R.id.pay));
        assertFalse(v.findViewById(R.id.wechat_container).isShown());
        click(v.findViewById(R.id.pay));
        Dialog confirm = shown(R.id.content);
        assertEquals("用余额支付费用", text(confirm.getWindow().getDecorView(), R.id.content));
        click(confirm.findViewById(R.id.ok));
        // Success shows the evaluate button, the rating dialog and order status 4.
        waitFor(() -> visible(a, R.id.to_evalute));
        assertEquals("支付成功", toast());
        assertTrue(shown(R.id.properRatingBar) instanceof EvaluteDialog);
        assertEquals(4, (int) order(id).getOrder_status());
        // The balance drops by the fare less the coupon, so for a 17 fare it is 14 - 17 + 5 = 2.
        assertEquals(14 - total + 5, X.getApp().app_my_info_aut().blockingFirst().getPassenger_info().getMoney_remain(), 0.001);
    }

    @Test
    public void payByWeChat() throws Exception {
        installWeChat();
        String id = placeUntil("3", 3);
        double total = order(id).getOrder_total_fee_final();
        // the passenger as kept from before a balance payment
        App.getInstance().getUser_2().setMoney_remain(40.0);
        TripDetailActivity a = detail(id);
        Dialog d = payDialog(a, R.id.ok);
        View v = d.getWindow().getDecorView();
        // The dialog shows the backend balance of 3.00, not the 40 held locally, and asks for the
        // rest, so a 17 fare reads 确认支付14.00元.
        assertEquals("3.00", text(v, R.id.remain_money));
        assertEquals("确认支付" + money(total - 3) + "元", text(v, R.id.pay));
        // With third-party payment off, WeChat pay ends in the not-completed toast and the order
        // stays at status 3.
        click(v.findViewById(R.id.wechat_tab));
        click(v.findViewById(R.id.pay));
        waitFor(() -> "微信支付未完成".equals(toast()));
        assertEquals(3, (int) order(id).getOrder_status());
        // 19.99 yuan times 100 is 1998.9999999999998 in binary floating point
        WeChatPay.start(a, order(id).getOrder_out_trade_no(), 19.99, "-1", 0);
        // This amount must reach the same not-completed toast while third-party payment is still
        // off.
        waitFor(() -> "微信支付未完成".equals(toast()));
        // Once the backend treats third-party payment as made, a fresh pay dialog and a WeChat tap
        // bring the order to status 4.
        backend.setThirdPartyPaid(true);
        v = payDialog(a, R.id.ok).getWindow().getDecorView();
        click(v.findViewById(R.id.wechat_tab));
        click(v.findViewById(R.id.pay));
        waitFor(() -> order(id).getOrder_status() == 4);
        // The request sent to WeChat is checked, and replaying errCode 0 into WXPayEntryActivity
        // leads the detail screen to show the evaluate button.
        weChatAsked();
        PayResp r = new PayResp();
        r.errCode = 0;
        weChatAnswers("WXPayEntryActivity", r);
        waitFor(() -> visible(a, R.id.to_evalute));
    }

    /** Alipay's server notifying the backend at a notify_url; the backend answers "success" once paid. */
    static String alipayNotifies(String url, String form) throws Exception {
        // The form is posted as the request body, and the first whitespace-separated token of the
        // reply is returned.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return new Scanner(c.getInputStream()).next();
    }

    @Test
    public void payByAlipay() throws Exception {
        String id = placeUntil("3", 3);
        Order o = order(id);
        TripDetailActivity a = detail(id);
        View v = payDialog(a, R.id.ok).getWindow().getDecorView();
        click(v.findViewById(R.id.alipay_tab));
        click(v.findViewById(R.id.pay));
        // After a pause the screen has not moved on: there is no rating dialog and ok is still
        // visible.
        Thread.sleep(500);
        idle();
        assertNull(shown(R.id.properRatingBar));
        assertTrue(visible(a, R.id.ok));
        // The amount is the fare less the 3 balance, and passback_params is sent URL-encoded.
        String form = "out_trade_no=" + o.getOrder_out_trade_no() + "&total_amount=" + money(o.getOrder_total_fee_final() - 3) + "&passback_params=-1%230";
        // The backend answers fail while third-party payment is off and success once it is on.
        assertEquals("fail", alipayNotifies(Constants.ALIPAY_NOTIC_URL, form));
        assertEquals(3, (int) order(id).getOrder_status());
        backend.setThirdPartyPaid(true);
        assertEquals("success", alipayNotifies(Constants.ALIPAY_NOTIC_URL, form));
        // A new detail screen is opened to read the paid state from the backend.
        TripDetailActivity b = detail(id);
        waitFor(() -> visible(b, R.id.to_evalute));
    }

    static String cancelledWithFee(String balance) {
        // The helper waits for status 1 and the driver in position before cancelling, so that the
        // cancel carries the fee asserted later.
        String id = placeUntil(balance, 1);
        waitFor(() -> order(id).getDriver_is_inposition() == 1);
        X.getApp().app_cancel_order_aut().blockingFirst();
        return id;
    }

    @Test
    public void payCancelFeeFromBalance() {
        String id = cancelledWithFee("100");
        TripDetailActivity a = detail(id);
        waitFor(() -> visible(a, R.id.to_pay));
        // The detail screen shows a 5.00 cancel fee and a button to pay it.
        assertEquals("取消费5.00元", text(a.getWindow().getDecorView(), R.id.cancle_money));
        assertEquals("去支付", text(a.getWindow().getDecorView(), R.id.to_pay));
        View v = payDialog(a, R.id.to_pay).getWindow().getDecorView();
        assertEquals("5.00", text(v, R.id.cancle_free));
        // money_remain shows the part taken from balance, the smaller of fee and balance: 5.0 here
        // from 100, and 3.0 in the next test, which leaves 2.00 to pay.
        assertEquals("5.0元", text(v, R.id.money_remain));
        click(v.findViewById(R.id.pay));
        Dialog confirm = shown(R.id.content);
        assertEquals("用余额支付费用", text(confirm.getWindow().getDecorView(), R.id.content));
        click(confirm.findViewById(R.id.ok));
        // Success hides to_pay, marks the cancel fee paid and leaves 100 - 5 = 95.
        waitFor(() -> a.findViewById(R.id.to_pay).getVisibility() == View.INVISIBLE);
        assertEquals("支付成功", toast());
        assertEquals(1, (int) order(id).getP_cancel_is_pay());
        assertEquals(95, X.getApp().app_my_info_aut().blockingFirst().getPassenger_info().getMoney_remain(), 0.001);
        Dialog rate = shown(R.id.properRatingBar);
        // The fifth child of the rating bar gives five stars, stored as passenger_evaluate 5.
        click(((ProperRatingBar) rate.findViewById(R.id.properRatingBar)).getChildAt(4));
        click(rate.findViewById(R.id.ok));
        waitFor(() -> !rate.isShowing());
        assertEquals(5, (int) order(id).getPassenger_evaluate());
    }

    @Test
    public void payCancelFeeRest() throws Exception {
        installWeChat();
        String id = cancelledWithFee("3");
        TripDetailActivity a = detail(id);
        View v = payDialog(a, R.id.to_pay).getWindow().getDecorView();
        assertEquals("3.0元", text(v, R.id.money_remain));
        assertEquals("确认支付2.00元", text(v, R.id.pay));
        // An Alipay attempt that goes no further leaves the fee unpaid and to_pay shown.
        click(v.findViewById(R.id.alipay_tab));
        click(v.findViewById(R.id.pay));
        Thread.sleep(500);
        idle();
        assertTrue(visible(a, R.id.to_pay));
        assertEquals(0, (int) order(id).getP_cancel_is_pay());
        backend.setThirdPartyPaid(true);
        // to_pay shows the dialog again, and the test keeps using the views of v, so that dialog
        // must be the same one.
        click(a.findViewById(R.id.to_pay));
        click(v.findViewById(R.id.wechat_tab));
        click(v.findViewById(R.id.pay));
        // WeChat pay marks the fee paid on the backend, and the replayed response then hides
        // to_pay.
        waitFor(() -> order(id).getP_cancel_is_pay() == 1);
        weChatAsked();
        PayResp r = new PayResp();
        r.errCode = 0;
        weChatAnswers("WXPayEntryActivity", r);
        waitFor(() -> a.findViewById(R.id.to_pay).getVisibility() == View.INVISIBLE);
    }
}
