/*
 * Walks the map screen's two drawers. While logged out, the user-centre button asks the user to
 * log in, starts the login screen and leaves the left drawer shut. After signIn on the same
 * activity, that button opens the left drawer with the signed-in nickname and no expired-login
 * toast. The message button then opens the right drawer, which lists the welcome message.
 */
package xiang.ai.chen.map;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.user.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends MapBase {

    @Test
    public void drawersShowTheUserAndMessagesAndSendToLoginWhenLoggedOut() {
        MapActivity a = launch();
        DrawerLayout d = a.getDrawerLayout();
        click(a.findViewById(R.id.to_user_center));
        until(() -> ShadowToast.showedToast("请先登录!"));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The drawer must be shut again before signing in, so the later open check reflects only
        // the second click.
        until(() -> !d.isDrawerOpen(Gravity.LEFT));

        signIn();
        click(a.findViewById(R.id.to_user_center));
        until(() -> d.isDrawerOpen(Gravity.LEFT) && text(a, R.id.nickName).equals(App.getInstance().getUser_2().getNick_name()));
        assertFalse(ShadowToast.showedToast("登录已失效，请登录"));
        assertFalse(shown(a, R.id.ScrolltextviewContainer));
        d.closeDrawers();
        until(() -> !d.isDrawerOpen(Gravity.LEFT));
        click(a.findViewById(R.id.to_message_list));
        until(() -> d.isDrawerOpen(Gravity.RIGHT) && hasText(d, "注册成功，新人打车券已放入您的账户"));
    }
}
