/*
 * Tests the place picker opened from the map's start and end fields. It lists nearby places and
 * the user's saved places, and filters by a typed keyword. Picks go into a history that is shown
 * first next time. A saved place without a position must be given one before it can be used. The
 * history lives in DBManager's database, which MapBase makes fresh for each test, so the last test
 * can read back exactly the five most recent picks.
 */
package xiang.ai.chen.map;

import android.content.Intent;
import android.location.Address;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.map.SelectPositionActivity;
import xiang.ai.chen.ww.db.DBManager;
import xiang.ai.chen.ww.entry.LocalPoiltem;
import xiang.ai.chen.ww.http.X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PickPlaceTest extends MapBase {

    @Test
    public void startAndEndArePickedFromNearbyKeywordHistoryAndSavedPlaces() {
        places(place(39.9087, 116.3975, "天安门", "长安街", "北京市"), place(39.915, 116.41, "王府井", "王府井大街", "北京市"));
        signIn();
        // The account's first saved address is given a name, a position and its text, so it shows
        // as 东四十条 in the grid.
        String home = X.getApp().app_address_list_aut("0", "15").blockingFirst().getDataList().get(0).getId();
        X.getApp().app_update_address_aut(home, "家", "116.42", "39.92", "东四十条").blockingFirst();
        MapActivity a = launch();
        until(() -> text(a, R.id.start_pos).equals("长安街1号"));

        click(a.findViewById(R.id.end_pos_tab));
        SelectPositionActivity p = open(a);
        assertEquals("您想去哪里", ((TextView) p.findViewById(R.id.search_edit)).getHint());
        // Nearby places arrive in the list and saved places in the grid before anything is typed.
        until(() -> row(p, R.id.recyclerView, "天安门") != null && row(p, R.id.gridView, "东四十条") != null);
        // The geocoder answers every query with both places, so this checks that 王府井 appears for
        // the keyword and can be picked.
        type(p, R.id.search_edit, "王府");
        until(() -> row(p, R.id.recyclerView, "王府井") != null);
        click(row(p, R.id.recyclerView, "王府井"));
        assertTrue(p.isFinishing());
        assertEquals("王府井", text(a, R.id.end_pos));

        click(a.findViewById(R.id.start_pos_tab));
        SelectPositionActivity h = open(a);
        // the pick is kept, above the nearby places
        until(() -> row(h, R.id.recyclerView, "王府井") == h.<ViewGroup>findViewById(R.id.recyclerView).getChildAt(0) && row(h, R.id.gridView, "东四十条") != null);
        click(row(h, R.id.gridView, "东四十条"));
        assertEquals("东四十条", text(a, R.id.start_pos));
    }

    @Test
    public void aSavedPlaceWithoutPositionIsSetBeforeUse() {
        places(place(39.915, 116.41, "王府井", "王府井大街", "北京市"));
        signIn();
        MapActivity a = launch();
        click(a.findViewById(R.id.end_pos_tab));
        SelectPositionActivity p = open(a);
        // The account's saved place has no position yet, so it shows 设置地址 in the grid.
        until(() -> row(p, R.id.gridView, "设置地址") != null && row(p, R.id.recyclerView, "王府井") != null);
        // Tapping the unset 家 keeps the picker open and hides the grid, so the next list pick sets
        // home's position.
        click(row(p, R.id.gridView, "家"));
        assertFalse(p.isFinishing());
        assertFalse(shown(p, R.id.gridView));
        click(row(p, R.id.recyclerView, "王府井"));
        // Picking 王府井 saves it as home: a success toast shows, the grid now shows its street, and
        // the map's end stays empty.
        until(() -> "修改成功".equals(toast()) && row(p, R.id.gridView, "王府井大街") != null);
        assertEquals("", text(a, R.id.end_pos));
        // Only a second pick, made once the grid is back, sets the map's end.
        click(row(p, R.id.recyclerView, "王府井"));
        assertEquals("王府井", text(a, R.id.end_pos));
    }

    @Test
    public void onlyTheLastFivePicksAreKept() {
        String[] n = {"一", "二", "三", "四", "五", "六"};
        Address[] at = new Address[n.length];
        // Six places 0.001 degrees of latitude apart, named 地点一 to 地点六, all on the same street.
        for (int i = 0; i < n.length; i++) at[i] = place(39.91 + i / 1000.0, 116.4, "地点" + n[i], "东长安街", "北京市");
        places(at);
        for (String name : n) {
            // Each picker is started directly with the start-selection extra, so no map screen is
            // needed for these picks.
            Intent i = new Intent(app, SelectPositionActivity.class).putExtra(SelectPositionActivity.START_SELESTION, "");
            SelectPositionActivity p = Robolectric.buildActivity(SelectPositionActivity.class, i).setup().visible().get();
            until(() -> row(p, R.id.recyclerView, "地点" + name) != null);
            click(row(p, R.id.recyclerView, "地点" + name));
        }
        List<String> kept = new ArrayList<>();
        for (LocalPoiltem l : DBManager.getInstance(app).queryUserList()) kept.add(l.getTitle());
        // Six picks leave five in history: 地点一, the oldest, is dropped, and the rest come back
        // oldest first.
        assertEquals(Arrays.asList("地点二", "地点三", "地点四", "地点五", "地点六"), kept);
    }
}
