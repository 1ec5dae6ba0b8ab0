/*
 * Wraps the community endpoints of the service from
 * RetrofitUtil.getInstance().getCommunity2Service() in static helpers. Each helper creates one
 * Retrofit Call, enqueues it asynchronously and turns the outcome into a call on the app's
 * CallBack. Every helper routes results the same way: a parsed body goes to onSuccess or onFailure
 * depending on the body's status flag, a missing body goes to RetrofitUtil.handleErrorResponse,
 * and a transport or conversion error goes to RetrofitUtil.handleErrorThrowable. Helpers that take
 * a Map or a single id first turn it into a RequestBody through
 * RetrofitUtil.getRequestBodyFromMap; the others pass ids straight to the service method. No state
 * is kept between calls, and no helper returns its Call, so a caller cannot cancel a request.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.CommunityAdModel;
import com.android.bjcr.model.community.CommunityBoundModel;
import com.android.bjcr.model.community.CommunityModel;
import com.android.bjcr.model.community.CommunityNoticeModel;
import com.android.bjcr.model.community.UserRealNameModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.RetrofitUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods and no fields, so callers never create an instance; each method
 * returns at once and reports its result later through the callback it was given.
 */
public class Community2Http {
    // 获取小区广告列表
    public static void getCommunityAdList(long communityId, final CallBack<CallBackModel<List<CommunityAdModel>>> callback) {
        // A fresh Call is built on every invocation because Retrofit allows a Call to be enqueued
        // only once; enqueuing a shared Call a second time throws IllegalStateException.
        Call<CallBackModel<List<CommunityAdModel>>> call = RetrofitUtil.getInstance().getCommunity2Service().getCommunityAdList(communityId);

        // enqueue runs the request in the background and returns immediately; Retrofit then
        // invokes exactly one of onResponse or onFailure below for this call.
        call.enqueue(new Callback<CallBackModel<List<CommunityAdModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<CommunityAdModel>>> call, Response<CallBackModel<List<CommunityAdModel>>> response) {
                // In Retrofit, body() is null for a non-2xx HTTP status, when the payload sits in
                // errorBody() instead, among other cases; a null here means the server's envelope
                // was never parsed.
                if (response.body() != null) {
                    // The server's code string is read before the status check but is forwarded
                    // only on the failure branch; on success, only the message goes along with the
                    // body.
                    String code = response.body().getCode();
                    // The envelope's status flag decides success, not the HTTP status: an HTTP 200
                    // whose body reports a false status is still routed to onFailure.
                    if (response.body().getStatus()) {
                        // The whole envelope is passed, not just its data, and nothing here checks
                        // the list inside it, so an empty or missing list reaches the caller
                        // unchanged.
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        // onFailure takes the message first and the code second, and every helper
                        // in this class uses that same order; keep it when adding helpers so
                        // handlers stay consistent.
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    // HTTP-level errors are delegated wholesale, so how status codes and error
                    // bodies are reported to the callback is decided in RetrofitUtil, not here.
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<List<CommunityAdModel>>> call, Throwable t) {
                // Retrofit calls this for network errors, or when building the request or
                // converting the response throws; there is no response in that case, so only the
                // Throwable is handed on.
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 获取广告详情
    public static void getCommunityAdDetail(long communityId, long adId, final CallBack<CallBackModel<CommunityAdModel>> callback) {
        // Both ids are longs passed by position, so swapping communityId and adId would still
        // compile but would request the wrong advert.
        Call<CallBackModel<CommunityAdModel>> call = RetrofitUtil.getInstance().getCommunity2Service().getCommunityAdDetail(communityId, adId);

        call.enqueue(new Callback<CallBackModel<CommunityAdModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<CommunityAdModel>> call, Response<CallBackModel<CommunityAdModel>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<CommunityAdModel>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 获取用户的小区(和房屋)绑定信息
    public static void getCommunityBoundInfo(long userId, final CallBack<CallBackModel<CommunityBoundModel>> callback) {
        // The lookup is keyed by user id rather than community id, and the result for that user
        // comes back as a single CommunityBoundModel rather than a list.
        Call<CallBackModel<CommunityBoundModel>> call = RetrofitUtil.getInstance().getCommunity2Service().getCommunityBoundInfo(userId);

        call.enqueue(new Callback<CallBackModel<CommunityBoundModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<CommunityBoundModel>> call, Response<CallBackModel<CommunityBoundModel>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<CommunityBoundModel>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 添加绑定小区或房屋
    public static void boundCommunityOrHouse(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // The caller's map is converted before the Call is created, so it must already hold every
        // field the endpoint needs; this helper adds no fields of its own.
        final RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        // The RequestBody is the only argument to the service method, and the success payload is
        // typed as a plain String.
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getCommunity2Service().boundCommunityOrHouse(requestBody);

        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 查询是否存在已绑定的小区或房屋
    public static void checkCommunityOrHouseBound(Map<String, Object> params, final CallBack<CallBackModel<Boolean>> callback) {
        // Body building works as in boundCommunityOrHouse, but the data is a Boolean; onSuccess
        // fires whenever the status is true, whatever that Boolean holds, so callers must read the
        // value themselves.
        final RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<Boolean>> call = RetrofitUtil.getInstance().getCommunity2Service().checkCommunityOrHouseBound(requestBody);

        call.enqueue(new Callback<CallBackModel<Boolean>>() {
            @Override
            public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 查询用户是否存在已绑定的小区或房屋
    public static void checkUserCommunityOrHouseBound(long userId, final CallBack<CallBackModel<Boolean>> callback) {
        // Unlike checkCommunityOrHouseBound, this variant passes only the user id to the service
        // method instead of a body built from a map.
        Call<CallBackModel<Boolean>> call = RetrofitUtil.getInstance().getCommunity2Service().checkUserCommunityOrHouseBound(userId);

        call.enqueue(new Callback<CallBackModel<Boolean>>() {
            @Override
            public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 修改绑定小区或房屋
    public static void modifyCommunityBoundInfo(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // Uses the same map-to-body conversion and String payload as boundCommunityOrHouse; only
        // the service method being called differs.
        final RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getCommunity2Service().modifyCommunityBoundInfo(requestBody);

        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 解绑小区或房屋
    public static void unboundCommunityOrHouse(long id, final CallBack<CallBackModel<String>> callback) {
        // Builds the one-entry body map here, so callers pass only the binding id and never build
        // the map themselves.
        Map<String, Object> map = new HashMap<>();
        // The long is autoboxed to a Long under the key "id"; because each call creates its own
        // HashMap, concurrent unbind requests share no state.
        map.put("id", id);

        // From here on, the flow matches the map-taking helpers: the map becomes the RequestBody,
        // which is the only argument to the service call.
        final RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(map);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getCommunity2Service().unboundCommunityOrHouse(requestBody);

        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 获取小区公告列表
    public static void getCommunityNoticeList(long communityId, final CallBack<CallBackModel<List<CommunityNoticeModel>>> callback) {
        // Returns the envelope holding the community's notice list; as with the advert list, an
        // empty list on success reaches the caller unchanged.
        Call<CallBackModel<List<CommunityNoticeModel>>> call = RetrofitUtil.getInstance().getCommunity2Service().getCommunityNoticeList(communityId);

        call.enqueue(new Callback<CallBackModel<List<CommunityNoticeModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<CommunityNoticeModel>>> call, Response<CallBackModel<List<CommunityNoticeModel>>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<List<CommunityNoticeModel>>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 获取小区公告详情
    public static void getCommunityNoticeDetail(long communityId, long noticeId, final CallBack<CallBackModel<CommunityNoticeModel>> callback) {
        // communityId and noticeId are both longs passed by position, so their order must match
        // the service method's parameters.
        Call<CallBackModel<CommunityNoticeModel>> call = RetrofitUtil.getInstance().getCommunity2Service().getCommunityNoticeDetail(communityId, noticeId);

        call.enqueue(new Callback<CallBackModel<CommunityNoticeModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<CommunityNoticeModel>> call, Response<CallBackModel<CommunityNoticeModel>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<CommunityNoticeModel>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 添加/修改用户身份认证信息
    public static void addOrUpdateUserCertification(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // One helper serves both adding and updating certification data, and it forwards the
        // caller's map unchanged as the request body.
        final RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getCommunity2Service().addOrUpdateUserCertification(requestBody);

        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }


    // 获取用户实名认证信息详情
    public static void getUserRealNameInfo(long userId, final CallBack<CallBackModel<UserRealNameModel>> callback) {
        // Fetches the certification details for userId as a UserRealNameModel inside the envelope;
        // a false status arrives through onFailure along with the server's code.
        Call<CallBackModel<UserRealNameModel>> call = RetrofitUtil.getInstance().getCommunity2Service().getUserRealNameInfo(userId);

        call.enqueue(new Callback<CallBackModel<UserRealNameModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<UserRealNameModel>> call, Response<CallBackModel<UserRealNameModel>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<UserRealNameModel>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }


    // 查询用户是否已经实名认证
    public static void checkUserRealNameCertified(long userId, final CallBack<CallBackModel<Boolean>> callback) {
        // The answer is in the Boolean data, not the status: an uncertified user still produces
        // onSuccess when the server reports a true status with false inside the envelope.
        Call<CallBackModel<Boolean>> call = RetrofitUtil.getInstance().getCommunity2Service().checkUserRealNameCertified(userId);

        call.enqueue(new Callback<CallBackModel<Boolean>>() {
            @Override
            public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 获取用户的小区列表
    public static void getUserCommunityList(long userId, final CallBack<CallBackModel<List<CommunityModel>>> callback) {
        // Calls the service's getCommunityList(userId) overload, which is the same request that
        // getCommunityList below makes for any userId other than -1.
        Call<CallBackModel<List<CommunityModel>>> call = RetrofitUtil.getInstance().getCommunity2Service().getCommunityList(userId);

        call.enqueue(new Callback<CallBackModel<List<CommunityModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<CommunityModel>>> call, Response<CallBackModel<List<CommunityModel>>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<List<CommunityModel>>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 获取小区列表，userId 为 -1 时不带参数查询
    public static void getCommunityList(long userId, final CallBack<CallBackModel<List<CommunityModel>>> callback) {
        // Declared without a value so the branch below can choose which service overload supplies
        // the Call before the shared enqueue step.
        Call<CallBackModel<List<CommunityModel>>> call;

        // -1 is the only sentinel: for example, getCommunityList(-1, cb) calls the parameterless
        // overload, while getCommunityList(42, cb) calls getCommunityList(42); any other negative
        // value, such as -2, is sent as a real id.
        if (userId == -1) {
            call = RetrofitUtil.getInstance().getCommunity2Service().getCommunityList();
        } else {
            // For every userId other than -1, this issues exactly the same request as
            // getUserCommunityList.
            call = RetrofitUtil.getInstance().getCommunity2Service().getCommunityList(userId);
        }

        // Both branches share this one callback, so results from the filtered and unfiltered
        // queries are routed the same way.
        call.enqueue(new Callback<CallBackModel<List<CommunityModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<CommunityModel>>> call, Response<CallBackModel<List<CommunityModel>>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<List<CommunityModel>>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 切换小区
    public static void switchCommunity(long communityId, final CallBack<CallBackModel<String>> callback) {
        // The switch is requested by community id alone; this class keeps no record of the current
        // community, so any local state must be updated by the caller in onSuccess.
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getCommunity2Service().switchCommunity(communityId);

        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    // 获取小区结构
    public static void getCommunityStruct(long communityId, final CallBack<CallBackModel<String>> callback) {
        // The structure comes back typed as a String inside the envelope, so any parsing of it is
        // left to the callback's onSuccess handler.
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getCommunity2Service().getCommunityStruct(communityId);

        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    if (response.body().getStatus()) {
                        callback.onSuccess(response.body(), response.body().getMessage());
                    } else {
                        callback.onFailure(response.body().getMessage(), code);
                    }
                } else {
                    RetrofitUtil.handleErrorResponse(callback, response);
                }
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                RetrofitUtil.handleErrorThrowable(callback, t);
            }
        });
    }
}
