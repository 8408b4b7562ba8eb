/*
 * Covers what the map screen shows right after launch. The pickup prompt appears with nearby cars
 * and a whole number of minutes to the pickup. An ad dialog and a scrolling announcement each open
 * their own web page. Ads already shown are kept in a list that drops its oldest entry to take a
 * new one when ten are stored.
 */
package xiang.ai.chen.map;

import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.WebViewActivity;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.ww.entry.AdBean;
import xiang.ai.chen.ww.util.JsonUtil;
import xiang.ai.chen.ww.view.dialog.AdDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapStartTest extends MapBase {

    @Test
    public void carsNearThePickupAndTheTimeToItShow() {
        MapActivity a = launch();
        // the pickup pin and the five cars of app_drivers_range
        until(() -> text(a, R.id.fujinwuche).equals("在这里上车") && map(a).getMapScreenMarkers().size() == 6);
        assertTrue(Integer.parseInt(text(a, R.id.shangche_duration_tv)) >= 1);
    }

    @Test
    public void announcementAndAdOpenTheirPages() {
        MapActivity a = launch();
        until(() -> ShadowDialog.getLatestDialog() instanceof AdDialog && text(a, R.id.scrollView1).length() > 0);
        Dialog ad = ShadowDialog.getLatestDialog();
        // Tapping the ad image closes the dialog and starts the web page with the ad's title and
        // page address.
        click(ad.findViewById(R.id.ad_im));
        assertFalse(ad.isShowing());
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("新用户专享", page.getStringExtra("TITLE"));
        assertTrue(page.getStringExtra(WebViewActivity.FUWEBEN).endsWith("/ad_new_user.html"));
        assertEquals("公告：夜间出行请核对车牌后上车", text(a, R.id.scrollView1));
        click(a.findViewById(R.id.ScrolltextviewContainer));
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra(WebViewActivity.FUWEBEN).endsWith("/notice.html"));
    }

    @Test
    public void aNewAdIsKeptWhenTenAreStored() {
        SPUtils sp = SPUtils.getInstance("AD_LIST_SP");
        List<AdBean> ten = new ArrayList<>();
        // Ten entries with ids 100 to 109, all stamped now, fill the list before launch.
        for (long id = 100; id < 110; id++) ten.add(new AdBean(id, TimeUtils.getNowString()));
        sp.put("AD_LIST_SP", JsonUtil.ObjToString(ten));
        launch();
        // the oldest goes
        until(() -> !sp.getString("AD_LIST_SP").contains("\"id\":100,"));
        // The trailing comma makes each match exact: "id":1, cannot match ids 100 to 109, and
        // "id":100, matches no other id.
        assertTrue(sp.getString("AD_LIST_SP").contains("\"id\":1,"));
    }
}
