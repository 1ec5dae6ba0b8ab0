/*
 * Uploads one local picture to the OSS bucket and reports progress, the public URL and size, or an
 * error text to an AliUploadCallBack. One lazily made shared instance owns a single OSS client,
 * which getOss builds once and reuses for later uploads. photoUpload derives a time-based key and
 * starts an asynchronous put, so it returns before any result arrives.
 */
package com.android.bjcr.alioss;

import android.app.Activity;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;

import java.io.File;

/**
 * Uploads pictures to the same OSS bucket as AliOssUtil, but reports to a callback instead of
 * EventBus. The client is built on the first upload, with STS credentials from the app server.
 */
public class AliOssHelper {

    private static final String endpoint = BjcrConstants.getOssEndpoint();
    private static final String bucketName = "ibjcr";
    /**
     * Public address of the bucket; the object key is appended to it.
     */
    private static final String cdnHost = BjcrConstants.getOssPublicUrl();

    /**
     * volatile lets the double-checked locking in getInstance see only a fully built instance,
     * never one whose constructor writes are not yet visible.
     */
    private static volatile AliOssHelper aliOssHelper;
    private OSS oss;

    private AliOssHelper() {
    }

    public static AliOssHelper getInstance() {
        // The second check, inside the lock, stops two threads that both saw null from each
        // creating an instance.
        if (aliOssHelper == null) {
            synchronized (AliOssHelper.class) {
                if (aliOssHelper == null) {
                    aliOssHelper = new AliOssHelper();
                }
            }
        }
        return aliOssHelper;
    }

    /**
     * synchronized so two first uploads starting at once cannot both build a client; the client
     * gets the application context, not the activity passed in.
     */
    private synchronized OSS getOss(Activity activity) {
        if (oss == null) {
            OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(BjcrConstants.getBaseUrl() + "v1/user/app/system/getSTS");
            ClientConfiguration conf = new ClientConfiguration();
            // 15 * 1000 ms gives 15 seconds for both the connect and the socket timeout.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            oss = new OSSClient(activity.getApplicationContext(), endpoint, credentialProvider, conf);
        }
        return oss;
    }

    /**
     * Uploads the file at localPath as dir/&lt;current millis&gt;&lt;extension&gt;, e.g.
     * "app_photo/1700000000000.jpg", and reports its public URL and size.
     */
    public void photoUpload(Activity activity, String dir, String localPath, AliUploadCallBack callBack) {
        File file = new File(localPath);
        String name = file.getName();
        // The extension is the text from the last dot: "IMG_01.jpg" gives dot 6 and ".jpg",
        // "a.tar.gz" keeps only ".gz", and a name with no dot gets no extension.
        int dot = name.lastIndexOf('.');
        String objectKey = dir + "/" + System.currentTimeMillis() + (dot >= 0 ? name.substring(dot) : "");
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // currentSize * 100 is computed in long before the int cast; e.g. 512 of 2048
                // bytes gives 51200 / 2048 = 25.
                callBack.onProgress((int) (currentSize * 100 / totalSize));
            }
        });
        getOss(activity).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is cdnHost followed directly by the object key, with no separator added
                // here; the size is read from the local file when the upload succeeds.
                callBack.onSuccess(cdnHost + objectKey, file.length());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                String msg;
                // A service error's raw message wins over a client error's message; the string
                // resource is used only when both are null.
                if (serviceException != null) {
                    msg = serviceException.getRawMessage();
                } else if (clientException != null) {
                    msg = clientException.getMessage();
                } else {
                    msg = activity.getString(R.string.upload_err);
                }
                callBack.onFailure(msg);
            }
        });
    }
}
