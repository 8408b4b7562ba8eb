// Stand-in for blankj utilcode 1.x LogUtils (not served in the 1.x API): Log.e tagged with the caller's class.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void e(Object... contents) {
        String tag = new Throwable().getStackTrace()[1].getClassName();
        tag = tag.substring(tag.lastIndexOf('.') + 1);
        StringBuilder sb = new StringBuilder();
        if (contents == null) sb.append("null");
        else for (Object o : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        // Always logs here, with none of utilcode's log switches or bordered header.
        Log.e(tag, sb.toString());
    }
}
