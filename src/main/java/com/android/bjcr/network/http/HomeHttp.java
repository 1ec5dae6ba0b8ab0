/*
 * Wraps the home, room, member and device-room endpoints of the service from getHomeService() in
 * static methods that each build one Retrofit call and enqueue it. A method either passes ids
 * straight to the service, turns a caller's parameter map into a request body with
 * RetrofitUtil.getRequestBodyFromMap, or builds that map itself from typed ids. Every callback
 * pair works the same way: a received HTTP response goes to a new HttpResultHandleUtil typed to
 * the payload, and a failure goes to its static handleErrorThrowable, each with the caller's
 * CallBack. The class holds no fields, so calls need no set order, and results arrive after the
 * method has returned.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.HomeMemberModel;
import com.android.bjcr.model.home.RoomInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 家庭接口
 */
public class HomeHttp {

    /**
     * 获取家庭列表
     */
    public static void getHomeList(long userId, final CallBack<CallBackModel<List<HomeInfoModel>>> callback) {
        // userId is handed to the service as a plain argument rather than in a body; where it ends
        // up in the request is set by the service interface, not here.
        Call<CallBackModel<List<HomeInfoModel>>> call = RetrofitUtil.getInstance().getHomeService().getHomeList(userId);
        // enqueue returns at once and Retrofit later calls exactly one of the two methods below,
        // so a caller must wait for callback rather than expect data when getHomeList returns.
        call.enqueue(new Callback<CallBackModel<List<HomeInfoModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<HomeInfoModel>>> call, Response<CallBackModel<List<HomeInfoModel>>> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so
                // telling success from a server-side error is left to handleResponse; a fresh
                // handler is built per reply with the generic type the caller's CallBack expects.
                new HttpResultHandleUtil<List<HomeInfoModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<HomeInfoModel>>> call, Throwable t) {
                // Reached when no usable reply arrives, such as a network error, a cancelled call
                // or a body that fails to convert; the throwable goes to the shared handler
                // together with the caller's callback.
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 获取家庭信息
     */
    public static void getHomeInfo(long familyId, final CallBack<CallBackModel<HomeInfoModel>> callback) {
        // Unlike getHomeList, the single id travels inside a body: the map holds one entry under
        // the key "id", so familyId 42 is sent as id = 42 rather than as a service argument.
        Map<String, Object> params = new HashMap<>();
        params.put("id", familyId);
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<HomeInfoModel>> call = RetrofitUtil.getInstance().getHomeService().getHomeInfo(requestBody);
        call.enqueue(new Callback<CallBackModel<HomeInfoModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<HomeInfoModel>> call, Response<CallBackModel<HomeInfoModel>> response) {
                // Typed to a single HomeInfoModel, so the caller receives one home rather than the
                // list that getHomeList yields.
                new HttpResultHandleUtil<HomeInfoModel>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<HomeInfoModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 添加家庭
     */
    public static void addHome(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // The caller's map is sent as it stands; nothing here adds, checks or renames keys, so
        // they must already match what the server expects.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().addHome(requestBody);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                // The payload is a String, as for every add, update and delete method in this
                // class, so callers get no model back from these.
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 删除家庭
     */
    public static void delHome(long familyId, final CallBack<CallBackModel<String>> callback) {
        // The family id goes to the service as an argument, not in a body, unlike getHomeInfo
        // which wraps the same kind of id in a map.
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().delHome(familyId);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 退出家庭
     */
    public static void quitHome(long familyId, long userId, final CallBack<CallBackModel<String>> callback) {
        // Both ids are long and passed positionally, familyId first and then userId; swapping them
        // at the call site still compiles but sends each value in the other's place.
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().quitHome(familyId, userId);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 修改家庭
     */
    public static void updateHome(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // Same body-from-map path as addHome; which home is changed and which fields are set both
        // come only from the caller's map.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().updateHome(requestBody);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 修改设备房间
     */
    public static void updateDeviceRoom(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // Takes a ready-made map, whereas changeDeviceRoom builds its own from three ids; the two
        // go to different service methods, so they are not interchangeable.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().updateDeviceRoom(requestBody);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 获取成员列表
     */
    public static void getHomeMemberList(long familyId, final CallBack<CallBackModel<List<HomeMemberModel>>> callback) {
        // familyId is passed directly; the reply is typed as a list of HomeMemberModel, so
        // handleResponse hands the caller the whole member list at once.
        Call<CallBackModel<List<HomeMemberModel>>> call = RetrofitUtil.getInstance().getHomeService().getHomeMemberList(familyId);
        call.enqueue(new Callback<CallBackModel<List<HomeMemberModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<HomeMemberModel>>> call, Response<CallBackModel<List<HomeMemberModel>>> response) {
                new HttpResultHandleUtil<List<HomeMemberModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<HomeMemberModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 获取房间列表
     */
    public static void getRoomList(long familyId, final CallBack<CallBackModel<List<RoomInfoModel>>> callback) {
        // Same shape as getHomeMemberList but typed to RoomInfoModel, so a room list for one
        // family arrives in a single reply.
        Call<CallBackModel<List<RoomInfoModel>>> call = RetrofitUtil.getInstance().getHomeService().getRoomList(familyId);
        call.enqueue(new Callback<CallBackModel<List<RoomInfoModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<RoomInfoModel>>> call, Response<CallBackModel<List<RoomInfoModel>>> response) {
                new HttpResultHandleUtil<List<RoomInfoModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<RoomInfoModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 获取房间信息
     */
    public static void getRoomInfo(long roomId, final CallBack<CallBackModel<RoomInfoModel>> callback) {
        // roomId is passed directly and the reply holds one RoomInfoModel rather than a list.
        Call<CallBackModel<RoomInfoModel>> call = RetrofitUtil.getInstance().getHomeService().getRoomInfo(roomId);
        call.enqueue(new Callback<CallBackModel<RoomInfoModel>>() {
            @Override
            public void onResponse(Call<CallBackModel<RoomInfoModel>> call, Response<CallBackModel<RoomInfoModel>> response) {
                new HttpResultHandleUtil<RoomInfoModel>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<RoomInfoModel>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 添加房间
     */
    public static void addRoom(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // Room creation uses the same map-to-body step as addHome; the keys in params decide the
        // room's fields and owning family.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().addRoom(requestBody);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 删除房间
     */
    public static void delRoom(long roomId, final CallBack<CallBackModel<String>> callback) {
        // Only the room id is sent; the reply payload is a String, like the other delete methods
        // here.
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().delRoom(roomId);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 更新房间
     */
    public static void updateRoom(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // Same path as addRoom but through updateRoom, so the map must carry enough to identify
        // the room being changed.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().updateRoom(requestBody);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 获取空间设备列表
     */
    public static void getSpaceDeviceList(long spaceId, final CallBack<CallBackModel<List<DeviceModel>>> callback) {
        // Takes a space id rather than a room or family id and returns the devices as a list of
        // DeviceModel in one reply.
        Call<CallBackModel<List<DeviceModel>>> call = RetrofitUtil.getInstance().getHomeService().getSpaceDeviceList(spaceId);
        call.enqueue(new Callback<CallBackModel<List<DeviceModel>>>() {
            @Override
            public void onResponse(Call<CallBackModel<List<DeviceModel>>> call, Response<CallBackModel<List<DeviceModel>>> response) {
                new HttpResultHandleUtil<List<DeviceModel>>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<List<DeviceModel>>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 排序房间
     */
    public static void sortRoom(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // Nothing here orders anything; the ordering to apply must already be encoded in params by
        // the caller before the body is built.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().sortRoom(requestBody);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 修改设备房间，旧房间id为负时不传
     */
    public static void changeDeviceRoom(long deviceId, long oldRoomId, long newRoomId, final CallBack<CallBackModel<String>> callback) {
        // A fresh map per call, so keys from an earlier request never leak into this one.
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId);
        // A negative old room id means no old room, so its key is left out; with deviceId 7,
        // oldRoomId -1 and newRoomId 3 the body holds only deviceId and newSpaceId, while
        // oldRoomId 0 passes the >= 0 test and is sent as oldSpaceId 0.
        if (oldRoomId >= 0) {
            params.put("oldSpaceId", oldRoomId);
        }
        // newSpaceId gets no range check, so whatever value the caller gives, negative included,
        // is sent as given.
        params.put("newSpaceId", newRoomId);
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        // Goes to changeDeviceRoom on the service, not updateDeviceRoom, even though both move a
        // device between rooms.
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().changeDeviceRoom(requestBody);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 邀请加入家庭
     */
    public static void inviteAddHome(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // The invite and its confirmation below are separate requests; nothing here links them, so
        // any id the confirmation needs must be put into its map by the caller.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().inviteAddHome(requestBody);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 邀请加入家庭确认
     */
    public static void inviteAddHomeCheck(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // Sent through the same map-to-body step as inviteAddHome; the String payload is all the
        // caller receives.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().inviteAddHomeCheck(requestBody);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 申请加入家庭
     */
    public static void applyAddHome(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // Apply and apply-confirm form a second pair, kept apart from the invite pair and sent to
        // their own service methods.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().applyAddHome(requestBody);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 申请加入家庭确认
     */
    public static void applyAddHomeCheck(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // As with inviteAddHomeCheck, the caller supplies every key; no state from applyAddHome is
        // carried over.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().applyAddHomeCheck(requestBody);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 更新成员
     */
    public static void updateHomeMember(Map<String, Object> params, final CallBack<CallBackModel<String>> callback) {
        // The member and the fields to change both come from params; this method only wraps them
        // in a body and enqueues the call.
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().updateHomeMember(requestBody);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }

    /**
     * 删除成员
     */
    public static void delHomeMember(long userId, long familyId, long deleteId, final CallBack<CallBackModel<String>> callback) {
        // All three ids are long, so a swapped argument still compiles: delHomeMember(5, 9, 12)
        // sends userId 5, familyId 9 and deleteId 12, and the order of the parameters alone
        // decides which key each value lands under.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("familyId", familyId);
        params.put("deleteId", deleteId);
        RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(params);
        // Unlike delHome and delRoom, which pass an id directly, member deletion sends its ids in
        // a body built from the map.
        Call<CallBackModel<String>> call = RetrofitUtil.getInstance().getHomeService().delHomeMember(requestBody);
        call.enqueue(new Callback<CallBackModel<String>>() {
            @Override
            public void onResponse(Call<CallBackModel<String>> call, Response<CallBackModel<String>> response) {
                new HttpResultHandleUtil<String>().handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<CallBackModel<String>> call, Throwable t) {
                HttpResultHandleUtil.handleErrorThrowable(callback, t);
            }
        });
    }
}
