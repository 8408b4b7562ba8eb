/*
 * Stores and reads string values in the private share_data preferences file. setParam writes
 * object.toString(), and getParam returns a String or null.
 */
package xiang.ai.chen.ww.huanxin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写 SharedPreferences（聊天用的昵称、头像）
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    /**
     * 保存数据，value 为 null 时删除这个 key
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object == null) {
            editor.remove(key);
        } else {
            // Any type is saved as text, so Integer 5 is stored as "5" and getParam later returns
            // that String, not an Integer.
            editor.putString(key, object.toString());
        }
        // apply writes to disk in the background, but getParam sees the new value at once.
        editor.apply();
    }

    /**
     * 读取数据
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default is converted to text too, and a null default gives null for a missing key.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
