// Stand-in for the push SDK's GTIntentService: turns the Intents PushManager sends into callbacks, on the main thread.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    static final String EXTRA_KIND = "gt.kind";
    static final String EXTRA_CLIENT_ID = "gt.clientid";
    static final String EXTRA_TASK_ID = "gt.taskid";
    static final String EXTRA_MESSAGE_ID = "gt.messageid";
    static final String EXTRA_PAYLOAD = "gt.payload";
    static final String EXTRA_ONLINE = "gt.online";
    static final int KIND_MESSAGE = 1;
    static final int KIND_CLIENT_ID = 2;
    static final int KIND_ONLINE = 3;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String cid = intent.getStringExtra(EXTRA_CLIENT_ID);
            switch (intent.getIntExtra(EXTRA_KIND, 0)) {
                case KIND_MESSAGE:
                    onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra(EXTRA_TASK_ID),
                            intent.getStringExtra(EXTRA_MESSAGE_ID), cid, intent.getByteArrayExtra(EXTRA_PAYLOAD)));
                    break;
                case KIND_CLIENT_ID:
                    onReceiveServicePid(this, Process.myPid());
                    onReceiveClientId(this, cid);
                    break;
                case KIND_ONLINE:
                    onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientid) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
