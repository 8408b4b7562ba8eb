// Stand-in for the Weibo SDK's WbShareHandler: hands a share to the Weibo app with an ACTION_SEND Intent; the outcome returns to the activity's onNewIntent.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String EXTRA_RESULT = "_weibo_resp_errcode";
    private static final int OK = 0, CANCEL = 1, FAIL = 2;
    private final Activity activity;
    private String appKey;

    /**
     * Two things are reported here only through onNewIntent. Success is reported whenever the
     * activity resumes, and failure is reported without registration or a Weibo app. The SDK
     * instead relays Weibo's own success, cancel or fail result.
     */
    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        appKey = WbSdk.getAuthInfo() == null ? null : WbSdk.getAuthInfo().getAppKey();
        return appKey != null;
    }

    /**
     * Starts Weibo with the text; the success is reported when the activity comes back to the front.
     * Without a registered app or a Weibo app the failure is reported at once.
     */
    public void shareMessage(WeiboMultiMessage message, boolean allInOne) {
        // allInOne and the image object are ignored here. In the SDK, allInOne lets a share fall
        // back to the web when Weibo is missing, and the picture is sent too.
        TextObject t = message.textObject;
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).setType("text/plain")
                .putExtra("appKey", appKey);
        if (t != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, t.title)
                    .putExtra(Intent.EXTRA_TEXT, t.text != null ? t.text : t.actionUrl);
        }
        if (appKey == null || send.resolveActivity(activity.getPackageManager()) == null) {
            reply(FAIL);
            return;
        }
        activity.startActivity(send);
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity) {
                    app.unregisterActivityLifecycleCallbacks(this);
                    // OK is sent even when the user backed out of Weibo, so onWbShareCancel never
                    // fires from this stub. This differs from the SDK, which passes on Weibo's
                    // real cancel.
                    reply(OK);
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) app.unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
    }

    /** Reads the outcome from the Intent handed to the activity's onNewIntent. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_RESULT)) return;
        switch (intent.getIntExtra(EXTRA_RESULT, FAIL)) {
            case OK:
                callback.onWbShareSuccess();
                break;
            case CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }

    private void reply(int code) {
        activity.startActivity(new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(EXTRA_RESULT, code));
    }
}
