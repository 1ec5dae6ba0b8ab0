/*
 * All key-value settings live in one SharedPreferences file named BJCR_SETTING, opened lazily from
 * the application context on first use. Every method is static and works through one cached
 * preferences object and one cached Editor. Each write commits synchronously and returns the
 * commit result. Getters return a fixed default for absent keys: "", -1 or false. getInstance
 * returns an object that holds no state of its own.
 */
package com.android.bjcr.localstotage;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.bjcr.BjcrApplication;

public class LocalStorage {

    private static LocalStorage instance;
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private static String NAME = "BJCR_SETTING";

    public static LocalStorage getInstance() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (null == instance) {
            synchronized (LocalStorage.class) {
                if (instance == null) {
                    instance = new LocalStorage();
                }
            }
        }
        return instance;
    }

    public static boolean putString(String key, String value) {
        getEditor().putString(key, value);
        // commit writes to disk on the calling thread and returns false if the write failed.
        return editor.commit();
    }

    public static String getString(String key) {
        // A missing key gives "", the same value as a stored empty string.
        return getPreferences().getString(key, "");
    }


    public static boolean putInt(String key, int value) {
        getEditor().putInt(key, value);
        return editor.commit();
    }

    public static int getInt(String key) {
        // A missing key gives -1, so a stored -1 cannot be told apart from an absent key; the same
        // holds for getFloat and getLong.
        return getPreferences().getInt(key, -1);
    }

    public static boolean putBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }


    public static boolean putFloat(String key, float value) {
        getEditor().putFloat(key, value);
        return editor.commit();
    }

    public static float getFloat(String key) {
        return getPreferences().getFloat(key, -1);
    }


    public static boolean putLong(String key, long value) {
        getEditor().putLong(key, value);
        return editor.commit();
    }

    public static long getLong(String key) {
        return getPreferences().getLong(key, -1);
    }


    /**
     * All removals collect in the shared editor and go out in a single commit; with no keys, an
     * empty commit still runs.
     */
    public static boolean removeKeys(String... keys) {
        for (String key : keys) {
            getEditor().remove(key);
        }
        return getEditor().commit();
    }

    public static boolean removeAll() {
        // clear removes every key in BJCR_SETTING, not just keys this class wrote.
        getEditor().clear();
        return getEditor().commit();
    }


    private static SharedPreferences getPreferences() {
        if (null == preferences) {
            // This needs BjcrApplication.context() to be ready on the first call; after that the
            // preferences object is reused.
            preferences = BjcrApplication.context().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    private static SharedPreferences.Editor getEditor() {
        if (editor == null) {
            // One Editor is shared by every writer, so any edits pending in it are sent by
            // whichever commit comes next.
            editor = getPreferences().edit();
        }
        return editor;
    }
}
