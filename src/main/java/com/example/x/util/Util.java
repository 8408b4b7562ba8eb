/*
 * Static helpers for checking phone numbers, formatting money, showing second counts as clock text
 * and converting dp to pixels; none of them keep state.
 */
package com.example.x.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class Util {
    /**
     * 手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isMobileNO(String mobiles) {
        // matches needs the whole string to fit, so spaces or a country prefix fail: 13812345678
        // passes, 12812345678 fails.
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * 金额保留 digits 位小数（四舍五入）。不是数字（如 "null"、""、null）时当作 0。
     */
    public static String formatMoney(String num, int digits) {
        BigDecimal money;
        try {
            // A null num throws on trim and also lands in the catch. Example: "12.345" with 2
            // digits gives "12.35", and toPlainString avoids exponent notation.
            money = new BigDecimal(num.trim());
        } catch (Exception e) {
            money = BigDecimal.ZERO;
        }
        return money.setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 秒数转成 mm:ss，超过一小时为 HH:mm:ss
     */
    public static String change(int second) {
        // Example: 3725 gives h 1, m 2, s 5, so "01:02:05"; 125 gives "02:05".
        int h = second / 3600;
        int m = second % 3600 / 60;
        int s = second % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which
        // becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
