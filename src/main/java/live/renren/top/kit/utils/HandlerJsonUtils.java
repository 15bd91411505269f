/*
 * Gson-based helpers that turn JSON text into beans or lists, chosen by the text's first
 * character, and print objects as indented JSON.
 */
package live.renren.top.kit.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import ikidou.reflect.TypeBuilder;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.kit.base.BaseNetUtil;

public class HandlerJsonUtils {

    public static String nullString = "null";

    /**
     * Returns null for empty input or a parse error. Non-array text is parsed as one object and
     * wrapped in a one-element list, and an array is parsed element by element into tClass.
     */
    public static <T> List<T> handlerArray(String data, Class<T> tClass) {
        if (CommonUtils.isEmptyOrNull(data)) {
            return null;
        }
        Gson gson = new Gson();

        try {

            if (!isArray(data)){
                T t = gson.fromJson(data, TypeBuilder.newInstance(tClass).build());
                List<T> list = new ArrayList<>();
                list.add(t);
                return list;
            }


            List<T> list = new ArrayList<>();
            JsonArray array = JsonParser.parseString(data).getAsJsonArray();
            for (JsonElement e : array) {
                T bean = gson.fromJson(e, tClass);
                list.add(bean);
            }
            return list;
        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns null for blank text, "null" or "{}". Text starting with "[" becomes an ArrayList of
     * tClass and text starting with "{" a single tClass; anything else, or a parse error (logged),
     * gives null. The cast to T is unchecked, so a wrong T fails at the caller.
     */
    public static <T> T handlerJson(String data, Class<?> tClass) {
        Object object = null;
        try {

            if (!CommonUtils.StringNotNull(data) || nullString.equals(data) || "{}".equals(data)) {
                return null;
            }

            if (isArray(data)) {
                object = BaseNetUtil.parseFromJson(data
                        , TypeBuilder.newInstance(ArrayList.class)
                                .addTypeParam(tClass).build());
            } else if (isObj(data)) {
                object = BaseNetUtil.parseFromJson(data, TypeBuilder.newInstance(tClass).build());
            }
        } catch (Exception e) {
            LogUtils.e("handlerJson = " + data + "___e = " + e.getMessage());
        }
        return (T) object;
    }

    /**
     * Checks only the first character, so " [1]" with leading whitespace counts as neither an
     * array nor an object.
     */
    public static boolean isArray(String value) {
        return CommonUtils.StringNotNull(value) && value.startsWith("[");
    }

    public static boolean isJson(String value) {
        return isArray(value) || isObj(value);
    }

    public static boolean isObj(String value) {
        return CommonUtils.StringNotNull(value) && value.startsWith("{");
    }

    /**
     * json 格式化输出
     *
     * @param obj
     */
    public static String toJsonString(Object obj) {
        GsonBuilder builder = new GsonBuilder();
        // Pretty printing adds line breaks and indentation to the output.
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        String json = gson.toJson(obj); //最终的json字符串
        return json;
    }


}
