// Stand-in for the push SDK's PushManager: a client id per install, and delivery of the messages the backend queues for it.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    // read once, as the app's X does, so both talk to the same backend
    private static final String HOST = System.getProperty("app.api.host", "http://203.0.113.1:8080");
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean initialized;
    private Class<?> intentService;
    private Thread poller;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * userServiceClass is ignored here, whereas the SDK starts that PushService subclass as its
     * push service. Polling begins only once registerPushIntentService has also been called.
     */
    public synchronized void initialize(Context context, Class<?> userServiceClass) {
        this.context = context.getApplicationContext();
        initialized = true;
        startPolling();
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.context = context.getApplicationContext();
        intentService = serviceClass;
        startPolling();
    }

    /** Generated once per install and kept in SharedPreferences. */
    public synchronized String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_sdk", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).commit();
        }
        return cid;
    }

    public synchronized void stopService(Context context) {
        initialized = false;
        if (poller != null) poller.interrupt();
        poller = null;
    }

    private void startPolling() {
        if (!initialized || intentService == null || (poller != null && poller.isAlive())) return;
        poller = new Thread(this::poll, "getui-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private synchronized boolean running() {
        return poller == Thread.currentThread();
    }

    private void poll() {
        while (running()) {
            // the install (a new application in each test) may have changed since the last pull
            List<String> payloads = null;
            try {
                payloads = pull(getClientid(context));
            } catch (Exception e) {
                Log.d("PushManager", "pull failed: " + e);
            }
            if (payloads != null) {
                for (String p : payloads) {
                    deliver(new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, p.getBytes(StandardCharsets.UTF_8)));
                }
            }
            try {
                Thread.sleep(Long.parseLong(System.getProperty("push.poll.ms", "1000")));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void deliver(Intent extras) {
        main.post(() -> {
            Context c;
            Class<?> target;
            synchronized (this) {
                c = context;
                target = intentService;
            }
            c.startService(new Intent(c, target).putExtras(extras));
        });
    }

    private static List<String> pull(String cid) throws Exception {
        URL url = new URL(HOST + "/CarHailing/push/pull?cid=" + URLEncoder.encode(cid, "UTF-8"));
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setConnectTimeout(3000);
        con.setReadTimeout(5000);
        try {
            if (con.getResponseCode() != 200) throw new IOException("HTTP " + con.getResponseCode());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = con.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(new String(body.toByteArray(), StandardCharsets.UTF_8));
            List<String> payloads = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) payloads.add(array.getString(i));
            return payloads;
        } finally {
            con.disconnect();
        }
    }
}
