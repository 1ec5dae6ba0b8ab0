/*
 * Wraps the device REST calls in static methods. Each method gets the device service from the
 * shared RetrofitUtil instance, enqueues the call asynchronously and returns at once. An HTTP
 * response goes to a new HttpResultHandleUtil's handleResponse, and a transport failure goes to
 * its static handleErrorThrowable, so callers get results only through their CallBack. Binding and
 * unbinding also build a custom analytics hit before the request, set its outcome inside the
 * callback, and send it through sendAliManMtaMsg before the result is passed on.
 */
package com.android.bjcr.network.http;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceConfigModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.UpdateModel;
import com.android.bjcr.model.integrateband.WeatherModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;
import com.android.bjcr.util.LocalStorageUtil;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceHttp {

	/**
	 * The device list for userId arrives later through callBack. The parameter is final because
	 * the anonymous Callback below captures it.
	 */
	public static void getUserDeviceList(long userId, final CallBack<CallBackModel<List<DeviceModel>>> callBack) {
		Call<CallBackModel<List<DeviceModel>>> call = RetrofitUtil.getInstance().getDeviceService().getUserDeviceList(userId);
		call.enqueue(new Callback<CallBackModel<List<DeviceModel>>>() {
			@Override
			public void onResponse(Call<CallBackModel<List<DeviceModel>>> call, Response<CallBackModel<List<DeviceModel>>> response) {
				// Retrofit calls onResponse for any HTTP response, including non-2xx codes, so
				// reading the CallBackModel status is left entirely to HttpResultHandleUtil.
				new HttpResultHandleUtil<List<DeviceModel>>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<List<DeviceModel>>> call, Throwable t) {
				// This runs only when no HTTP response was obtained, such as on a network error or
				// a failure converting the body.
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}

	/**
	 * This follows the same enqueue-and-delegate flow as getUserDeviceList, but the list is scoped
	 * by homeId.
	 */
	public static void getHomeDeviceList(long homeId, final CallBack<CallBackModel<List<DeviceModel>>> callBack) {
		Call<CallBackModel<List<DeviceModel>>> call = RetrofitUtil.getInstance().getDeviceService().getHomeDeviceList(homeId);
		call.enqueue(new Callback<CallBackModel<List<DeviceModel>>>() {
			@Override
			public void onResponse(Call<CallBackModel<List<DeviceModel>>> call, Response<CallBackModel<List<DeviceModel>>> response) {
				new HttpResultHandleUtil<List<DeviceModel>>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<List<DeviceModel>>> call, Throwable t) {
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}

	/**
	 * The map is sent as the request body through getRequestBodyFromMap. Its productModel and
	 * snCode entries also label the analytics hit.
	 */
	public static void bindDevice(Map<String, Object> map, final CallBack<CallBackModel<DeviceModel>> callBack) {
		// The hit is created before the request and captured by both callback branches, so
		// whichever way the call ends, that branch fills in the result and sends the hit once.
		final MANHitBuilders.MANCustomHitBuilder hitBuilder = new MANHitBuilders.MANCustomHitBuilder("BindDevice");
		// A missing key is concatenated as the text null. For example, productModel A1 with no
		// snCode gives A1-null, and A1 with 123 gives A1-123.
		hitBuilder.setProperty("bindValue",map.get("productModel")+"-" +map.get("snCode"));
		RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
		Call<CallBackModel<DeviceModel>> call = RetrofitUtil.getInstance().getDeviceService().bindDevice(body);
		call.enqueue(new Callback<CallBackModel<DeviceModel>>() {
			@Override
			public void onResponse(Call<CallBackModel<DeviceModel>> call, Response<CallBackModel<DeviceModel>> response) {
				// Retrofit leaves the body null for unsuccessful HTTP codes, so such responses are
				// tracked as failures with an empty error.
				if(response.body()!=null){
					// Only a present body with a true status counts as success. Otherwise the
					// server message is stored as the error text.
					if(response.body().getStatus()){
						hitBuilder.setProperty("result","true");
						hitBuilder.setProperty("error","");
					}else{
						hitBuilder.setProperty("result","false");
						hitBuilder.setProperty("error",response.body().getMessage());
					}
				}else{
					hitBuilder.setProperty("result","false");
					hitBuilder.setProperty("error","");
				}
				// The hit is sent before the result reaches callBack, so it is recorded whatever
				// the caller then does.
				sendAliManMtaMsg(hitBuilder);
				new HttpResultHandleUtil<DeviceModel>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<DeviceModel>> call, Throwable t) {
				// A transport failure is tracked as result false with an empty error, the same as
				// the null-body case.
				hitBuilder.setProperty("result","false");
				hitBuilder.setProperty("error","");
				sendAliManMtaMsg(hitBuilder);
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}

	/**
	 * This mirrors bindDevice's tracking, with the hit labelled by productModel and deviceId
	 * instead of snCode. It sets only the result property and no error text.
	 */
	public static void unBindDevice(Map<String, Object> map, final CallBack<CallBackModel<String>> callBack){
		final MANHitBuilders.MANCustomHitBuilder hitBuilder = new MANHitBuilders.MANCustomHitBuilder("UnBindDevice");
		hitBuilder.setProperty("unBindValue",map.get("productModel")+"-" +map.get("deviceId"));
		RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
		Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getDeviceService().unbindDevice(body);
		call.enqueue(new Callback<CallBackModel<String>>() {
			@Override
			public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
				// Success needs a non-null body whose status is true. Every other response is
				// tracked as false.
				if(response.body()!=null){
					if(response.body().getStatus()){
						hitBuilder.setProperty("result","true");
					}else{
						hitBuilder.setProperty("result","false");
					}
				}else{
					hitBuilder.setProperty("result","false");
				}
				sendAliManMtaMsg(hitBuilder);
				new HttpResultHandleUtil<String>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
				hitBuilder.setProperty("result","false");
				// The failure path also sends the hit, so each unbind attempt is tracked whether
				// or not a response came back.
				sendAliManMtaMsg(hitBuilder);
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}

	/**
	 * The map becomes the request body, as in bind and unbind, but no analytics hit is recorded
	 * here.
	 */
	public static void updateDevice(Map<String, Object> map, final CallBack<CallBackModel<String>> callBack){
		RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
		Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getDeviceService().updateDevice(body);
		call.enqueue(new Callback<CallBackModel<String>>() {
			@Override
			public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
				new HttpResultHandleUtil<String>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}

	/**
	 * This has the same shape as getHomeDeviceList but calls the service's getOnlyHomeDeviceList.
	 * How the two results differ is set by the service method, not here.
	 */
	public static void getOnlyHomeDeviceList(long homeId, final CallBack<CallBackModel<List<DeviceModel>>> callBack) {
		Call<CallBackModel<List<DeviceModel>>> call = RetrofitUtil.getInstance().getDeviceService().getOnlyHomeDeviceList(homeId);
		call.enqueue(new Callback<CallBackModel<List<DeviceModel>>>() {
			@Override
			public void onResponse(Call<CallBackModel<List<DeviceModel>>> call, Response<CallBackModel<List<DeviceModel>>> response) {
				new HttpResultHandleUtil<List<DeviceModel>>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<List<DeviceModel>>> call, Throwable t) {
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}

	/**
	 * The list is scoped by roomId and follows the same enqueue-and-delegate pattern.
	 */
	public static void getRoomDeviceList(long roomId, final CallBack<CallBackModel<List<DeviceModel>>> callBack) {
		Call<CallBackModel<List<DeviceModel>>> call = RetrofitUtil.getInstance().getDeviceService().getRoomDeviceList(roomId);
		call.enqueue(new Callback<CallBackModel<List<DeviceModel>>>() {
			@Override
			public void onResponse(Call<CallBackModel<List<DeviceModel>>> call, Response<CallBackModel<List<DeviceModel>>> response) {
				new HttpResultHandleUtil<List<DeviceModel>>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<List<DeviceModel>>> call, Throwable t) {
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}

	/**
	 * Both deviceId and productModel go to the service, and the UpdateModel result reaches
	 * callBack through the shared handler.
	 */
	public static void checkUpgrade(long deviceId, String productModel, final CallBack<CallBackModel<UpdateModel>> callBack){
		Call<CallBackModel<UpdateModel>> call = RetrofitUtil.getInstance().getDeviceService().checkUpgrade(deviceId,productModel);
		call.enqueue(new Callback<CallBackModel<UpdateModel>>() {
			@Override
			public void onResponse(Call<CallBackModel<UpdateModel>> call, Response<CallBackModel<UpdateModel>> response) {
				new HttpResultHandleUtil<UpdateModel>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<UpdateModel>> call, Throwable t) {
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}

	public static void getDeviceConfig(long deviceId, final CallBack<CallBackModel<DeviceConfigModel>> callBack){
		Call<CallBackModel<DeviceConfigModel>> call = RetrofitUtil.getInstance().getDeviceService().getDeviceConfig(deviceId);
		call.enqueue(new Callback<CallBackModel<DeviceConfigModel>>() {
			@Override
			public void onResponse(Call<CallBackModel<DeviceConfigModel>> call, Response<CallBackModel<DeviceConfigModel>> response) {
				new HttpResultHandleUtil<DeviceConfigModel>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<DeviceConfigModel>> call, Throwable t) {
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}

	/**
	 * Properties are looked up by productKey and deviceName rather than deviceId. The result is an
	 * untyped String-to-Object map, so callers must cast the values themselves.
	 */
	public static void getDeviceAliProperties(String productKey,String deviceName, final CallBack<CallBackModel<Map<String,Object>>> callBack){
		Call<CallBackModel<Map<String,Object>>> call = RetrofitUtil.getInstance().getDeviceService().getDeviceAliProperties(productKey,deviceName);
		call.enqueue(new Callback<CallBackModel<Map<String,Object>>>() {
			@Override
			public void onResponse(Call<CallBackModel<Map<String,Object>>> call, Response<CallBackModel<Map<String,Object>>> response) {
				new HttpResultHandleUtil<Map<String,Object>>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<Map<String,Object>>> call, Throwable t) {
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}
	
	/**
	 * Weather lookups also go through the device service. The city string is passed on unchanged
	 * and a single WeatherModel comes back.
	 */
	public static void getWeather(String city, final CallBack<CallBackModel<WeatherModel>> callBack){
		Call<CallBackModel<WeatherModel>> call = RetrofitUtil.getInstance().getDeviceService().getWeather(city);
		call.enqueue(new Callback<CallBackModel<WeatherModel>>() {
			@Override
			public void onResponse(Call<CallBackModel<WeatherModel>> call, Response<CallBackModel<WeatherModel>> response) {
				new HttpResultHandleUtil<WeatherModel>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<WeatherModel>> call, Throwable t) {
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}


	/**
	 * This is the list form of getWeather and takes the same city argument.
	 */
	public static void getWeatherList(String city, final CallBack<CallBackModel<List<WeatherModel>>> callBack){
		Call<CallBackModel<List<WeatherModel>>> call = RetrofitUtil.getInstance().getDeviceService().getWeatherList(city);
		call.enqueue(new Callback<CallBackModel<List<WeatherModel>>>() {
			@Override
			public void onResponse(Call<CallBackModel<List<WeatherModel>>> call, Response<CallBackModel<List<WeatherModel>>> response) {
				new HttpResultHandleUtil<List<WeatherModel>>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<List<WeatherModel>>> call,Throwable t) {
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}

	//阿里云统一埋点
	private static void sendAliManMtaMsg(MANHitBuilders.MANCustomHitBuilder hitBuilder){
		// The stored user mobile is added here, so bind and unbind hits both carry it without each
		// caller setting it.
		hitBuilder.setProperty("userPhone", LocalStorageUtil.getUserMobile());
		// A fixed duration is attached to every hit rather than one measured from the request.
		hitBuilder.setDurationOnEvent(1000);
		// Bind and unbind events are both filed under the same page name.
		hitBuilder.setEventPage("bind");
		// build() turns the accumulated properties into the hit that the MAN analytics default
		// tracker sends.
		MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(hitBuilder.build());
	}
}
