/*
 * Base for the binding screens: a registered subclass calls finish() when a BindAliPaySuccess
 * event is posted on the EventBus, so the whole open chain closes together.
 */
package xiang.ai.chen.activity.wallet;

import org.greenrobot.eventbus.Subscribe;

import xiang.ai.chen.activity.BaseActivity;
import xiang.ai.chen.ww.entry.BindAliPaySuccess;

public abstract class BaseBindActivity extends BaseActivity {
    @Subscribe
    public void onMessageEvent(BindAliPaySuccess entry) {
        finish();
    }
}
