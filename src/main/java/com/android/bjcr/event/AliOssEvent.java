/*
 * Carries an OSS upload's status code, progress value, the running async task and the resulting
 * URL, all as public fields.
 */
package com.android.bjcr.event;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

public class AliOssEvent {
    public int status;
    public int progress;
    public OSSAsyncTask task;
    public String url;

    public AliOssEvent(int status, int progress, OSSAsyncTask task, String url) {
        this.status = status;
        this.progress = progress;
        this.task = task;
        this.url = url;
    }
}
