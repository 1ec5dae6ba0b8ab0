/*
 * Wraps the user endpoints of the user service from RetrofitUtil's shared instance: registration,
 * login and logout, profile read and edit, password change, verification codes, account
 * cancellation check and cancellation, and points balance and history. Each method passes its
 * arguments to one service method, either as plain values or as a request body built from a map,
 * enqueues the call and returns at once without a result. Responses go to
 * HttpResultHandleUtil.handleResponse with the caller's callback, and transport failures go to
 * HttpResultHandleUtil.handleErrorThrowable. Only register and login touch shared state: they save
 * the token read from the response and then ask the shared RetrofitUtil instance to update itself,
 * before the callback is handled.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.user.CancellationCheckModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.model.user.UserIntegralHistoryModel;
import com.android.bjcr.model.user.UserIntegralModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;
import com.android.bjcr.util.LocalStorageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no fields and only static methods, so the only state shared between calls is the
 * RetrofitUtil singleton and the token kept in LocalStorageUtil.
 */
public class UserHttp {

    //用户注册
    public static void register(final Map<String, Object> map, final CallBack<CallBackModel<UserInfoModel>> callBack) {
        // The caller's map becomes the request body as given, so its keys and values are exactly
        // what the register endpoint receives; nothing is added or checked here.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        // enqueue runs the call asynchronously, so register returns before any reply and the
        // result reaches the caller only through callBack.
        RetrofitUtil.getInstance().getUserService().register(body).enqueue(new Callback<CallBackModel<UserInfoModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<UserInfoModel>> call, Response<CallBackModel<UserInfoModel>> response) {
                // The token is read from the raw Response, not the parsed body, and this runs for
                // every response that reaches onResponse, before handleResponse sees it.
                String token = RetrofitUtil.getTokenFromResponse(response);
                // The token is saved before updateRetrofit and both happen before the caller's
                // callback is handled, so a request the callback makes next comes after the save
                // and the update.
                LocalStorageUtil.putBjcrToken(token);
                RetrofitUtil.getInstance().updateRetrofit();
                // A new handler is made for each response, typed with UserInfoModel so it matches
                // the callback's CallBackModel<UserInfoModel>.
                HttpResultHandleUtil<UserInfoModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<UserInfoModel>> call, Throwable t) {
                // onFailure means no HTTP response arrived, so no token is read or saved on this
                // path.
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //用户登录
    public static void login(final Map<String, Object> map, final CallBack<CallBackModel<UserInfoModel>> callBack) {
        // Same steps as register: the caller's map becomes the body unchanged, and the call is
        // enqueued asynchronously.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        RetrofitUtil.getInstance().getUserService().login(body).enqueue(new Callback<CallBackModel<UserInfoModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<UserInfoModel>> call, Response<CallBackModel<UserInfoModel>> response) {
                // Same order as register: save the token from the response, update the shared
                // Retrofit instance, then hand the response to the handler, so the callback runs
                // only after both.
                String token = RetrofitUtil.getTokenFromResponse(response);
                LocalStorageUtil.putBjcrToken(token);
                RetrofitUtil.getInstance().updateRetrofit();
                HttpResultHandleUtil<UserInfoModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<UserInfoModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //用户退出
    public static void logout(final CallBack<CallBackModel<String>> callBack) {
        // Unlike login, no token is read or saved from this response; the result goes only to the
        // handler and callback.
        RetrofitUtil.getInstance().getUserService().logout().enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                HttpResultHandleUtil<String> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //获取用户信息
    public static void getUserInfo(final CallBack<CallBackModel<UserInfoModel>> callBack) {
        // No user id is passed; the service method getUserInfo takes no arguments here.
        RetrofitUtil.getInstance().getUserService().getUserInfo().enqueue(new Callback<CallBackModel<UserInfoModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<UserInfoModel>> call, Response<CallBackModel<UserInfoModel>> response) {
                HttpResultHandleUtil<UserInfoModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<UserInfoModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //用户编辑
    public static void userEdit(final Map<String, Object> map, final CallBack<CallBackModel<String>> callBack) {
        // The fields to change come entirely from the caller's map, and the reply payload is a
        // plain String, so no updated UserInfoModel comes back.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        RetrofitUtil.getInstance().getUserService().userEdit(body).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                HttpResultHandleUtil<String> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //修改密码
    public static void passwordEdit(final String mobile, final String verifyCode, final String password, final CallBack<CallBackModel<String>> callBack) {
        // The body is built from exactly three keys, mobile, verifyCode and password; a null
        // argument is still put, since HashMap accepts null values.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("verifyCode", verifyCode);
        map.put("password", password);
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);
        RetrofitUtil.getInstance().getUserService().passwordEdit(body).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                HttpResultHandleUtil<String> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //发送验证码
    public static void sendCode(final String mobile, final int type, final CallBack<CallBackModel<String>> callBack) {
        // mobile and type go to the service as plain arguments rather than a body; type is passed
        // through unchanged with no range check here.
        RetrofitUtil.getInstance().getUserService().sendCode(mobile, type).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                HttpResultHandleUtil<String> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //校验验证码
    public static void validateCode(final String mobile, final String verifyCode, final int type, final CallBack<CallBackModel<String>> callBack) {
        // Takes the same type as sendCode plus the code entered; all three go through unchanged,
        // with no check for null or empty values here.
        RetrofitUtil.getInstance().getUserService().validateCode(mobile, verifyCode, type).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                HttpResultHandleUtil<String> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //注销用户权限检查
    public static void unsubscribeCheck(final long userId, final CallBack<CallBackModel<List<CancellationCheckModel>>> callBack) {
        // The payload is a list, so the handler is typed with List<CancellationCheckModel> to
        // match the callback.
        RetrofitUtil.getInstance().getUserService().unsubscribeCheck(userId).enqueue(new Callback<CallBackModel<List<CancellationCheckModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<CancellationCheckModel>>> call, Response<CallBackModel<List<CancellationCheckModel>>> response) {
                HttpResultHandleUtil<List<CancellationCheckModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<CancellationCheckModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //注销用户
    public static void unsubscribe(final long user_id, final CallBack<CallBackModel<String>> callBack) {
        // user_id is passed unchanged to the service's unsubscribe; no stored token is read or
        // changed here.
        RetrofitUtil.getInstance().getUserService().unsubscribe(user_id).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                HttpResultHandleUtil<String> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //用户积分
    public static void getUserIntegral(final long userId, final CallBack<CallBackModel<UserIntegralModel>> callBack) {
        // userId goes to the service unchanged; the reply payload is a single UserIntegralModel.
        RetrofitUtil.getInstance().getUserService().getUserIntegral(userId).enqueue(new Callback<CallBackModel<UserIntegralModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<UserIntegralModel>> call, Response<CallBackModel<UserIntegralModel>> response) {
                HttpResultHandleUtil<UserIntegralModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<UserIntegralModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    //用户积分记录
    public static void getUserIntegralRecord(final long userId, final int pageNum, final int pageSize, final CallBack<CallBackModel<UserIntegralHistoryModel>> callBack) {
        // pageNum and pageSize go straight to the service with no check for zero or negative
        // values, so any paging rule is the endpoint's own.
        RetrofitUtil.getInstance().getUserService().getUserIntegralRecord(userId, pageNum, pageSize).enqueue(new Callback<CallBackModel<UserIntegralHistoryModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<UserIntegralHistoryModel>> call, Response<CallBackModel<UserIntegralHistoryModel>> response) {
                HttpResultHandleUtil<UserIntegralHistoryModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
                httpResultHandleUtil.handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<UserIntegralHistoryModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

}
