// Stand-in for the AppUpdate library by azhon, 4.x (com.azhon.appupdate), not served here: only the members the app calls.
// Nothing is downloaded or installed here: download() only logs the request.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.util.Log;

public class DownloadManager {
    private final String apkName;
    private final String apkUrl;
    private final int smallIcon;

    private DownloadManager(Builder builder) {
        this.apkName = builder.apkName;
        this.apkUrl = builder.apkUrl;
        this.smallIcon = builder.smallIcon;
    }

    public void download() {
        Log.i("AppUpdate", "download not available: " + apkName + " from " + apkUrl);
    }

    public static class Builder {
        private final Activity activity;
        private String apkName;
        private String apkUrl;
        private int smallIcon;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
