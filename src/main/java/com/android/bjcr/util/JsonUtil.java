/*
 * Turns any object into JSON text with Gson, and into org.json objects or arrays by parsing that
 * text.
 */
package com.android.bjcr.util;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    //把一个对象转换为json字符串
    public static String getJsonStrFromModel(Object model){
        Gson gson = new Gson();
        return gson.toJson(model);
    }

    //获取Json字符串中jsonobject
    public static JSONObject getJSONObjectFromModel(Object model){
        // Returns null when the Gson output is not a JSON object, e.g. for a list model; the array
        // version likewise returns null for text that is not an array.
        try {
            return new JSONObject(getJsonStrFromModel(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取Json字符串中jsonarray
    public static JSONArray getJSONArrayFromModel(Object model){
        try {
            return new JSONArray(getJsonStrFromModel(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
