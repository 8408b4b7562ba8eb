/*
 * Covers the account flows: login with its input checks, the chat-account and push-id side
 * effects, registration, forgotten and changed passwords, phone change, account cancellation and
 * an expired session. tap checks a single toast. code requests an SMS and types the code the
 * backend holds. verify and password try the refused inputs before the good one. leave destroys a
 * code screen to prove its countdown stops. Most tests then confirm the result against the backend
 * through canLogIn or app_login, not only through the UI.
 */
package xiang.ai.chen.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import androidx.test.platform.app.InstrumentationRegistry;
import okhttp3.OkHttpClient;
import xiang.ai.chen.AppTest;
import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.setting.account.AccountSafeActivity;
import xiang.ai.chen.activity.user.LoginActivity;
import xiang.ai.chen.activity.user.RegistCodeActivity;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.util.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {
    /**
     * Reads the latest toast right after the click, so it suits only checks the screen makes
     * without waiting for the backend.
     */
    private static void tap(Activity a, int id, String toast) {
        click(a.findViewById(id));
        assertEquals(toast, toast());
    }

    private static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /**
     * Reads a TextView by id straight from the activity, instead of from a root view as the base
     * helper does.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void code(Activity a, String phone) {
        click(a.findViewById(R.id.get_code));
        // Waits until the button shows a countdown ending in "s" and the backend holds a code for
        // the phone, so the typed code is the one just sent.
        waitFor(() -> text(a, R.id.get_code).endsWith("s") && backend.smsCode(phone) != null);
        type(a, R.id.code, backend.smsCode(phone));
    }

    /** The code step: a missing and a short code are refused, then the code sent to phone is taken. */
    private static void verify(Activity a, int button, String phone, String shortCode) {
        tap(a, button, "请输入验证码!");
        type(a, R.id.code, shortCode);
        tap(a, button, "请输入合适的验证码!");
        code(a, phone);
        click(a.findViewById(button));
    }

    /** The password step: a missing and an ill-sized password are refused, then the good one is sent. */
    private static void password(Activity p, String badSize, String good) {
        tap(p, R.id.ok, "请输入密码!");
        type(p, R.id.password, badSize);
        tap(p, R.id.ok, "请输入合适的密码!");
        type(p, R.id.password, good);
        click(p.findViewById(R.id.ok));
    }

    /** Leaving a screen ends its code countdown: the button's text stops changing. */
    private static void leave(Activity a) throws InterruptedException {
        TextView t = a.findViewById(R.id.get_code);
        // Destroys the screen, reads the label, then lets 1.1 s pass, which is longer than one
        // countdown step. An unchanged label shows the timer was cancelled.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        String left = t.getText().toString();
        Thread.sleep(1100);
        idle();
        assertEquals(left, t.getText().toString());
    }

    private static boolean canLogIn(String phone, String password) {
        // True only when the login answer's state is 1. Used to prove that a password or phone
        // change reached the server.
        return X.getApp().app_login(phone, password).blockingFirst().getState() == 1;
    }

    private static void logIn(String phone, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.phonenum, phone);
        type(a, R.id.password, password);
        click(a.findViewById(R.id.login));
        waitFor(a::isFinishing);
        assertEquals("登录成功", toast());
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map starts with FLAG_ACTIVITY_CLEAR_TASK, so the login screens are not kept beneath
        // it. The chat client is logged in as "p" followed by the phone number.
        assertTrue((map.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("p" + phone, EMClient.getInstance().getCurrentUser());
        assertEquals(phone, App.getInstance().getUser_2().getPhonenum());
    }

    @Test
    public void logInCreatesTheChatAccountAndSendsThePushId() {
        String phone = signIn();
        // Collects every record that OkHttpClient's java.util.logging logger publishes during the
        // login. The list is copy-on-write because requests may log from other threads.
        List<String> sent = new CopyOnWriteArrayList<>();
        Handler h = new Handler() {
            public void publish(LogRecord r) {
                sent.add(r.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(h);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", App.getInstance().getToken());
        tap(a, R.id.login, "请输入手机号!");
        // After the empty check, a ten-digit number is refused as malformed. The password is
        // checked only once the phone passes.
        type(a, R.id.phonenum, "2345678901");
        tap(a, R.id.login, "请输入正确的手机号!");
        type(a, R.id.phonenum, phone);
        tap(a, R.id.login, "请输入密码");
        type(a, R.id.password, "654321");
        click(a.findViewById(R.id.login));
        // A wrong password toasts the backend's message and dismisses the loading dialog, and a
        // failed request dismisses it too.
        waitToast("密码错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        backend.failNext("app_login");
        click(a.findViewById(R.id.login));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        logIn(phone, "123456");
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(h);
        // No logged app_login request carries the password as a query parameter. After login,
        // app_update_aut sends the push client id as registrationId.
        assertFalse(sent.stream().anyMatch(s -> s.contains("app_login?") && s.contains("password=")));
        String cid = "registrationId=" + PushManager.getInstance().getClientid(app);
        assertTrue(sent.stream().anyMatch(s -> s.contains("app_update_aut") && s.contains(cid)));
    }

    @Test
    public void chatPasswordRefusedStillLogsIn() throws Exception {
        String phone = signIn();
        // a chat account made before the server gave out chat passwords
        EMClient.getInstance().createAccount("p" + phone, Constants.HUANXIN_PASSWORD);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.phonenum, phone);
        type(a, R.id.password, "123456");
        click(a.findViewById(R.id.login));
        waitFor(a::isFinishing);
        // The chat login is refused with the old password and the screen toasts that it must be
        // reset, yet the app login still completes.
        assertTrue(ShadowToast.showedToast("请联系客服到后台重置环信密码"));
        assertEquals("登录成功", toast());
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String phone = signIn();
        // the number's chat account is left from an account cancelled before
        Object chat = X.getApp().app_login(phone, "123456").blockingFirst().getDateMap().get("huanxin_password");
        EMClient.getInstance().createAccount("p" + phone, chat.toString());
        X.getBaseApp().app_msg_send(phone, "D").blockingFirst();
        X.getApp().app_zhuxiao_aut(phone, backend.smsCode(phone)).blockingFirst();
        RegistCodeActivity a = Robolectric.buildActivity(RegistCodeActivity.class).setup().get();
        tap(a, R.id.get_code, "请输入手机号!");
        // Six digits fail the phone check, and both get_code and next apply that check before they
        // look at the code.
        type(a, R.id.phonenum, "139123");
        tap(a, R.id.get_code, "请输入正确的手机号!");
        tap(a, R.id.next, "请输入正确的手机号!");
        type(a, R.id.phonenum, phone);
        tap(a, R.id.next, "请输入验证码!");
        type(a, R.id.code, "12");
        tap(a, R.id.next, "请输入合适的验证码!");
        code(a, phone);
        assertTrue(toast().startsWith("验证码已发送至139****"));
        click(a.findViewById(R.id.next));
        waitToast("验证成功");
        // Once the code step passes, the password screen is taken and the code screen is
        // destroyed, to check that its countdown stops.
        Activity p = next(a);
        leave(a);
        // Five characters are refused as ill-sized and six letters are accepted. Registration then
        // goes straight to the map, logs in to chat and saves the phone number.
        password(p, "12345", "abcdef");
        waitFor(p::isFinishing);
        assertEquals(MapActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertEquals("p" + phone, EMClient.getInstance().getCurrentUser());
        assertEquals(phone, App.getInstance().getUser_2().getPhonenum());
        logIn(phone, "abcdef");
    }

    private static void ok() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        String phone = signIn();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(l.findViewById(R.id.forget));
        Activity a = next(l);
        tap(a, R.id.get_code, "请输入手机号!");
        type(a, R.id.phonenum, "12");
        tap(a, R.id.get_code, "请输入正确的手机号!");
        tap(a, R.id.next, "请输入正确的手机号!");
        type(a, R.id.phonenum, phone);
        verify(a, R.id.next, phone, "12345");
        waitToast("验证成功");
        Activity p = next(a);
        leave(a);
        // Seventeen characters are refused as too long. After the reset succeeds, the screen sends
        // the user back to LoginActivity.
        password(p, "12345678901234567", "newpass");
        waitToast("密码重置成功，请重新登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(canLogIn(phone, "newpass"));
    }

    @Test
    public void changePassword() throws Exception {
        String phone = signIn();
        AccountSafeActivity s = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(s.findViewById(R.id.password_set));
        Activity a = next(s);
        // substring(7) keeps the digits from index 7 onward, which is the last four for an
        // eleven-digit number, shown after the masked prefix.
        assertEquals("设置密码需先验证手机号139****" + phone.substring(7), text(a, R.id.phone_top));
        verify(a, R.id.next, phone, "123");
        waitToast("验证成功");
        Activity p = next(a);
        leave(a);
        // A five-digit password padded with spaces is refused as ill-sized.
        password(p, " 12345 ", "changed1");
        waitToast("密码修改成功");
        assertEquals(AccountSafeActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(canLogIn(phone, "changed1"));
    }

    @Test
    public void changePhone() throws Exception {
        String phone = signIn(), other = newPhone();
        AccountSafeActivity s = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(s.findViewById(R.id.phone_tab));
        Activity a = next(s);
        assertEquals("当前手机号为" + phone, text(a, R.id.now_num));
        // The current number is verified first and the new number on the next screen. Each verify
        // call passes its own short code, and every one of them is refused.
        verify(a, R.id.ok, phone, "1");
        waitToast("验证成功");
        Activity v = next(a);
        leave(a);
        tap(v, R.id.get_code, "请输入手机号!");
        type(v, R.id.phonenum, "1390000");
        tap(v, R.id.get_code, "请输入正确的手机号!");
        type(v, R.id.phonenum, other);
        verify(v, R.id.ok, other, "12");
        waitToast("手机号更换成功");
        waitFor(() -> shadowOf(v).peekNextStartedActivity() != null);
        assertEquals(other, text(next(v), R.id.phonenum));
        assertEquals(other, App.getInstance().getUser_2().getPhonenum());
        // The new number now logs in with the old password, and it also appears on the screen
        // started after the change and in the saved user.
        assertTrue(canLogIn(other, "123456"));
        leave(v);
    }

    @Test
    public void cancelAccount() throws Exception {
        String phone = signIn();
        AccountSafeActivity s = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(s.findViewById(R.id.cancel_tab));
        Activity n = next(s);
        assertEquals("将139****" + phone.substring(7) + "所绑定的帐号注销", text(n, R.id.now_num));
        // Cancellation asks twice: a warning dialog before the code screen, and another ok after
        // the code is entered.
        click(n.findViewById(R.id.ok));
        assertEquals("确认注销？注销后所有数据将被清除", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText());
        ok();
        Activity a = next(n);
        assertEquals("注销帐号需先验证手机号139****" + phone.substring(7), text(a, R.id.now_num));
        code(a, phone);
        click(a.findViewById(R.id.ok));
        ok();
        waitToast("账号已注销");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Afterwards, the backend reports the number as unregistered.
        assertEquals("该手机号未注册", X.getApp().app_login(phone, "123456").blockingFirst().getMsg());
        leave(a);
    }

    @Test
    public void expiredSessionAsksToLogIn() {
        signIn();
        // Logging out on the backend makes the app's stored token stale. The first authenticated
        // call, asking for a code, returns to LoginActivity, and the button never starts counting
        // down.
        X.getApp().app_loginout_aut().blockingFirst();
        AccountSafeActivity s = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(s.findViewById(R.id.password_set));
        Activity a = next(s);
        click(a.findViewById(R.id.get_code));
        waitToast("登录已失效，请登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("获取验证码", text(a, R.id.get_code));
    }
}
