/*
 * Gives fragments a shared base. onCreateView inflates getLayoutResId, binds ButterKnife to that
 * view, runs initView, initListener and initData in order, marks isPrepared and registers with
 * EventBus. onAttach keeps the host as a BaseActivity, and the user helpers pass their calls to
 * it. The title-bar helpers and findView search only this fragment's own view, and
 * setUserVisibleHint turns visibility changes into onVisible and onInvisible calls.
 */
package xiang.ai.chen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

import xiang.ai.chen.R;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Passenger;

public abstract class BaseFragment extends RxFragment {
    /**
     * Set in onAttach with a cast, so the host must be a BaseActivity or attaching throws
     * ClassCastException; it is null before attach.
     */
    protected BaseActivity activity;
    protected boolean useEventBus = true;//eventbus
    /**
     * Null until onCreateView, so findView and the title helpers cannot be used before then.
     */
    private View contentView;
    public String tag;
    /**
     * setUserVisibleHint can be called before onCreateView, so subclass onVisible code should
     * check isPrepared before touching views.
     */
    protected boolean isVisible;
    /**
     * 标志位，标志Fragment已经初始化完成。
     */
    protected boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tag = this.getClass().getSimpleName();
        contentView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this,contentView);
        initView();
        initListener();
        initData();
        isPrepared = true;
        // The isRegistered check is needed because onCreateView can run again for the same
        // instance while it is still registered; unregistering happens only in onDestroy.
        if (useEventBus && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return contentView;
    }

    /**
     * 可见状态变化时回调
     *
     * @param isVisibleToUser 是否显示出来了
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint that super just stored, then updates isVisible before calling the
        // hook.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 用户可见时执行的操作
     */
    protected void onVisible() {
    }

    /**
     * 用户不可见执行的操作
     */
    protected void onInvisible() {
    }

    //初始化布局
    protected abstract int getLayoutResId();

    //初始化控件
    protected abstract void initView();

    //初始化点击事件
    protected abstract void initListener();

    //关键事件的监听
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // By default the key is reported as not handled; subclasses override this to consume it.
        return false;
    }
    //初始化数据
    protected abstract void initData();

    //查找控件

    public <T extends View> T findView(int id) {
        // Unchecked cast: a wrong target type throws ClassCastException at the caller.
        return ((T) contentView.findViewById(id));
    }

    @Override
    public void onAttach(Activity _activity) {
        super.onAttach(_activity);
        this.activity = (BaseActivity) _activity;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    //界面切换
    public void startActivity(Class<?> cls) {
        // Both branches start an explicit Intent for cls without extras, as in BaseActivity.
        if (findView(R.id.left_textview) != null) {
            this.startActivity(cls, null, findView(R.id.left_textview));
        } else {
            Intent intent = new Intent(getContext(), cls);
            startActivity(intent);
        }
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        if (findView(R.id.left_textview) != null) {
            this.startActivity(cls, bundle, findView(R.id.left_textview));
        } else {
            Intent intent = new Intent();
            intent.setClass(getContext(), cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }

    }

    public void startActivity(Class<?> cls, Bundle bundle, View view) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 获取左边图片
     *
     * @param _id ：传入图片ID
     * @return
     */
    public ImageView getLeftTitleImage(int _id, View.OnClickListener _listener) {
        // Unlike BaseActivity, an _id of 0 or less leaves the view hidden and returns null, and a
        // null listener adds no default finish action.
        ImageView left_imageview = null;
        if (_id > 0) {
            left_imageview = findView(R.id.left_imageview);
            left_imageview.setVisibility(View.VISIBLE);
            left_imageview.setImageResource(_id);
            if (_listener != null) {
                left_imageview.setOnClickListener(_listener);
            }
        }
        return left_imageview;
    }

    /**
     * 获取左边文字
     */
    public TextView getLeftTitleText(String _text, View.OnClickListener _listener) {
        TextView left_textview = null;
        if (!TextUtils.isEmpty(_text)) {
            left_textview = findView(R.id.left_textview);
            left_textview.setVisibility(View.VISIBLE);
            left_textview.setText(_text);
            if (_listener != null) {
                left_textview.setOnClickListener(_listener);
            }
        }
        return left_textview;
    }

    /**
     * 获取中间图片
     */
    public ImageView getCenterTitleImage(int _id, View.OnClickListener _listener) {
        ImageView center_imageview = null;
        if (_id > 0) {
            center_imageview = findView(R.id.center_imageview);
            center_imageview.setVisibility(View.VISIBLE);
            center_imageview.setImageResource(_id);
            if (_listener != null) {
                center_imageview.setOnClickListener(_listener);
            }
        }
        return center_imageview;
    }

    /**
     * 获取中间文字
     */
    public TextView getCenterTitleText(String _text, View.OnClickListener _listener) {
        TextView center_textview = null;
        if (!TextUtils.isEmpty(_text)) {
            center_textview = findView(R.id.center_textview);
            center_textview.setVisibility(View.VISIBLE);
            center_textview.setText(_text);
            if (_listener != null) {
                center_textview.setOnClickListener(_listener);
            }
        }
        return center_textview;
    }

    /**
     * 获取右边图片
     */
    public ImageView getRightTitleImage(int _id, View.OnClickListener _listener) {
        // Same rule as the other image helpers: positive _id only, otherwise null.
        ImageView right_imageview = null;
        if (_id > 0) {
            right_imageview = findView(R.id.right_imageview);
            right_imageview.setVisibility(View.VISIBLE);
            right_imageview.setImageResource(_id);
            if (_listener != null) {
                right_imageview.setOnClickListener(_listener);
            }
        }
        return right_imageview;
    }

    /**
     * 获取右边文字
     */
    public TextView getRightTitleText(String _text, View.OnClickListener _listener) {
        TextView right_textview = null;
        if (!TextUtils.isEmpty(_text)) {
            right_textview = findView(R.id.right_textview);
            right_textview.setVisibility(View.VISIBLE);
            right_textview.setText(_text);
            if (_listener != null) {
                right_textview.setOnClickListener(_listener);
            }
        }
        return right_textview;
    }

    /**
     * 设置标题文字
     */
    public void setTitle(String _text) {
        this.getCenterTitleText(_text, null);
    }

    /**
     * Passes the call to the host activity, so it is available only after onAttach and after the
     * host has run its own initBase.
     */
    protected Passenger getUser() {
        return activity.getUser_2();
    }

    protected void saveUser(Passenger user) {
        activity.saveUser(user);
    }
    protected void UpdateUserInfo(BaseActivity.onUpdateUserInfoEndListener onUpdateUserInfoEndListener) {
        activity.UpdateUserInfo(onUpdateUserInfoEndListener);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when useEventBus is set, to match the conditional registration in
        // onCreateView.
        if (useEventBus) EventBus.getDefault().unregister(this);
    }
}
