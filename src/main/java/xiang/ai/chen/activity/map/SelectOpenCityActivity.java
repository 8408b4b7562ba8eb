/*
 * Screen that lists the cities the service is open in and lets the user pick one. The list loads
 * in a single request with load-more turned off. The first successful response is kept in
 * propertyList, and the search box filters that copy locally, on every text change and on the
 * keyboard's search action. Tapping the current-city line posts that city as a ChangeCityBean on
 * EventBus and closes the screen. The cancel button just closes the screen.
 */
package xiang.ai.chen.activity.map;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.example.x.RefreshLayout.IRefreshLayout;
import com.example.x.adapter.BaseAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.BaseListActivity;
import xiang.ai.chen.ww.adapter.OpenAdapter;
import xiang.ai.chen.ww.entry.ChangeCityBean;
import xiang.ai.chen.ww.entry.city.Property;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.view.ClearEditText;

public class SelectOpenCityActivity extends BaseListActivity<Property> {
    /**
     * Full city list from the first response. Searching filters only this list, so cities that a
     * later refresh returns are never searched.
     */
    private List<Property> propertyList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.now_ciyt)
    TextView nowCiyt;
    @BindView(R.id.xRefreshLayout)
    IRefreshLayout xRefreshLayout;
    @BindView(R.id.search_edit)
    ClearEditText searchEdit;
    private OpenAdapter openadapter;
    @BindView(R.id.cancel)
    TextView cancel;

    @Override
    protected RecyclerView initRecyclerView() {
        return recyclerView;
    }

    @Override
    protected IRefreshLayout initIRefreshLayout() {
        // Load-more is switched off on every call, and the base class calls this several times.
        xRefreshLayout.setLoadMoreEnable(false);
        return xRefreshLayout;
    }

    @Override
    protected BaseAdapter<Property> initAdapter() {
        openadapter = new OpenAdapter();

        return openadapter;
    }

    @Override
    protected int provideNoDataViewId() {
        return 0;
    }

    @Override
    protected Observable<Dto<Property>> provideDatas(int pageIndex) {
        // pageIndex is ignored, so every refresh fetches the whole list.
        return X.getBaseApp().app_open_city_list();
    }

    @Override
    protected int getLayooutid() {
        return R.layout.act_open_city;
    }

    @Override
    protected void initView() {
        // Must be set before super.initView, which reads it when setting up the RecyclerView.
        addItemDecoration = true;
        super.initView();
    }

    @Override
    protected void initListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    Search(searchEdit.getText().toString().trim());

                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The untrimmed text is passed here. "  " is not empty, so it filters with the
                // trimmed key "", which every name contains, and the whole list shows.
                Search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @Override
    protected void initDate() {
        super.initDate();
        nowCiyt.setText("当前定位城市     " + App.getInstance().getCurrentCity().getCity());

    }

    private void Search(String s) {
        // Clearing the text hands over to the refresh layout's start() instead of filtering.
        if (EmptyUtils.isEmpty(s)) {
            xRefreshLayout.start();
        } else {
            List<Property> list = new ArrayList<>();
            // The adapter receives the same trimmed key that the filter below uses.
            openadapter.setSearchkey(s.toString().trim());
            for (Property property :
                    propertyList) {
                if (property.getArea_name().contains(s.toString().trim())) {
                    list.add(property);
                }
            }
            openadapter.addList(list);
            // Notifying the wrapper lets the empty view show when no city matches.
            emptyWrapper.notifyDataSetChanged();
        }
    }

    private boolean first = true;

    @Override
    protected void Success(Dto<Property> listDto) {
        super.Success(listDto);
        // Only the first response is kept. Later refreshes update the adapter but not
        // propertyList.
        if (first) {
            propertyList = listDto.getDataList();
            first = false;
        }
    }

    @OnClick({
            R.id.now_ciyt,
            R.id.cancel})
    public void Cick(View v) {
        int id = v.getId();
        if (id == R.id.now_ciyt) {
            Property selectEdCity = new Property();
            // Concatenating with "" turns the code into a String. A null city name would become
            // the text "null".
            selectEdCity.setArea_id("" + App.getInstance().getCurrentCityCode());
            selectEdCity.setArea_name("" + App.getInstance().getCurrentCity().getCity());
            // The city is posted before finish, so listeners receive it while this screen is still
            // closing.
            EventBus.getDefault().post(new ChangeCityBean(selectEdCity));
            finish();

        } else if (id == R.id.cancel) {
            finish();

        }
    }
}
