// Stand-in for the chat SDK's EMMessage: a text message, kept with its conversation on the device.
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class EMMessage {
    public enum Direct {SEND, RECEIVE}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private Direct direct;
    private Status status;
    private EMMessageBody body;

    private EMMessage() {
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = new EMMessage();
        m.msgId = UUID.randomUUID().toString();
        m.from = EMClient.getInstance().getCurrentUser();
        m.to = to;
        m.msgTime = System.currentTimeMillis();
        m.direct = Direct.SEND;
        m.status = Status.CREATE;
        m.body = new EMTextMessageBody(content);
        return m;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public EMMessageBody getBody() {
        return body;
    }

    void setFrom(String from) {
        this.from = from;
    }

    /**
     * Only text bodies can be stored here, unlike the SDK's messages, which can also carry image,
     * voice and other bodies.
     */
    JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", msgId).put("from", from).put("to", to).put("time", msgTime)
                .put("direct", direct.name()).put("status", status.name())
                .put("text", ((EMTextMessageBody) body).getMessage());
    }

    static EMMessage fromJson(JSONObject o) throws JSONException {
        EMMessage m = new EMMessage();
        m.msgId = o.getString("id");
        m.from = o.optString("from", null);
        m.to = o.optString("to", null);
        m.msgTime = o.getLong("time");
        m.direct = Direct.valueOf(o.getString("direct"));
        m.status = Status.valueOf(o.getString("status"));
        m.body = new EMTextMessageBody(o.optString("text", ""));
        return m;
    }
}
