/*
 * Lazily creates one process-wide holder for a Retrofit instance built on an OkHttpClient and
 * hands out service proxies made from it. An interceptor adds device, channel, app version, auth
 * token and JSON headers to each request, next to a logging interceptor. Service getters call
 * getRetrofit().create every time, so proxies are new on each call while the Retrofit is reused
 * until updateRetrofit or clearInstance replaces it. Static helpers build JSON request bodies,
 * read the token header and forward failures to a CallBack.
 */
package com.android.bjcr.network;

import android.util.Log;

import com.android.bjcr.BjcrApplication;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.network.cookie.PersistentCookieStore;
import com.android.bjcr.network.service.ChargeService;
import com.android.bjcr.network.service.CommonService;
import com.android.bjcr.network.service.Community2Service;
import com.android.bjcr.network.service.CommunityService;
import com.android.bjcr.network.service.DeliveryService;
import com.android.bjcr.network.service.DeviceService;
import com.android.bjcr.network.service.FindService;
import com.android.bjcr.network.service.GatewayService;
import com.android.bjcr.network.service.HomeService;
import com.android.bjcr.network.service.IntegrateBandService;
import com.android.bjcr.network.service.LockMSService;
import com.android.bjcr.network.service.LockService;
import com.android.bjcr.network.service.ShopService;
import com.android.bjcr.network.service.UserService;
import com.android.bjcr.network.service.WashCarService;
import com.android.bjcr.network.service.WaterPurifierService;
import com.android.bjcr.util.AppUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

  /**
   * volatile so that the double-checked locking in getInstance never hands out a partly built
   * instance.
   */
  private static volatile RetrofitUtil retrofitUtil = null;

  private RetrofitUtil() {
  }

  /**
   * The outer null check skips the lock once the instance exists. The inner check stops two
   * threads that both saw null from each creating an instance.
   */
  public static RetrofitUtil getInstance() {
    if (retrofitUtil == null) {
      synchronized (RetrofitUtil.class) {
        if (retrofitUtil == null) {
          retrofitUtil = new RetrofitUtil();
        }
      }
    }

    return retrofitUtil;
  }

  /**
   * After this, the next getInstance makes a new holder whose retrofit is null. The next service
   * getter then rebuilds Retrofit and the client with the current base URL.
   */
  public static void clearInstance() {
    retrofitUtil = null;
  }

  /**
   * Reassigned on every getOkHttpClient call, so it holds only the most recently built client.
   */
  private OkHttpClient okHttpClient;

  private Retrofit retrofit;

  /**
   * Builds a new client on every call rather than reusing okHttpClient. The header interceptor
   * reads the token and app version per request, so a token saved after the client is built is
   * still sent. Connect timeout is 15 seconds; read and write timeouts are 30 seconds.
   */
  public synchronized OkHttpClient getOkHttpClient() {
    //log拦截器
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
      @Override
      public void log(String log) {
        // Each line the logging interceptor emits goes to logcat at info level under a fixed tag.
        Log.i("xxx", log);
      }
    });

    //头部信息拦截器
    okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .addHeader("device", "Android")
                    .addHeader("channel", BjcrApplication.CHANNEL)
                    .addHeader("AppVersion", AppUtil.getAppVersionName())
                    .addHeader("Authorization", LocalStorageUtil.getBjcrToken())
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .build()))
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    return okHttpClient;
  }

  /**
   * Builds Retrofit once, using the base URL current at that moment. Later base URL changes take
   * effect only through updateRetrofit or clearInstance.
   */
  public synchronized Retrofit getRetrofit() {
    if (retrofit == null) {
      retrofit = new Retrofit.Builder()
              .baseUrl(BjcrConstants.getBaseUrl())
              .addConverterFactory(GsonConverterFactory.create())
              .client(getOkHttpClient())
              .build();
    }
    return retrofit;
  }

  //用户模块
  public UserService getUserService() {
    // Each call creates a new proxy from the shared Retrofit. A proxy kept by a caller stays tied
    // to the base URL in effect when it was obtained.
    return getRetrofit().create(UserService.class);
  }

  //主页模块
  public HomeService getHomeService() {
    return getRetrofit().create(HomeService.class);
  }

  //设备模块
  public DeviceService getDeviceService() {
    return getRetrofit().create(DeviceService.class);
  }

  //智能手环模块
  public IntegrateBandService getIntegrateBandService() {
    return getRetrofit().create(IntegrateBandService.class);
  }

  //锁模块
  public LockService getLockService() {
    return getRetrofit().create(LockService.class);
  }

  public LockMSService getLockMSService() {
    return getRetrofit().create(LockMSService.class);
  }

  //网关模块
  public GatewayService getGatewayService() {
    return getRetrofit().create(GatewayService.class);
  }

  //净化直饮水模块
  public WaterPurifierService getWaterPurifierService() {
    return getRetrofit().create(WaterPurifierService.class);
  }

  public FindService getFindService() {
    return getRetrofit().create(FindService.class);
  }

  //充电桩模块
  public ChargeService getChargeService() {
    return getRetrofit().create(ChargeService.class);
  }

  //洗车模块
  public WashCarService getWashCarService() {
    return getRetrofit().create(WashCarService.class);
  }

  //小区模块
  public CommunityService getCommunityService() {
    return getRetrofit().create(CommunityService.class);
  }

  public Community2Service getCommunity2Service() {
    return getRetrofit().create(Community2Service.class);
  }

  //配送模块
  public DeliveryService getDeliveryService() {
    return getRetrofit().create(DeliveryService.class);
  }

  //共享货柜
  public ShopService getShopService() {
    return getRetrofit().create(ShopService.class);
  }

  //通用
  public CommonService getCommonService() {
    return getRetrofit().create(CommonService.class);
  }

  /**
   * 更新baseUrl重新创建Retrofit
   */
  public void updateRetrofit() {
    // Always replaces retrofit, reading the base URL again and building a new OkHttpClient.
    // Services fetched earlier keep the old instance.
    retrofit = new Retrofit.Builder()
            .baseUrl(BjcrConstants.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(getOkHttpClient())
            .build();
  }

  /**
   * 从response里取到header中的token值
   */
  public static String getTokenFromResponse(Response response) {
    // OkHttp header lookup ignores case. A missing header gives an empty string, so callers never
    // receive null.
    String token = response.headers().get("Authorization");
    return token == null ? "" : token;
  }

  /**
   * 参数转换为body
   */
  public static RequestBody getRequestBodyFromMap(Map<String, Object> map) {
    return RequestBody.create(StringUtil.getJsonStrFromMap(map), BjcrConstants.JSON);
  }

  /**
   * Uses the same message format as the no-body case in handleResponse, for example "Internal
   * Server Error-code=500", with an empty code.
   */
  public static void handleErrorResponse(CallBack callBack, Response response) {
    callBack.onFailure(response.raw().message() + "-code=" + response.raw().code(), "");
  }

  /**
   * Delegates so that callers can use either class for throwable failures with identical messages.
   */
  public static void handleErrorThrowable(CallBack callBack, Throwable t) {
    HttpResultHandleUtil.handleErrorThrowable(callBack, t);
  }

  //持久化cookie
  public static class CookiesManager implements CookieJar {

    /**
     * Each CookiesManager creates its own PersistentCookieStore bound to the application context.
     */
    private final PersistentCookieStore cookieStore = new PersistentCookieStore(BjcrApplication.context());

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
      // A null or empty list is skipped; otherwise each cookie is stored under the URL it arrived
      // from.
      if (cookies != null && cookies.size() > 0) {
        for (Cookie item : cookies) {
          cookieStore.add(url, item);
        }
      }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
      // Returns every stored cookie whatever the url, so all of them go out with any request this
      // jar serves.
      return cookieStore.getCookies();
    }

  }
}
