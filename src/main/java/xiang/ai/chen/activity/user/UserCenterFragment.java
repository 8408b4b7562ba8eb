/*
 * Shows the signed-in passenger's profile in the drawer of MapActivity and handles that profile's
 * edits. A DrawerOpened event of type 1 reloads the data through UpdateUserInfo, and its callback
 * fills the nickname, score and header views. Click dispatches taps by view id: it opens screens,
 * edits the nickname through a dialog, or changes the avatar. For the avatar, picker results come
 * back through onActivityResult to onSingle, then Update uploads the file and upHeaderInfo saves
 * the returned URL. Every request is bound to the fragment lifecycle and delivers its result on
 * the main thread through RxUtil.io_main().
 */
package xiang.ai.chen.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.x.picker.ImagerPicker;
import com.example.x.util.ImageUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import xiang.ai.chen.R;
import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.activity.BaseFragment;
import xiang.ai.chen.activity.map.MapActivity;
import xiang.ai.chen.activity.setting.SettingActivity;
import xiang.ai.chen.activity.trip.TripListActivity;
import xiang.ai.chen.activity.wallet.WalletActivity;
import xiang.ai.chen.activity.wallet.invoice.ApplyReslutActivity;
import xiang.ai.chen.ww.entry.DrawerOpened;
import xiang.ai.chen.ww.entry.FileBean;
import xiang.ai.chen.ww.http.BaseSubscriber;
import xiang.ai.chen.ww.http.X;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Passenger;
import xiang.ai.chen.ww.util.RxUtil;
import xiang.ai.chen.ww.view.dialog.ChangeNickDialog;

/**
 * Implements ImagerPicker.onSelectListener so that the picker created in getHeader can report its
 * selection back through onSingle or onMult.
 */
public class UserCenterFragment extends BaseFragment implements ImagerPicker.onSelectListener {

    @BindView(R.id.xinyongSscore)
    TextView xinyongSscore;
    @BindView(R.id.userHeader)
    RoundedImageView userHeader;
    @BindView(R.id.nickName)
    TextView nickName;
    /**
     * Kept as a field only so onActivityResult can pass activity results back to the picker that
     * started the selection.
     */
    private ImagerPicker picker;

    @Override
    protected int getLayoutResId() {
        return R.layout.frag_usercenter;
    }

    @Override
    protected void initView() {
        setTitle("个人中心");
        useEventBus=true;
        getLeftTitleImage(R.mipmap.ic_arr_left_white, v ->
                {
                    // The cast requires the hosting context to be a MapActivity; any other host
                    // throws ClassCastException when the back arrow is tapped.
                    MapActivity main=(MapActivity)getContext();
                    main.getDrawerLayout().closeDrawers();
                }
        );
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Subscribe
    public void onMessageEvent(DrawerOpened event) {
        // Only type 1 refreshes the profile, so the data is reloaded each time that event arrives
        // rather than once in initData. With no user the map sends to the login instead.
        if (1==(event.getType())&&getUser()!=null){
            showUseInfo();
        }

    }

    /**
     * The views are filled inside the callback, so they only change after UpdateUserInfo has run
     * it. The score is joined with "" so setText gets a String, and a number is not read as a
     * resource id. The header image is loaded at 200 by 200 with img_headportrait_mine passed as
     * the default.
     */
    private void showUseInfo() {
        UpdateUserInfo(()->
                {
                    nickName.setText(getUser().getNick_name());
                    xinyongSscore.setText(getUser().getXinyong_score()+"");
                    ImageUtils.loadImage(userHeader,getUser().getHead(),200,200,R.mipmap.img_headportrait_mine);
                }
        );
    }

    @OnClick({R.id.userHeader, R.id.nickName, R.id.xingji_tab, R.id.xinyong_tab,R.id.trip,R.id.wallet,R.id.reall_name,R.id.service,R.id.share,R.id.setting})
    public void Click(View view) {
        // Only the ten ids listed in the @OnClick annotation reach this switch, and each one maps
        // to exactly one case.
        switch (view.getId()) {
            case R.id.userHeader:
                getHeader();
                break;
            case R.id.nickName:
                setNick();
                break;
            case R.id.xinyong_tab:
                ((BaseActivity) getActivity()).getWebIntroduce("pc.summary.passenger.honor", "信用说明");
                break;
            case R.id.xingji_tab:
                ((BaseActivity) getActivity()).getWebIntroduce("pc.summary.passenger.star", "星级说明");
                break;
            case R.id.trip:
                startActivity(TripListActivity.class);
                break;
            case R.id.wallet:
                startActivity(WalletActivity.class);
                break;
            case R.id.reall_name:
                reall_name();
                break;
            case R.id.service:
                startActivity(ServiceActivity.class);
                break;
            case R.id.share:
                startActivity(RecommendActivity.class);
                break;
            case R.id.setting:
               startActivity(SettingActivity.class);
                break;
        }

    }

    /**
     * Routes by real-name status: 0 opens RealNameActivity, while 1, 2 and 3 open
     * ApplyReslutActivity with a TITLE, CONTENT and IMGSRC bundle. A null user or any other status
     * does nothing.
     */
    private void reall_name() {
        Passenger user = getUser();
        if (user!=null){
            if (user.getP_realname_status() == 0) {
                startActivity(RealNameActivity.class);
            }else if (1 == user.getP_realname_status()) {
                Bundle bundle= new Bundle();
                bundle.putString("TITLE", "实名认证");
                bundle.putString("CONTENT", "提交成功\n我们将在1个工作日内完成审核");
                bundle.putInt("IMGSRC", R.mipmap.icon_success_big);
                startActivity(ApplyReslutActivity.class,bundle);
            } else if (2 == user.getP_realname_status()) {
                Bundle bundle= new Bundle();
                bundle.putString("TITLE", "实名认证");
                bundle.putString("CONTENT", "恭喜您！实名认证成功");
                bundle.putInt("IMGSRC", R.mipmap.icon_success_big);
                // 姓名 + 脱敏后的身份证号
                StringBuffer stringBuffer=new StringBuffer();
                stringBuffer.append(user.getRel_name()+"\n");
                // Masks the ID number. For an 18-character value, the first 4 characters are kept,
                // then 12 asterisks, then substring(14), which is the last 4. A 15-character value
                // keeps its last 4 through substring(11). Any other length shows only the first 4
                // characters and the asterisks.
                stringBuffer.append(user.getIdcard().substring(0, 4)+"************");
                if (user.getIdcard().length()==15) {
                    stringBuffer.append(user.getIdcard().substring(11));
                } else if (user.getIdcard().length()==18) {
                    stringBuffer.append(user.getIdcard().substring(14));
                }
                bundle.putString("REASON", stringBuffer.toString());
                startActivity(ApplyReslutActivity.class,bundle);

            } else if (3 == user.getP_realname_status()) {
                Bundle bundle= new Bundle();
                bundle.putString("TITLE", "实名认证");
                bundle.putString("CONTENT","抱歉！\n您未通过实名认证");
                bundle.putInt("IMGSRC", R.mipmap.icon_fail_big);
                bundle.putString("REASON", getUser().getFail_reason());
                // This marker extra is added only in the rejected case (status 3), together with
                // the server's fail reason.
                bundle.putString("REALL_NAME_FAIL", "REALL_NAME_FAIL");
                startActivity(ApplyReslutActivity.class,bundle);
            }
        }
    }

    /**
     * 修改昵称
     */
    private void setNick() {
        // An empty nickname returns before any request. On success only the nickName label is
        // updated from the entered text.
        ChangeNickDialog dialog = new ChangeNickDialog(0, "昵称", nick ->
        {
            if (EmptyUtils.isEmpty(nick)) return;
            // The arguments are positional: the nickname goes in the tenth slot, and upHeaderInfo
            // uses the fourth slot for the avatar URL.
            X.getApp().app_update_aut("", "", "", "", "", "", "", "", "", nick, "", "", "")
                    .compose(RxUtil.io_main())
                    .compose(this.bindToLifecycle())
                    .subscribe(new BaseSubscriber<Dto>(true) {
                        @Override
                        public void onSuccess(Dto dto) {
                            nickName.setText(nick);
                        }
                    });
        }, 0);
        dialog.show();
    }


    /**
     * 选择头像
     */
    private void getHeader() {
        // Each tap replaces the picker, so onActivityResult always forwards to the most recently
        // started one.
        picker = new ImagerPicker(null, this, 1, true, 1, 1, this);
    }

    @Override
    public void onSingle(Bitmap bitmap, BaseMedia baseMedia) {
        // The local bitmap is shown at once, before the upload in Update starts, so the header
        // changes even if the upload or save fails.
        userHeader.setImageBitmap(bitmap);
        LogUtils.e(baseMedia.getPath());
        Update(baseMedia);
    }

    @Override
    public void onMult(List<BaseMedia> paths) {
        // ignore
    }

    /**
     * Uploads the picked file, then passes the first URL in the response to upHeaderInfo. This
     * keeps the order of the two steps: upload first, then save the URL to the profile.
     */
    private void Update(BaseMedia baseMedia) {
        HashMap<String, RequestBody> map = new HashMap<>();
        // map.size() is still 0 here, so the key reads file0"; filename=" followed by the path.
        // The embedded quotes close the part name and add a filename attribute. The body is always
        // labelled image/png, whatever the picked file is.
        map.put("file" + map.size() + "\"; filename=\"" + baseMedia.getPath(), RequestBody.create(MediaType.parse("image/png"), new File(baseMedia.getPath())));
        X.getBaseApp().AppFileUpload(map)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.io_main())
                .subscribe(new BaseSubscriber<Dto<FileBean>>(false) {
                    @Override
                    public void onSuccess(Dto<FileBean> reponse) {
                        LogUtils.e(reponse.getDataList().get(0).getUrl());
                        upHeaderInfo(reponse.getDataList().get(0).getUrl());
                    }
                });
    }

    private void upHeaderInfo(String url) {
        // The success handler is empty because onSingle already put the new bitmap in the header
        // view.
        X.getApp().app_update_aut("", "", "", url, "", "", "", "", "", "", "", "", "")
                .compose(RxUtil.io_main())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseSubscriber<Dto>(true) {
                    @Override
                    public void onSuccess(Dto dto) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // picker is set only in getHeader(), so it stays null until the header has been tapped
        // (also when the screen was recreated while the picker was open).
        if (picker != null) {
            picker.onActivityResult(requestCode, resultCode, data);
        }
    }
}
