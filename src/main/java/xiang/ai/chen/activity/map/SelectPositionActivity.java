/*
 * Lets the user pick a location: text in the search box runs an AMap POI keyword search around the
 * current search center, and an empty box runs a nearby search. The results fill a list, and after
 * a nearby search the locally stored history is placed on top. A grid shows the user's saved
 * addresses fetched from the server. Clicking see_city_container swaps in a filterable list of
 * open cities, and a ChangeCityBean event geocodes the chosen name, moves the search center and
 * swaps back. Each onResume reloads addresses and history and starts a fresh nearby search.
 */
package xiang.ai.chen.activity.map;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.x.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.App;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.adapter.GridAdapter;
import xiang.ai.chen.ww.adapter.OpenAdapter;
import xiang.ai.chen.ww.adapter.SelectPosAdapter;
import xiang.ai.chen.ww.db.DBManager;
import xiang.ai.chen.ww.entry.AddressBean;
import xiang.ai.chen.ww.entry.AddressResult;
import xiang.ai.chen.ww.entry.ChangeCityBean;
import xiang.ai.chen.ww.entry.LocalPoiltem;
import xiang.ai.chen.ww.entry.city.Property;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.map.MapUtil;
import xiang.ai.chen.ww.util.RxUtil;
import xiang.ai.chen.ww.view.ClearEditText;

public class SelectPositionActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.city_edit)
    ClearEditText cityEdit;
    @BindView(R.id.recyclerView_city)
    RecyclerView recyclerViewCity;
    @BindView(R.id.gridView)
    RecyclerView gridView;
    @BindView(R.id.pos_container)
    NestedScrollView posContainer;
    @BindView(R.id.see_city_container)
    LinearLayout seeCityContainer;


    @BindView(R.id.city_NestedScrollView)
    NestedScrollView cityNestedScrollView;
    @BindView(R.id.now_ciyt)
    TextView nowCiyt;
    @BindView(R.id.seleced_city)
    TextView selecedCity;

    private SelectPosAdapter adapter;
    private GridAdapter gridadapter;
    private OpenAdapter openadapter;
    private List<LatLonPoint> pointList;
    /**
     * Center for both searches, read from the app's current city when the activity is constructed
     * and replaced only after a ChangeCityBean event's geocode returns.
     */
    private LatLonPoint nowLatLonPoint = new LatLonPoint(App.getInstance().getCurrentCity().getLatitude(), App.getInstance().getCurrentCity().getLongitude());


    /**
     * Intent extra keys of which only presence is checked in initView; their values are never
     * read.
     */
    public static String START_SELESTION = "START_SELESTION";
    public static String END_SELESTION = "END_SELESTION";

    /**
     * When ADDRESSID is present, the list adapter is put in type 3 and getAddressList sends no
     * request, so the saved-address grid stays empty.
     */
    public static final String ADDRESSID = "ADDRESSID";
    public static final String ADDRESSNAME = "ADDRESSNAME";

    @Override
    protected int getLayooutid() {
        return R.layout.act_edit_position;
    }

    @Override
    protected void initView() {
        adapter = new SelectPosAdapter();
        gridadapter = new GridAdapter();
        ViewUtil.initRecyclerView(this, recyclerView, false);
        ViewUtil.initRecyclerView(this, recyclerViewCity, false);
        ViewUtil.initGridRecyclerView(this, gridView, 2, false);
        recyclerView.setAdapter(adapter);
        gridView.setAdapter(gridadapter);
        openadapter = new OpenAdapter();
        recyclerViewCity.setAdapter(openadapter);
        // If both extras are present, the START block runs last, so both adapters end at type 1
        // while the hint set here remains.
        if (getIntent().hasExtra(END_SELESTION)) {
            searchEdit.setHint("您想去哪里");
            adapter.setSelectType(2);
            gridadapter.setSelectType(2);

        }

        if (getIntent().hasExtra(START_SELESTION)) {
            adapter.setSelectType(1);
            gridadapter.setSelectType(1);

        }

    }

    @Override
    protected void initListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action is consumed whether or not a search is started; any other
                // action returns false and falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        SearchName();
                    } else {
                        SearchBound();
                    }
                    return true;
                }
                return false;
            }
        });



        //检测删除是否删除光了
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including the setText("") in ShowRealse, so each
                // keystroke starts a new asynchronous request, and clearing the box falls back to
                // the nearby search with history.
                if (TextUtils.isEmpty(s)) {
                    SearchBound();
                } else {

                    SearchName();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cityEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank city text starts no request, but the action is still consumed.
                    if (EmptyUtils.isNotEmpty(cityEdit.getText().toString().trim())) {
                        KeyboardUtils.hideSoftInput(cityEdit);
                        getOpenCityList();
                    }
                    return true;
                }
                return false;
            }
        });


    }




    /**
     * City limit passed to both POI queries; set in initDate and replaced by ChangeCityBean
     * events.
     */
    private String cittName;
    /**
     * Rebuilt from the database on each getLocalList call and prepended to nearby results in
     * onPoiSearched.
     */
    private ArrayList<PoiItem> historyList;

    //是否显示历史
    private boolean showHistory = true;
    private void SearchBound() {
        // Empty keyword and type with a 10000-metre circle around nowLatLonPoint, first 30 results
        // only.
        PoiSearch.Query query = new PoiSearch.Query("", "", cittName);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(nowLatLonPoint, 10000));
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
        showHistory = true;

    }

    private void SearchName() {
        // Same as SearchBound but with the trimmed box text as keyword and a radius ten times
        // larger, 100000 metres.
        PoiSearch.Query query = new PoiSearch.Query(searchEdit.getText().toString().trim(), "", cittName);
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(nowLatLonPoint, 100000));
        poiSearch.searchPOIAsyn();
        showHistory = false;

    }


    @Override
    protected void initDate() {
        // The edited address's id and name are stored with no POI yet; the POI is filled in later
        // and arrives back as an AddressResult event.
        if (getIntent().hasExtra(ADDRESSID)) {
            adapter.setSelectType(3);
            adapter.setAddressResult(new AddressResult(getIntent().getStringExtra(ADDRESSID), getIntent().getStringExtra(ADDRESSNAME), null));
        }
        cittName = App.getInstance().getCurrentCity().getCity();
        selecedCity.setText(cittName);
    }


    @Override
    protected void onResume() {
        super.onResume();
     // Also runs on first display, so the initial nearby search and grid load start here, not in
     // initDate.
     getDate(true);

    }

    /**
     * false hides the grid and switches the list to type 4; true only shows the grid and leaves
     * the list type alone, which is why the AddressResult success handler restores it.
     */
    public void getDate(boolean showgridView) {
        if (!showgridView){
            gridView.setVisibility(View.GONE);
            adapter.setSelectType(4);
        }else {
            gridView.setVisibility(View.VISIBLE);
        }
       getAddressList();
        getLocalList();
    }

    private void getLocalList() {
        historyList=new ArrayList<>();
        List<LocalPoiltem> localList = DBManager.getInstance(this.getApplicationContext()).queryUserList();
        for (LocalPoiltem localPoiltem : localList) {
           // Local rows are packed into PoiItem fields: title goes into email, snippet into
           // postcode, and the tel value "form_local" marks the item as coming from history.
           PoiItem poi =new  PoiItem("", new LatLonPoint(localPoiltem.getLatitude(), localPoiltem.getLongitude()), "","");
            poi.setAdName(localPoiltem.getAdName());
            poi.setEmail(localPoiltem.getTitle());
            poi.setPostcode(localPoiltem.getSnippet());
            poi.setTel("form_local");
            historyList.add(poi);
        }
        // The search starts only after historyList is rebuilt, so its callback prepends the fresh
        // list.
        SearchBound();
    }



    public void SetAddressResult(AddressBean addressBean){
        // Puts the list in type 4 with the given address and hides the grid; no request is sent
        // here.
        adapter.setAddressResult(new AddressResult(addressBean.getId(), addressBean.getAddress_name(), null));
        getDate(false);


    }


    private void getAddressList() {
        // No request is made when getUser_2() returns null or the activity was opened to edit an
        // address.
        if (getUser_2() == null || getIntent().hasExtra(ADDRESSID)) {
            return;
        }
        X.getApp().app_address_list_aut("0", "15")
                .compose(RxUtil.io_main())
                .compose(this.<Dto<AddressBean>>bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto<AddressBean>>(true) {
                               @Override
                               public void onSuccess(Dto<AddressBean> addressBeanDto) {
                                   gridadapter.addList(addressBeanDto.getDataList());
                               }

                               @Override
                               public void onComplete() {
                                   super.onComplete();
                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                               }
                           }
                );
    }

    @OnClick({R.id.cancel, R.id.see_city_container, R.id.now_ciyt})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.see_city_container:
                ShowRealse(false);
                break;
            case R.id.now_ciyt:
                ShowRealse(true);
                break;
        }
    }


    //获取当前开通的城市
    private void getOpenCityList() {

        // The adapter receives the key at request time, but the filter below re-reads the box when
        // the response arrives.
        openadapter.setSearchkey(cityEdit.getText().toString().trim());
        X.getBaseApp().app_open_city_list()
                .compose(RxUtil.io_main())
                .compose(this.<Dto<Property>>bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto<Property>>(true) {
                               @Override

                               public void onSuccess(Dto<Property> backDto) {
                                   // Keeps only cities whose area_name contains the trimmed text
                                   // as a case-sensitive substring; if the box was emptied while
                                   // the request was in flight, the whole list is shown.
                                   if (EmptyUtils.isNotEmpty(cityEdit.getText().toString().trim())) {
                                       List<Property> properties = new ArrayList<Property>();
                                       for (Property p : backDto.getDataList()) {
                                           if (p.getArea_name().contains(cityEdit.getText().toString().trim())) {
                                               properties.add(p);
                                           }
                                       }
                                       openadapter.addList(properties);

                                   } else {
                                       openadapter.addList(backDto.getDataList());
                                   }
                               }
                           }

                );
    }

    /**
     * The results replace the list; after a nearby search (empty box) the history goes on top.
     * rCode is not checked.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // The adapter gets the current trimmed box text with every result, including nearby
        // searches, where it is empty.
        adapter.setSearchkey(searchEdit.getText().toString().trim());
        // A null result passes a null list on to the adapter.
        adapter.addList(null == poiResult ? null : poiResult.getPois());
        if (showHistory) {
            adapter.appendListTop(historyList);
        }
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {


    }

    //切换UI
    private void ShowRealse(boolean realse) {
        // true shows the location panel and hides the city search; false does the reverse.
        seeCityContainer.setVisibility(realse ? View.VISIBLE : View.GONE);
        posContainer.setVisibility(realse ? View.VISIBLE : View.GONE);
        cityEdit.setVisibility(realse ? View.GONE : View.VISIBLE);
        cityNestedScrollView.setVisibility(realse ? View.GONE : View.VISIBLE);

        // Entering city mode always refetches the open-city list, using whatever text is in
        // cityEdit.
        if (!realse) {
            getOpenCityList();
            cityEdit.requestFocus();
        } else {
            searchEdit.requestFocus();
        }
        nowCiyt.setText("当前城市:" + cittName);
        selecedCity.setText(cittName);
        // When the box held text, clearing it fires the TextWatcher, which reruns the nearby
        // search around the current center.
        searchEdit.setText("");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeCityBean event) {
        // The city name changes right away, but the center and the switch back wait for the
        // geocode callback, so a search started in between uses the new city with the old center.
        cittName = event.getProperty().getArea_name();
        MapUtil.getInstance().getLatlongByName(this, cittName, point -> {
            nowLatLonPoint = new LatLonPoint(point.latitude, point.longitude);
            ShowRealse(true);
        });

    }


    /**
     * Posted without a thread mode, so it runs on the posting thread. The event's PoiItem must be
     * non-null. The address is sent as adName followed by snippet, and longitude comes before
     * latitude. A successful update reloads with the grid shown and the list back in the
     * picker's own type.
     */
    @Subscribe
    public void onMessageEvent(AddressResult event) {
        X.getApp().app_update_address_aut(event.getId(), event.getName(), event.getPoiItem().getLatLonPoint().getLongitude() + "", event.getPoiItem().getLatLonPoint().getLatitude() + "", event.getPoiItem().getAdName() + event.getPoiItem().getSnippet())
                .compose(RxUtil.io_main())
                .compose(this.<Dto>bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                               @Override
                               public void onSuccess(Dto dto) {
                                   ToastUtils.showShort(dto.getMsg());
                                   getDate(true);
                                   // The grid adapter's type was set only from the intent extras
                                   // in initView, so copying it undoes the type 4 set by
                                   // SetAddressResult.
                                   adapter.setSelectType(gridadapter.getSelectType());
                               }


                           }
                );

    }
}
