/*
 * Wraps one shared Gson instance for converting objects to JSON and back, turning parse failures
 * into null or into a partial list.
 */
package xiang.ai.chen.ww.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 工具。解析失败不抛异常：对象返回 null，列表返回空列表。
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String ObjToString(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * Any Gson exception, such as malformed text or a type mismatch, becomes null, so every caller
     * must check the result.
     */
    public static <T> T StringToObj(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * json 数组转 List
     */
    public static <T> List<T> Object2List(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            // A top level that is not an array makes getAsJsonArray throw at once, which gives an
            // empty list.
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(e, cls));
            }
        } catch (Exception e) {
            // 不是数组时返回已解析的部分
        }
        return list;
    }
}
