/*
 * Uploads local files to an OSS bucket and reports their progress and outcome over the default
 * EventBus. getInstance lazily builds the single instance and, on that first call only, the shared
 * credential provider and OSS client. uploadFile must therefore be reached through getInstance so
 * that the client exists. Each upload writes under the release/ prefix and posts AliOssEvent
 * objects tagged 1 while in progress, 2 on success and 3 on failure. Every event carries the
 * public URL the object will have.
 */
package com.android.bjcr.alioss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.bjcr.BjcrApplication;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.event.AliOssEvent;

import org.greenrobot.eventbus.EventBus;

public class AliOssUtil {
    /**
     * STS service on the app's own backend; the credential provider requests temporary credentials
     * from this URL instead of holding fixed keys.
     */
    private static final String stsServer = BjcrConstants.getBaseUrl() + "v1/user/app/system/getSTS";
    private static final String endpoint = BjcrConstants.getOssEndpoint();
    private static final String bucketName = "ibjcr";
    /**
     * Credential provider and client are static and stay null until the first getInstance call
     * builds them.
     */
    private static OSSCredentialProvider credentialProvider;

    private static OSS oss;
    private static volatile AliOssUtil aliOssUtil;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building a client.
     */
    public static AliOssUtil getInstance() {
        if (aliOssUtil == null)
            synchronized (AliOssUtil.class) {
                if (aliOssUtil == null) {
                    OSSLog.enableLog();
                    aliOssUtil = new AliOssUtil();
                    //使用自己的获取STS临时账号的服务地址初始化OSSClient
                    credentialProvider = new OSSAuthCredentialsProvider(stsServer);
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(15 * 1000); // 连接超时
                    conf.setSocketTimeout(15 * 1000); // socket超时
                    conf.setMaxConcurrentRequest(5); // 最大并发请求数
                    conf.setMaxErrorRetry(2); // 失败后最大重试次数
                    // Built from the application context, so the long-lived static client keeps no
                    // reference to an activity.
                    oss = new OSSClient(BjcrApplication.context().getApplicationContext(), endpoint, credentialProvider, conf);
                }
            }
        return aliOssUtil;
    }

    /**
     * Shared by all uploads: each uploadFile call replaces it, and the completion callbacks read
     * the field at the moment they fire.
     */
    private static OSSAsyncTask task;

    public void uploadFile(String fileName, String filePath) {
        //创建上传请求对象
        PutObjectRequest put = new PutObjectRequest(bucketName, "release/" + fileName, filePath);
        String url = BjcrConstants.getOssPublicUrl() + "release/" + fileName;
        Log.e("资源地址=", filePath);
        //设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // The percentage is computed in long before the int cast. For 512 of 2048 bytes
                // this gives 512*100/2048 = 25, whereas dividing first would give 0 until the
                // upload ends.
                EventBus.getDefault().post(new AliOssEvent(1, (int) (currentSize * 100 / totalSize), null, url));
            }
        });
        //创建异步回调
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // The success event always reports 100 and passes along the task of the latest
                // upload.
                EventBus.getDefault().post(new AliOssEvent(2, 100, task, url));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The failure event is posted before any logging. Either exception argument may be
                // null, so each one is checked separately.
                EventBus.getDefault().post(new AliOssEvent(3, 100, task, url));
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }
}
