// Stand-in for the chat SDK's EMChatManager: the logged-in user's conversations, saved as JSON in the app's files.
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMMessageListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private boolean loaded;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    synchronized void reset() {
        conversations.clear();
        loaded = false;
    }

    public synchronized void loadAllConversations() {
        conversations.clear();
        loaded = true;
        String user = client.getCurrentUser();
        if (user == null) return;
        try {
            File f = file(user);
            if (!f.exists()) return;
            JSONObject all = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                String id = it.next();
                EMConversation c = new EMConversation(id);
                JSONArray a = all.getJSONArray(id);
                for (int i = 0; i < a.length(); i++) c.add(EMMessage.fromJson(a.getJSONObject(i)));
                conversations.put(id, c);
            }
        } catch (Exception e) {
            Log.w("EMChatManager", "cannot read conversations of " + user, e);
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        ensureLoaded();
        return conversations;
    }

    public EMConversation getConversation(String id) {
        ensureLoaded();
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = getConversation(id);
        if (c == null && createIfNotExists && id != null) {
            c = new EMConversation(id);
            conversations.put(id, c);
        }
        return c;
    }

    /** Stores the message in its conversation; without a logged-in user it fails and is kept in memory only. */
    public void sendMessage(EMMessage message) {
        synchronized (this) {
            String user = client.getCurrentUser();
            if (message.getFrom() == null) message.setFrom(user);
            // Status is settled at once and nothing leaves the device, so the other side never
            // gets onMessageReceived. The SDK sends asynchronously and reports through the
            // message's status callback.
            message.setStatus(user == null ? EMMessage.Status.FAIL : EMMessage.Status.SUCCESS);
            getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).add(message);
            if (user != null) save(user);
        }
        for (EMMessageListener l : listeners) l.onMessageChanged(message, message.status());
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private synchronized void ensureLoaded() {
        if (!loaded) loadAllConversations();
    }

    private void save(String user) {
        try {
            JSONObject all = new JSONObject();
            synchronized (conversations) {
                for (EMConversation c : conversations.values()) {
                    JSONArray a = new JSONArray();
                    for (EMMessage m : c.getAllMessages()) a.put(m.toJson());
                    if (a.length() > 0) all.put(c.conversationId(), a);
                }
            }
            try (OutputStream out = new FileOutputStream(file(user))) {
                out.write(all.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            Log.w("EMChatManager", "cannot save conversations of " + user, e);
        }
    }

    private File file(String user) throws Exception {
        File dir = new File(client.context().getFilesDir(), "em_chat");
        dir.mkdirs();
        return new File(dir, URLEncoder.encode(user, "UTF-8") + ".json");
    }
}
