package com.android.bjcr.util;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    //把一个对象转换为json字符串
    public static String getJsonStrFromModel(Object model){
        Gson gson = new Gson();
        String c = gson.toJson(model);
        return c;
    }

    //获取Json字符串中jsonobject
    public static JSONObject getJSONObjectFromModel(Object model){
        try {
            JSONObject obj = new JSONObject(getJsonStrFromModel(model));
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取Json字符串中jsonarray
    public static JSONArray getJSONArrayFromModel(Object model){
        try {
            JSONArray obj = new JSONArray(getJsonStrFromModel(model));
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
