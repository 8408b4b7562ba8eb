/*
 * Checks the two ways of picking a city from the map. The position picker's city list changes only
 * the picker's search city, while the open-city list changes the app's current city and moves the
 * map.
 */
package xiang.ai.chen.map;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.map.SelectOpenCityActivity;
import xiang.ai.chen.activity.map.SelectPositionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CityTest extends MapBase {

    @Test
    public void theSearchCityChangesInThePickerAndTheCityIsChosenByFilter() {
        MapActivity a = launch();
        // Waits until the camera sits at AppTest's position before changing anything.
        until(() -> Math.abs(map(a).getCameraPosition().target.latitude - 39.9087) < 1e-4);
        places(place(30.26, 120.17, "杭州市人民政府", "解放东路", "杭州市"));
        click(a.findViewById(R.id.start_pos_tab));
        SelectPositionActivity p = open(a);
        click(p.findViewById(R.id.see_city_container));
        until(() -> row(p, R.id.recyclerView_city, "深圳") != null);
        type(p, R.id.city_edit, "州");
        ((TextView) p.findViewById(R.id.city_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> row(p, R.id.recyclerView_city, "深圳") == null);
        // the typed part is highlighted
        TextView hz = row(p, R.id.recyclerView_city, "杭州").findViewById(R.id.city);
        // Exactly one highlight span is expected within the first two characters of 杭州.
        assertEquals(1, ((Spanned) hz.getText()).getSpans(0, 2, ForegroundColorSpan.class).length);
        // 广州 also contains 州, so it stays in the filtered list.
        assertNotNull(row(p, R.id.recyclerView_city, "广州"));
        click(row(p, R.id.recyclerView_city, "杭州"));
        until(() -> text(p, R.id.now_ciyt).equals("当前城市:杭州") && shown(p, R.id.pos_container));
        assertEquals("杭州", text(p, R.id.seleced_city));
        // only the picker's search city changed
        assertEquals(39.9087, map(a).getCameraPosition().target.latitude, 1e-4);
        p.finish();

        places(place(31.23, 121.47, "上海市人民政府", "人民大道", "上海市"));
        click(a.findViewById(R.id.title_tv));
        SelectOpenCityActivity c = open(a);
        until(() -> row(c, R.id.recyclerView, "深圳") != null);
        // The open-city list carries exactly one item decoration.
        assertEquals(1, c.<RecyclerView>findViewById(R.id.recyclerView).getItemDecorationCount());
        // In this list, typing alone filters the rows, with no search action.
        type(c, R.id.search_edit, "海");
        until(() -> row(c, R.id.recyclerView, "深圳") == null);
        click(row(c, R.id.recyclerView, "上海"));
        assertTrue(c.isFinishing());
        // Choosing 上海 stores its city code in App and closes the list at once.
        assertEquals("310100", App.getInstance().getCurrentCityCode());
        // The map then moves to the latitude given for Shanghai.
        until(() -> Math.abs(map(a).getCameraPosition().target.latitude - 31.23) < 1e-4);
    }
}
