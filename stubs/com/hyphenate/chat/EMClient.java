// Stand-in for the chat SDK's EMClient: accounts and conversations kept on the device.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private Context context;
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** With auto-login (the default) the user logged in before stays logged in. */
    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        boolean autoLogin = options == null || options.getAutoLogin();
        currentUser = autoLogin ? prefs().getString("current", null) : null;
        chatManager.reset();
    }

    public void createAccount(String username, String password) throws HyphenateException {
        if (TextUtils.isEmpty(username)) throw new HyphenateException(EMError.INVALID_USER_NAME, "Username is empty");
        if (TextUtils.isEmpty(password)) throw new HyphenateException(EMError.INVALID_PASSWORD, "Password is empty");
        synchronized (this) {
            if (prefs().contains("user." + username)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "User already exist");
            }
            // The account lives only in this app's preferences on this device, whereas the SDK
            // registers it with the server.
            prefs().edit().putString("user." + username, password).commit();
        }
    }

    /** Answers on a background thread: 204 unknown user, 202 wrong password. */
    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread(() -> {
            String stored;
            synchronized (EMClient.this) {
                stored = username == null ? null : prefs().getString("user." + username, null);
            }
            if (stored == null) {
                callback.onError(EMError.USER_NOT_FOUND, "User dosn't exist");
            } else if (!stored.equals(password)) {
                callback.onError(EMError.USER_AUTHENTICATION_FAILED, "Invalid username or password");
            } else {
                setCurrentUser(username);
                callback.onSuccess();
            }
        }, "EMClient-login").start();
    }

    public int logout(boolean unbindToken) {
        // unbindToken is ignored here; the SDK uses it to unbind the device's push token.
        setCurrentUser(null);
        return EMError.EM_NO_ERROR;
    }

    public void logout(final boolean unbindToken, final EMCallBack callback) {
        new Thread(() -> {
            logout(unbindToken);
            if (callback != null) callback.onSuccess();
        }, "EMClient-logout").start();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    Context context() {
        if (context == null) throw new IllegalStateException("EMClient.init(Context, EMOptions) was not called");
        return context;
    }

    private SharedPreferences prefs() {
        return context().getSharedPreferences("em_client", Context.MODE_PRIVATE);
    }

    private synchronized void setCurrentUser(String user) {
        currentUser = user;
        chatManager.reset();
        if (user == null) prefs().edit().remove("current").commit();
        else prefs().edit().putString("current", user).commit();
    }
}
