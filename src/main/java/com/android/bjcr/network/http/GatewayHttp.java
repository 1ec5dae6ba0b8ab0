/*
 * Wraps gateway-related backend endpoints in static methods. Each method builds a request,
 * enqueues it asynchronously on the gateway service from the RetrofitUtil singleton, and returns
 * at once. Results reach the caller only through the supplied CallBack. Any HTTP reply that is
 * received goes to a fresh HttpResultHandleUtil for unpacking, and failures go to its static
 * handleErrorThrowable. Request bodies come from one of three sources: a hand-built JSON object
 * for the two device-id list calls, RetrofitUtil.getRequestBodyFromMap for the map-driven calls,
 * or id and number arguments passed straight to the service method. The class keeps no state of
 * its own, so its calls do not depend on one another.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.gateway.AlertConditionModel;
import com.android.bjcr.model.gateway.GatewayStatusModel;
import com.android.bjcr.model.gateway.SceneSwitchSceneModel;
import com.android.bjcr.model.gateway.SubDevAlertModel;
import com.android.bjcr.model.gateway.SubDevLogModel;
import com.android.bjcr.model.gateway.SubDevModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static request methods, and every method has the same enqueue-then-dispatch shape. To
 * add an endpoint, copy the method whose body style (id list, map or plain arguments) matches.
 */
public class GatewayHttp {


    /**
     * 动态获取子设备列表
     *
     * @param devices  子设备id数组
     * @param callBack 回传
     */

    public static void getSubDevList(List<Long> devices, final CallBack<CallBackModel<List<SubDevModel>>> callBack) {
        // The id list is wrapped in an object under the single key deviceIds, and that object is
        // the whole request payload.
        JSONObject jsonObject = new JSONObject();
        try {
            // With Android's built-in org.json, a List put here is stored as a plain object, so
            // toString writes it through List.toString as a quoted string rather than as a JSON
            // array.
            jsonObject.put("deviceIds", devices);
        } catch (JSONException e) {
            // The exception is only logged; the request below is still built and sent from
            // whatever the object holds.
            e.printStackTrace();
        }
        // The two replacements drop the quote before an opening bracket and the quote after a
        // closing one, which turns the quoted list text into a bare JSON array. For example, ids
        // 12 and 34 give {"deviceIds":"[12, 34]"}, which becomes {"deviceIds":[12, 34]}, and an
        // empty list ends up as {"deviceIds":[]}. The replacements scan the whole text, so they
        // depend on deviceIds being the only bracketed value in it.
        RequestBody body = RequestBody.create(jsonObject.toString().replace("\"[", "[").replace("]\"", "]"), BjcrConstants.JSON);
        // enqueue runs the call off the caller's thread and returns immediately; the anonymous
        // Callback below is the only path by which the result reaches callBack.
        RetrofitUtil.getInstance().getGatewayService().getSubDevList(body).enqueue(new Callback<CallBackModel<List<SubDevModel>>>() {
            // Retrofit calls onResponse for every HTTP reply it receives, including error
            // statuses, so checking the status and the body is left entirely to
            // HttpResultHandleUtil.
            @Override
            public void onResponse(Call<CallBackModel<List<SubDevModel>>> call, Response<CallBackModel<List<SubDevModel>>> response) {
                // A new handler is created per reply so that its type parameter matches this
                // endpoint's payload type; the caller's callBack is passed through unchanged.
                new HttpResultHandleUtil<List<SubDevModel>>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<SubDevModel>>> call, Throwable t) {
                // onFailure covers replies that never arrived or could not be processed, such as
                // network errors or a body that fails conversion; the static helper reports these
                // to the same callBack.
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }


    /**
     * 获取动态获取子设备数量
     *
     * @param devices  子设备id数组
     * @param callBack 回传
     */

    public static void getSubDevSize(List<Long> devices, final CallBack<CallBackModel<Integer>> callBack) {
        // Builds the body exactly as the sub-device list request does, and only the endpoint and
        // the Integer payload type differ. Any change to the body format must therefore be made in
        // both methods.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceIds", devices);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same quote stripping as in the list request, so a single id 5 is sent as
        // {"deviceIds":[5]}.
        RequestBody body = RequestBody.create(jsonObject.toString().replace("\"[", "[").replace("]\"", "]"), BjcrConstants.JSON);
        RetrofitUtil.getInstance().getGatewayService().getSubDevSize(body).enqueue(new Callback<CallBackModel<Integer>>() {
            @Override
            public void onResponse(Call<CallBackModel<Integer>> call, Response<CallBackModel<Integer>> response) {
                // The handler is typed to Integer to match the count payload declared by the
                // callBack.
                new HttpResultHandleUtil<Integer>().handleResponse(callBack, response);

            }

            @Override
            public void onFailure(Call<CallBackModel<Integer>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }


    /**
     * 获取告警信息
     *
     * @param callBack 回传
     */

    public static void getDevAlert(Map<String, Object> map, final CallBack<CallBackModel<List<SubDevAlertModel>>> callBack) {
        // Unlike the two id-list calls, this delegates body building to RetrofitUtil, so the keys
        // and value types are exactly whatever the caller put in the map.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);//map转成requestbody
        // Alerts come back as a list of SubDevAlertModel, routed through the same response and
        // failure handling as every other method here.
        RetrofitUtil.getInstance().getGatewayService().getDevAlert(body).enqueue(new Callback<CallBackModel<List<SubDevAlertModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<SubDevAlertModel>>> call, Response<CallBackModel<List<SubDevAlertModel>>> response) {
                new HttpResultHandleUtil<List<SubDevAlertModel>>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<SubDevAlertModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * 获取子设备操作日志
     *
     * @param callBack 回传
     */

    public static void getDevLog(Map<String, Object> map, final CallBack<CallBackModel<List<SubDevLogModel>>> callBack) {
        // Uses the same caller-built map path as the alert query, so any filter keys come entirely
        // from the map.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);//map转成requestbody
        RetrofitUtil.getInstance().getGatewayService().getDevLog(body).enqueue(new Callback<CallBackModel<List<SubDevLogModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<SubDevLogModel>>> call, Response<CallBackModel<List<SubDevLogModel>>> response) {
                new HttpResultHandleUtil<List<SubDevLogModel>>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<SubDevLogModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }


    /**
     * 网关实时状态
     *
     * @param gatewayId 网关id
     * @param callBack  回传
     */

    public static void getGatewayStatus(long gatewayId, final CallBack<CallBackModel<GatewayStatusModel>> callBack) {
        // No body is built here: the gateway id goes straight to the service method, whose
        // declaration decides where it is placed in the request.
        RetrofitUtil.getInstance().getGatewayService().getGatewayStatus(gatewayId).enqueue(new Callback<CallBackModel<GatewayStatusModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<GatewayStatusModel>> call, Response<CallBackModel<GatewayStatusModel>> response) {
                new HttpResultHandleUtil<GatewayStatusModel>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<GatewayStatusModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * Sends the caller's map through the alert on/off endpoint; the reply payload is typed as a
     * String.
     */
    public static void updateAlertOnOff(Map<String, Object> map, final CallBack<CallBackModel<String>> callBack) {
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);//map转成requestbody
        RetrofitUtil.getInstance().getGatewayService().updateAlertOnOff(body).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * Takes only the suite id, passes it straight to the service, and yields a list of
     * AlertConditionModel entries.
     */
    public static void getSceneConditions(long suiteId, final CallBack<CallBackModel<List<AlertConditionModel>>> callBack) {
        RetrofitUtil.getInstance().getGatewayService().getSceneConditions(suiteId).enqueue(new Callback<CallBackModel<List<AlertConditionModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<AlertConditionModel>>> call, Response<CallBackModel<List<AlertConditionModel>>> response) {
                new HttpResultHandleUtil<List<AlertConditionModel>>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<AlertConditionModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * Adding a condition uses the map body path, and the String reply is handed to the callback
     * through the generic handler.
     */
    public static void addSceneCondition(Map<String, Object> map, final CallBack<CallBackModel<String>> callBack) {
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);//map转成requestbody
        RetrofitUtil.getInstance().getGatewayService().addSceneCondition(body).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * 删除联动条件
     */
    public static void delSceneCondition(long suitConditionId, final CallBack<CallBackModel<String>> callBack) {
        // Deletion is addressed purely by the condition id, and the only reply is the String
        // payload.
        RetrofitUtil.getInstance().getGatewayService().delSceneCondition(suitConditionId).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callBack, response);

            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * 修改联动条件
     *
     * @param callBack 回传
     */
    public static void updateSceneCondition(Map<String, Object> map, final CallBack<CallBackModel<String>> callBack) {
        // Update goes through its own endpoint but builds its body the same way as the add call
        // above.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);//map转成requestbody
        RetrofitUtil.getInstance().getGatewayService().updateSceneCondition(body).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * 设备编辑
     *
     * @param callBack 回传
     */
    public static void updateSubDev(Map<String, Object> map, final CallBack<CallBackModel<String>> callBack) {
        // Device edits send only what the caller put in the map; this method adds and checks no
        // fields.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);//map转成requestbody
        RetrofitUtil.getInstance().getGatewayService().updateSubDev(body).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * 告警开关变化
     *
     * @param callBack 回传
     */
    public static void updateAlertNotice(Map<String, Object> map, final CallBack<CallBackModel<String>> callBack) {
        // Follows the same map path as updateAlertOnOff but targets a different endpoint, so the
        // two are not interchangeable.
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);//map转成requestbody
        RetrofitUtil.getInstance().getGatewayService().updateAlertNotice(body).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * 开启网关入网
     *
     * @param gatewayId 网关id
     * @param callBack  回传
     */
    public static void openGatewayNet(long gatewayId, final CallBack<CallBackModel<String>> callBack) {
        // Opening and closing network admission are separate endpoints of identical shape, and
        // each takes only the gateway id.
        RetrofitUtil.getInstance().getGatewayService().openGatewayNet(gatewayId).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }


    /**
     * 关闭网关入网
     *
     * @param gatewayId 网关id
     * @param callBack  回传
     */
    public static void closeGatewayNet(long gatewayId, final CallBack<CallBackModel<String>> callBack) {
        // Mirrors openGatewayNet. Each request is enqueued independently, so when a caller issues
        // both, their replies can arrive in either order.
        RetrofitUtil.getInstance().getGatewayService().closeGatewayNet(gatewayId).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * 关闭告警通知
     *
     * @param alertId  告警id
     * @param callBack 回传
     */
    public static void closeAlert(long alertId, final CallBack<CallBackModel<String>> callBack) {
        // Closing an alert needs only its id, and the reply payload is a String.
        RetrofitUtil.getInstance().getGatewayService().closeAlert(alertId).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * 子设备详情
     *  @param subId 子设备id
     * @param callBack 回传
     */
    public static void getSubDetail( long subId, final CallBack<CallBackModel<SubDevModel>> callBack) {
        // Returns a single SubDevModel, the same model the list request returns in bulk, so list
        // and detail parsing share one type.
        RetrofitUtil.getInstance().getGatewayService().getSubDetail(subId).enqueue(new Callback<CallBackModel<SubDevModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<SubDevModel>> call, Response<CallBackModel<SubDevModel>> response) {
                new HttpResultHandleUtil<SubDevModel>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<SubDevModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }


    /**
     * 新增或者修改场景开关场景
     *
     * @param callBack 回传
     */
    public static void addOrUpdateSubScene(Map<String, Object> map, final CallBack<CallBackModel<String>> callBack) {
        RequestBody body = RetrofitUtil.getRequestBodyFromMap(map);//map转成requestbody
        // One endpoint serves both adding and updating; this method does not tell the two apart
        // and sends the map as given.
        RetrofitUtil.getInstance().getGatewayService().addOrUpdateSubScene(body).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * 获取场景开关场景
     * @param subDeviceId 设备ID
     * @param keyNumber   按键号
     * @param callBack    回传
     */
    public static void getSubScene(long subDeviceId,int keyNumber,
                                   final CallBack<CallBackModel<SceneSwitchSceneModel>> callBack) {
        // Both the sub-device id and the key number are forwarded, so the lookup is made per
        // device and key number.
        RetrofitUtil.getInstance().getGatewayService().getSubScene(subDeviceId,keyNumber).enqueue(new Callback<CallBackModel<SceneSwitchSceneModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<SceneSwitchSceneModel>> call, Response<CallBackModel<SceneSwitchSceneModel>> response) {
                new HttpResultHandleUtil<SceneSwitchSceneModel>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<SceneSwitchSceneModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * 删除场景开关的场景
     *  @param subDeviceId 子设备ID
     * @param callBack 回传
     */
    public static void delSubScene(long subDeviceId,
                                   final CallBack<CallBackModel<String>> callBack) {
        // Deletion takes only the sub-device id, with no key number, unlike getSubScene.
        RetrofitUtil.getInstance().getGatewayService().delSubScene(subDeviceId).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * Forwards three identifiers to the service in the same order they are received. Swapping the
     * two long ids would still compile, so the argument order must match the service signature.
     */
    public static void triggerSceneSwitchScene(long subDeviceId,long gatewayId,int keyNumber,
                                                       final CallBack<CallBackModel<String>> callBack) {
        RetrofitUtil.getInstance().getGatewayService().triggerSceneSwitchScene(subDeviceId,gatewayId,keyNumber).enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }

    /**
     * 获取今天的温湿度
     */
    public static void getDayTempHumidity(long dev, int flag,
                                               final CallBack<CallBackModel<ArrayList<Map<String, String>>>> callBack) {
        // The flag is forwarded unchanged. The reply is a list of string-to-string maps, so every
        // value arrives as text and any numeric use needs parsing by the caller.
        RetrofitUtil.getInstance().getGatewayService().getDayTempHumidity(dev, flag).enqueue(new Callback<CallBackModel<ArrayList<Map<String, String>>>>() {
            @Override
            public void onResponse(Call<CallBackModel<ArrayList<Map<String, String>>>> call, Response<CallBackModel<ArrayList<Map<String, String>>>> response) {
                new HttpResultHandleUtil<ArrayList<Map<String, String>>>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<ArrayList<Map<String, String>>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }
    /**
     * 获取本周的温湿度
     */
    public static void getWeekTempHumidity(long dev, int flag,
                                          final CallBack<CallBackModel<ArrayList<Map<String, String>>>> callBack) {
        // Takes the same arguments and returns the same payload shape as the daily query; only the
        // endpoint differs, so one parser can handle both results.
        RetrofitUtil.getInstance().getGatewayService().getWeekTempHumidity(dev, flag).enqueue(new Callback<CallBackModel<ArrayList<Map<String, String>>>>() {
            @Override
            public void onResponse(Call<CallBackModel<ArrayList<Map<String, String>>>> call, Response<CallBackModel<ArrayList<Map<String, String>>>> response) {
                new HttpResultHandleUtil<ArrayList<Map<String, String>>>().handleResponse(callBack, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<ArrayList<Map<String, String>>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callBack, t);
            }
        });
    }
}
