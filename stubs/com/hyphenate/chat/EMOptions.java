// Stand-in for the chat SDK's EMOptions: start-up settings of EMClient.
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin = true;

    public boolean getAutoLogin() {
        return autoLogin;
    }
}
