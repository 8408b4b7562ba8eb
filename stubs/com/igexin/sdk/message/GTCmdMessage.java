// Stand-in for the push SDK's GTCmdMessage: the result of a push command (the stand-in issues none).
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
