/*
 * Provides a base Observer for the service Dto streams. The constructor can put a progress dialog
 * on the top activity. onNext passes replies with state 1 to the subclass's onSuccess and
 * otherwise toasts msg. onComplete and onError both dismiss the dialog, and cancelling the dialog
 * disposes the request through the Disposable stored in onSubscribe.
 */
package xiang.ai.chen.ww.http;

import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import xiang.ai.chen.activity.user.LoginActivity;
import xiang.ai.chen.ww.http.rx_retrofit.bean.Dto;
import xiang.ai.chen.ww.util.DialogUtil;

public abstract class BaseSubscriber<T extends Dto> implements Observer<T> {
    private Disposable d;
    private Dialog dialog;

    public BaseSubscriber(boolean showdialog) {
        if (showdialog) {
            dialog = DialogUtil.showProgressDialog(ActivityUtils.getTopActivity());
            dialog.show();
            // 取消对话框时终止请求
            dialog.setOnCancelListener(dialog1 -> {
                // This check relies on onSubscribe having stored d before the user can cancel the
                // dialog.
                if (!d.isDisposed()) {
                    d.dispose();
                }
            });
        }
        // onStart runs inside this constructor, so an override runs before the subclass's own
        // field initializers.
        onStart();
    }

    @Override
    public void onComplete() {
        end();
    }

    @Override
    public void onError(Throwable e) {
        end();
        LogUtils.e("异常\n" + e);
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            if (t.getState() == 1) {
                onSuccess(t);
            } else {
                ToastUtils.showShort(t.getMsg());
                // A failed reply whose msg contains either login phrase also opens LoginActivity
                // from the top activity, after the toast is shown.
                if (t.getMsg().contains("请登录")||t.getMsg().contains("请重新登录")){
                    ActivityUtils.getTopActivity().startActivity(new Intent(ActivityUtils.getTopActivity(),LoginActivity.class));
                }
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    public abstract void onSuccess(T t);

    public void onStart() {
    }

    private void end() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
