package com.android.bjcr.util;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache folders. Stored settings (LocalStorage) are left alone.
 */
public class CacheCleanUtil {

    /**
     * Deletes everything inside the internal cache folder and, when present, the external one.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
