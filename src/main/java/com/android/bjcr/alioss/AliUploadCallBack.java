package com.android.bjcr.alioss;

/**
 * Result of AliOssHelper.photoUpload. Called on the OSS worker thread, not the UI thread.
 */
public interface AliUploadCallBack {

    /**
     * @param url  public address of the uploaded file
     * @param size size of the uploaded file in bytes
     */
    void onSuccess(String url, long size);

    /**
     * Percentage uploaded so far, 0 to 100.
     */
    void onProgress(int progress);

    void onFailure(String msg);
}
