// Stand-in for the chat UI kit's EaseUserUtils: user info from the EaseUI provider, avatars into views.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.InputStream;
import java.net.URLConnection;

public class EaseUserUtils {
    /** The provider's user, or a plain one named by its id when the provider knows none. */
    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(username);
        // This never returns null here. EaseUI returns null when no provider is set, and otherwise
        // returns whatever the provider gives, null included.
        return user != null ? user : new EaseUser(username);
    }

    /** A resource id is set at once, a URL is loaded in the background; without an avatar the view keeps its image. */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        final String avatar = getUserInfo(username).getAvatar();
        // Without an avatar the view is left as is here, unlike EaseUI, which shows its default
        // avatar.
        if (TextUtils.isEmpty(avatar)) return;
        if (TextUtils.isDigitsOnly(avatar)) {
            imageView.setImageResource(Integer.parseInt(avatar));
            return;
        }
        Thread t = new Thread(() -> {
            try {
                URLConnection con = new java.net.URL(avatar).openConnection();
                con.setConnectTimeout(5000);
                con.setReadTimeout(10000);
                try (InputStream in = con.getInputStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) imageView.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                Log.w("EaseUserUtils", "avatar " + avatar + ": " + e);
            }
        }, "EaseUserUtils-avatar");
        t.setDaemon(true);
        t.start();
    }
}
