/*
 * Exposes two static lookups on the find service from the shared RetrofitUtil instance. Each
 * lookup enqueues its call asynchronously, passes any HTTP response to a new HttpResultHandleUtil
 * and any transport failure to its static error handler, so results reach callers only through
 * their CallBack.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.find.FindFunctionModel;
import com.android.bjcr.model.find.FindInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindHttp {
	/**
	 * page and city go straight to the service, and no range check on page is done here.
	 */
	public static void getFindAdInfoList(int page, String city, final CallBack<CallBackModel<List<FindInfoModel>>> callBack) {
		Call<CallBackModel<List<FindInfoModel>>> call = RetrofitUtil.getInstance().getFindService().getFindAdInfoList(page,city);
		call.enqueue(new Callback<CallBackModel<List<FindInfoModel>>>() {
			@Override
			public void onResponse(Call<CallBackModel<List<FindInfoModel>>> call, Response<CallBackModel<List<FindInfoModel>>> response) {
				// Non-2xx responses also arrive here, and the handler decides how they reach
				// callBack.
				new HttpResultHandleUtil<List<FindInfoModel>>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<List<FindInfoModel>>> call, Throwable t) {
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}

	/**
	 * Unlike getFindAdInfoList, this takes no page argument, only city.
	 */
	public static void getFindFunctionList(String city, final CallBack<CallBackModel<List<FindFunctionModel>>> callBack) {
		Call<CallBackModel<List<FindFunctionModel>>> call = RetrofitUtil.getInstance().getFindService().getFindFunctionList(city);
		call.enqueue(new Callback<CallBackModel<List<FindFunctionModel>>>() {
			@Override
			public void onResponse(Call<CallBackModel<List<FindFunctionModel>>> call, Response<CallBackModel<List<FindFunctionModel>>> response) {
				new HttpResultHandleUtil<List<FindFunctionModel>>().handleResponse(callBack,response);
			}

			@Override
			public void onFailure(Call<CallBackModel<List<FindFunctionModel>>> call, Throwable t) {
				HttpResultHandleUtil.handleErrorThrowable(callBack,t);
			}
		});
	}
}
