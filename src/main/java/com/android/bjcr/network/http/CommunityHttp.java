/*
 * Static helpers that send community requests (ads, notices, house binding, door access, visitors,
 * repairs, complaints, weather, activities, bills) through the Retrofit service from the
 * RetrofitUtil singleton, and report outcomes to a caller-supplied CallBack. Every method except
 * getAreaCommunityList builds a new Call and enqueues it. The Call is built from ids passed
 * straight through, a map converted by RetrofitUtil.getRequestBodyFromMap, a form body, or a
 * multipart file part. Replies go to a fresh HttpResultHandleUtil via handleResponse, and
 * transport failures go to the static handleErrorThrowable. The class holds no state, and each
 * method returns before its result arrives.
 */
package com.android.bjcr.network.http;

import com.android.bjcr.activity.community.ChooseCityActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.OrderModel;
import com.android.bjcr.model.community.AccessControlModel;
import com.android.bjcr.model.community.AreaCommunityModel;
import com.android.bjcr.model.community.ButlerServiceModel;
import com.android.bjcr.model.community.CommunityActivityModel;
import com.android.bjcr.model.community.CommunityAdModel;
import com.android.bjcr.model.community.CommunityBoundModel;
import com.android.bjcr.model.community.CommunityFunctionModel;
import com.android.bjcr.model.community.CommunityModel;
import com.android.bjcr.model.community.CommunityModel1;
import com.android.bjcr.model.community.CommunityMsgModel;
import com.android.bjcr.model.community.CommunityNoticeModel;
import com.android.bjcr.model.community.ComplaintPraiseModel;
import com.android.bjcr.model.community.FaceOpenDoorModel;
import com.android.bjcr.model.community.HouseModel;
import com.android.bjcr.model.community.HousePropertyModel;
import com.android.bjcr.model.community.RepairModel;
import com.android.bjcr.model.community.SelectCommunityModel;
import com.android.bjcr.model.community.UserRealNameModel;
import com.android.bjcr.model.community.VisitorAccessModel;
import com.android.bjcr.model.community.WeatherAliModel;
import com.android.bjcr.model.community.WeatherAllModel;
import com.android.bjcr.model.community.payment.PropertyPaymentAllModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.HttpResultHandleUtil;
import com.android.bjcr.network.RetrofitUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 小区请求管理
 */

public class CommunityHttp {
  //获取小区广告列表
  public static void getCommunityAdList(long communityId, final CallBack<CallBackModel<List<CommunityAdModel>>> callBack) {
    // A new Call is built from the singleton service on every invocation, because a Retrofit Call
    // can be executed once only and so cannot be cached and reused. enqueue returns at once and
    // runs the request in the background. Code placed after a call to this method therefore cannot
    // rely on callBack having fired. communityId is forwarded unchanged, with no range check on
    // this side.
    RetrofitUtil.getInstance().getCommunityService().getCommunityAdList(communityId).enqueue(new Callback<CallBackModel<List<CommunityAdModel>>>() {
      // Retrofit invokes onResponse for any HTTP reply that arrives, including error statuses such
      // as 404 or 500. Status and body inspection is therefore left entirely to handleResponse
      // rather than done in this callback.
      @Override
      public void onResponse(Call<CallBackModel<List<CommunityAdModel>>> call, Response<CallBackModel<List<CommunityAdModel>>> response) {
        // A new handler is created per reply so that its type parameter matches this endpoint's
        // payload, here a list of ads. The failure path below uses a static method and needs no
        // instance.
        HttpResultHandleUtil<List<CommunityAdModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      // Retrofit invokes onFailure when no usable reply is obtained, such as no connection, a
      // timeout, or a response the converter could not turn into the declared type. The throwable
      // is handed to the same callBack that the success path uses.
      @Override
      public void onFailure(Call<CallBackModel<List<CommunityAdModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //获取小区广告详细
  public static void getCommunityAdDetail(long communityId, long AdId,final CallBack<CallBackModel<CommunityAdModel>> callBack) {
    // The two ids are forwarded in declared order, communityId first and AdId second. Both are
    // long, so a call site that swaps them still compiles and silently asks the server for the
    // wrong ad.
    RetrofitUtil.getInstance().getCommunityService().getCommunityAdDetail(communityId, AdId).enqueue(new Callback<CallBackModel<CommunityAdModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<CommunityAdModel>> call, Response<CallBackModel<CommunityAdModel>> response) {
        HttpResultHandleUtil<CommunityAdModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<CommunityAdModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //获取已绑定小区列表
  public static void getUserCommunityList(long userId, final CallBack<CallBackModel<List<CommunityBoundModel>>> callBack) {
    // userId selects whose bound communities are listed. The reply is parsed as a list of
    // CommunityBoundModel, the same model that getCommunityBoundInfo and switchCommunity return
    // for a single entry.
    RetrofitUtil.getInstance().getCommunityService().getUserCommunityList(userId).enqueue(new Callback<CallBackModel<List<CommunityBoundModel>>>() {
      @Override
      public void onResponse(Call<CallBackModel<List<CommunityBoundModel>>> call, Response<CallBackModel<List<CommunityBoundModel>>> response) {
        HttpResultHandleUtil<List<CommunityBoundModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<List<CommunityBoundModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //获取小区房产绑定信息
  public static void getCommunityBoundInfo(long boundId,final CallBack<CallBackModel<CommunityBoundModel>> callBack) {
    // boundId identifies one binding record rather than a community or a house. It is passed
    // through as given, and the single CommunityBoundModel in the reply is delivered through the
    // shared handler.
    RetrofitUtil.getInstance().getCommunityService().getCommunityBoundInfo(boundId).enqueue(new Callback<CallBackModel<CommunityBoundModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<CommunityBoundModel>> call, Response<CallBackModel<CommunityBoundModel>> response) {
        HttpResultHandleUtil<CommunityBoundModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<CommunityBoundModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //申请绑定小区
  public static void boundCommunityOrHouse(Map<String,Object> paramsMap, final CallBack<CallBackModel<Boolean>> callBack) {
    //传递数据通道  Paramsbody
    RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);
    // The request body comes from the caller's paramsMap. This method adds no keys of its own, so
    // every field the endpoint needs must already be in the map before the call. The reply is read
    // as a Boolean.
    RetrofitUtil.getInstance().getCommunityService().boundCommunityOrHouse(body).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //检查小区房屋绑定情况
  public static void checkCommunityOrHouseBound(Map<String,Object> paramsMap, final CallBack<CallBackModel<Boolean>> callBack) {
    //传递数据通道  Paramsbody
    RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);

    // Same map-to-body conversion as the bind request, but sent to the check endpoint. The caller
    // chooses which keys identify the community or house being checked.
    RetrofitUtil.getInstance().getCommunityService().checkCommunityOrHouseBound(body).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //根据用户id检查小区房屋绑定情况
  public static void checkUserCommunityOrHouseBound(long userId, final CallBack<CallBackModel<Boolean>> callBack) {

    // Unlike checkCommunityOrHouseBound, no body is built; only the userId travels with the
    // request. The server's Boolean answer reaches the caller through the shared handler.
    RetrofitUtil.getInstance().getCommunityService().checkUserCommunityOrHouseBound(userId).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }


  //修改小区房屋绑定信息
  public static void modifyCommunityBoundInfo(Map<String,Object> paramsMap, final CallBack<CallBackModel<Boolean>> callBack) {
    //传递数据通道  Paramsbody
    RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);

    // Edits an existing binding. The map supplies both the record to change and the new values,
    // since this method adds no key itself. A Boolean reply is expected.
    RetrofitUtil.getInstance().getCommunityService().modifyCommunityBoundInfo(body).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //解绑小区房屋
    public static void unboundCommunityOrHouse(long houseId, final CallBack<CallBackModel<Boolean>> callBack) {
      Map<String,Object> paramsMap = new HashMap<>();
      paramsMap.put("Id", houseId);
      RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);
      // The request that is enqueued is a URL-encoded form with one lowercase field named id.
      // houseId is turned into decimal text, so houseId 42 yields the form body id=42.
      FormBody.Builder builder = new FormBody.Builder();
      builder.add("id", houseId + "");
      RequestBody body1 = builder.build();

      // body1, the form body, is what the service receives. The Boolean reply follows the same
      // handling path as the other helpers.
      RetrofitUtil.getInstance().getCommunityService().unboundCommunityOrHouse(body1).enqueue(new Callback<CallBackModel<Boolean>>() {
        @Override
        public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
          HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
          httpResultHandleUtil.handleResponse(callBack, response);
        }

        @Override
        public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
          HttpResultHandleUtil.handleErrorThrowable(callBack, t);
        }
      });
    }
  //获取小区通知列表
  public static void getCommunityNoticeList(long communityId, final CallBack<CallBackModel<List<CommunityNoticeModel>>> callBack) {
    // Fetches the notice list for one community. An empty list in the reply still arrives as a
    // successful payload, since nothing here filters or checks the list.
    RetrofitUtil.getInstance().getCommunityService().getCommunityNoticeList(communityId).enqueue(new Callback<CallBackModel<List<CommunityNoticeModel>>>() {
      @Override
      public void onResponse(Call<CallBackModel<List<CommunityNoticeModel>>> call, Response<CallBackModel<List<CommunityNoticeModel>>> response) {
        HttpResultHandleUtil<List<CommunityNoticeModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<List<CommunityNoticeModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //获取小区通知详细
  public static void getCommunityNoticeDetail(long communityId, long noticeId,final CallBack<CallBackModel<CommunityNoticeModel>> callBack) {
    // As with the ad detail call, communityId comes before noticeId. Both are long, so swapped
    // arguments at a call site are not caught by the compiler.
    RetrofitUtil.getInstance().getCommunityService().getCommunityNoticeDetail(communityId, noticeId).enqueue(new Callback<CallBackModel<CommunityNoticeModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<CommunityNoticeModel>> call, Response<CallBackModel<CommunityNoticeModel>> response) {
        HttpResultHandleUtil<CommunityNoticeModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<CommunityNoticeModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //增加或更新用户认证信息
  public static void addOrUpdateUserCertification(Map<String,Object> paramsMap, final CallBack<CallBackModel<Boolean>> callBack) {
    //传递数据通道  Paramsbody
    RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);

    // One endpoint serves both creating and updating certification data. Whether a call creates or
    // updates depends on what the caller puts in the map; this method adds nothing.
    RetrofitUtil.getInstance().getCommunityService().addOrUpdateUserCertification(body).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //获取用户已经认证信息
    public static void getUserRealNameInfo(long userId, final CallBack<CallBackModel<UserRealNameModel>> callBack) {
      // Reads the stored real-name record for userId as a UserRealNameModel. Compare
      // checkUserRealNameCertified, which asks the same kind of question but gets only a Boolean
      // back.
      RetrofitUtil.getInstance().getCommunityService().getUserRealNameInfo(userId).enqueue(new Callback<CallBackModel<UserRealNameModel>> () {
        @Override
        public void onResponse(Call<CallBackModel<UserRealNameModel>> call, Response<CallBackModel<UserRealNameModel>> response) {
          HttpResultHandleUtil<UserRealNameModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
          httpResultHandleUtil.handleResponse(callBack, response);
        }

        @Override
        public void onFailure(Call<CallBackModel<UserRealNameModel>> call, Throwable t) {
          HttpResultHandleUtil.handleErrorThrowable(callBack, t);
        }
      });
    }

    //检查用户已经认证信息
    public static void checkUserRealNameCertified(long userId, final CallBack<CallBackModel<Boolean>> callBack) {
      // Returns just a Boolean for userId. This lets a screen test certification status without
      // fetching the full record.
      RetrofitUtil.getInstance().getCommunityService().checkUserRealNameCertified(userId).enqueue(new Callback<CallBackModel<Boolean>> () {
        @Override
        public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
          HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
          httpResultHandleUtil.handleResponse(callBack, response);
        }

        @Override
        public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
          HttpResultHandleUtil.handleErrorThrowable(callBack, t);
        }
      });
    }

  //获取小区列表
  public static void getCommunityList(long areaId, final CallBack<CallBackModel<List<AreaCommunityModel>>> callBack) {
    Call<CallBackModel<List<AreaCommunityModel>>> call;
    // -1 is a sentinel meaning no area filter. areaId -1 builds the parameterless
    // getCommunityList() call, while any other value, for example 12, goes to
    // getCommunityList(12). Zero and other negative numbers get no special treatment and are sent
    // as area ids.
    if(areaId == -1){
      call = RetrofitUtil.getInstance().getCommunityService().getCommunityList();
    }else {
      call = RetrofitUtil.getInstance().getCommunityService().getCommunityList(areaId);
    }

    // Both branches produce the same Call type, so one callback handles either endpoint. Only the
    // choice of URL differs between the two paths.
    call.enqueue(new Callback<CallBackModel<List<AreaCommunityModel>>>() {
      @Override
      public void onResponse(Call<CallBackModel<List<AreaCommunityModel>>> call, Response<CallBackModel<List<AreaCommunityModel>>> response) {
        HttpResultHandleUtil<List<AreaCommunityModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<List<AreaCommunityModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //修改当前用户小区
  public static void switchCommunity(long communityId, final CallBack<CallBackModel<CommunityBoundModel>> callBack) {
    // Switching the current community returns the resulting CommunityBoundModel, so a caller can
    // refresh its state from the reply without a second request.
    RetrofitUtil.getInstance().getCommunityService().switchCommunity(communityId).enqueue(new Callback<CallBackModel<CommunityBoundModel>> () {
      @Override
      public void onResponse(Call<CallBackModel<CommunityBoundModel>> call, Response<CallBackModel<CommunityBoundModel>> response) {
        HttpResultHandleUtil<CommunityBoundModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<CommunityBoundModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //获取小区建筑结构列表
  public static void getCommunityStruct(long communityId, final CallBack<CallBackModel<CommunityModel>> callBack) {
    // Returns the building structure as one CommunityModel. Compare getCommunityHouseTree, which
    // takes the same communityId but is parsed into HousePropertyModel instead.
    RetrofitUtil.getInstance().getCommunityService().getCommunityStruct(communityId).enqueue(new Callback<CallBackModel<CommunityModel>> () {
      @Override
      public void onResponse(Call<CallBackModel<CommunityModel>> call, Response<CallBackModel<CommunityModel>> response) {
        HttpResultHandleUtil<CommunityModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<CommunityModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //获取用户房屋门禁信息
  public static void getAccessCards(long communityId, final CallBack<CallBackModel<List<AccessControlModel>>> callBack) {
    // Lists the current user's access cards for communityId. The user is not passed here, so it
    // must reach the server by some means other than these arguments.
    RetrofitUtil.getInstance().getCommunityService().getAccessCards(communityId).enqueue(new Callback<CallBackModel<List<AccessControlModel>>> () {
      @Override
      public void onResponse(Call<CallBackModel<List<AccessControlModel>>> call, Response<CallBackModel<List<AccessControlModel>>> response) {
        HttpResultHandleUtil<List<AccessControlModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<List<AccessControlModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //判断当前用户当前社区是否办理门禁卡
  public static void getHasAccessCards(long communityId, final CallBack<CallBackModel<Boolean>> callBack) {
    // A Boolean form of the access card query. It uses the same communityId argument but gives no
    // card details.
    RetrofitUtil.getInstance().getCommunityService().getHasAccessCards(communityId).enqueue(new Callback<CallBackModel<Boolean>> () {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //一键开门
  public static void openDoor(String doorHead, String doorName, long communityId, long houseId, final CallBack<CallBackModel<Boolean>> callBack) {
    // Four values are forwarded in declared order: doorHead, doorName, communityId, houseId. The
    // two String and two long parameters are easy to transpose, and the compiler checks only their
    // types. This overload yields a Boolean, while the two-argument openDoor further down yields a
    // String.
    RetrofitUtil.getInstance().getCommunityService().openDoor(doorHead, doorName, communityId, houseId).enqueue(new Callback<CallBackModel<Boolean>> () {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  // 新增投诉点赞
  public static void addComplaintPraise(Map<String,Object> paramsMap, final CallBack<CallBackModel<Boolean>> callBack) {
    //传递数据通道  Paramsbody
    RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);

    // Creates a complaint or praise entry from the caller's map and expects a Boolean back.
    // praiseId values used by the delete and get helpers refer to such entries.
    RetrofitUtil.getInstance().getCommunityService().addComplaintPraise(body).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  // 删除投诉点赞
  public static void delComplaintPraise(long praiseId, final CallBack<CallBackModel<Boolean>> callBack) {
    // Deletes by a long praiseId. deletePraiseById further down takes an int id and calls a
    // different service method, so the two are not interchangeable.
    RetrofitUtil.getInstance().getCommunityService().delComplaintPraise(praiseId).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  // 获取投诉点赞
  public static void getComplaintPraise(long praiseId, final CallBack<CallBackModel<ComplaintPraiseModel>> callBack) {
    // Fetches one entry by praiseId and delivers it as a ComplaintPraiseModel, the same type the
    // list call returns in bulk.
    RetrofitUtil.getInstance().getCommunityService().getComplaintPraise(praiseId).enqueue(new Callback<CallBackModel<ComplaintPraiseModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<ComplaintPraiseModel>> call, Response<CallBackModel<ComplaintPraiseModel>> response) {
        HttpResultHandleUtil<ComplaintPraiseModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<ComplaintPraiseModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  // 获取投诉点赞列表
  public static void getComplaintPraiseList(Map<String,Object> paramsMap, final CallBack<CallBackModel<List<ComplaintPraiseModel>>> callBack) {
    //传递数据通道  Paramsbody
    RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);

    // The list query travels as a request body built from the map, not as path or query ids. Any
    // paging or filter keys must therefore be supplied by the caller in paramsMap.
    RetrofitUtil.getInstance().getCommunityService().getComplaintPraiseList(body).enqueue(new Callback<CallBackModel<List<ComplaintPraiseModel>>> () {
      @Override
      public void onResponse(Call<CallBackModel<List<ComplaintPraiseModel>>> call, Response<CallBackModel<List<ComplaintPraiseModel>>> response) {
        HttpResultHandleUtil<List<ComplaintPraiseModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<List<ComplaintPraiseModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //报修
  public static void addRepair(Map<String,Object> paramsMap, final CallBack<CallBackModel<Boolean>> callBack) {
    //传递数据通道  Paramsbody
    RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);

    // Submits a repair request built from the caller's map. The Boolean reply reports the result;
    // no new id is returned to the caller here.
    RetrofitUtil.getInstance().getCommunityService().addRepair(body).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //获取报修信息
  public static void getRepair(long repairId, final CallBack<CallBackModel<RepairModel>> callBack) {
    // Looks up one repair by repairId as a long. deleteRepairById takes an int id, so callers
    // holding a long must narrow it to delete the same record.
    RetrofitUtil.getInstance().getCommunityService().getRepair(repairId).enqueue(new Callback<CallBackModel<RepairModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<RepairModel>> call, Response<CallBackModel<RepairModel>> response) {
        HttpResultHandleUtil<RepairModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<RepairModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //获取报修信息列表
  public static void getRepairList(Map<String,Object> paramsMap, final CallBack<CallBackModel<List<RepairModel>>> callBack) {
    //传递数据通道  Paramsbody
    RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);

    // Like the complaint list, paging or filter fields for the repair list live in the map body
    // rather than in method parameters.
    RetrofitUtil.getInstance().getCommunityService().getRepairList(body).enqueue(new Callback<CallBackModel<List<RepairModel>>> () {
      @Override
      public void onResponse(Call<CallBackModel<List<RepairModel>>> call, Response<CallBackModel<List<RepairModel>>> response) {
        HttpResultHandleUtil<List<RepairModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<List<RepairModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  // 修改报修信息
  public static void updateRepair(Map<String,Object> paramsMap, final CallBack<CallBackModel<Boolean>> callBack) {
    //传递数据通道  Paramsbody
    RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);

    // Updates a repair record. The map must identify the record and carry the new values, since
    // this method adds no keys.
    RetrofitUtil.getInstance().getCommunityService().updateRepair(body).enqueue(new Callback<CallBackModel<Boolean>> () {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //获取服务列表
  public static void getButlerList(Map<String,Object> paramsMap, final CallBack<CallBackModel<List<ButlerServiceModel>>> callBack) {
    //传递数据通道  Paramsbody
    RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);

    // Fetches butler service entries. The query fields come from the caller's map, and the reply
    // is parsed as a list of ButlerServiceModel.
    RetrofitUtil.getInstance().getCommunityService().getButlerList(body).enqueue(new Callback<CallBackModel<List<ButlerServiceModel>>>() {
      @Override
      public void onResponse(Call<CallBackModel<List<ButlerServiceModel>>> call, Response<CallBackModel<List<ButlerServiceModel>>> response) {
        HttpResultHandleUtil<List<ButlerServiceModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<List<ButlerServiceModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //申请访客一次性门禁密码
  public static void applyGuestAccessDoorPassword(Map<String,Object> paramsMap, final CallBack<CallBackModel<String>> callBack) {
    //传递数据通道  Paramsbody
    RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);

    // The reply payload is a String, unlike the applyPwd helpers further down, which return a full
    // VisitorAccessModel for a similar visitor password request.
    RetrofitUtil.getInstance().getCommunityService().applyGuestAccessDoorPassword(body).enqueue(new Callback<CallBackModel<String>>() {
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

  //当前小区天气
  public static void getCommunityWeather(long communityId, final CallBack<CallBackModel<WeatherAliModel>> callBack) {
    // Current weather for one community, parsed as WeatherAliModel. getCommunityWeatherAll takes
    // the same id but returns WeatherAllModel.
    RetrofitUtil.getInstance().getCommunityService().getCommunityWeather(communityId).enqueue(new Callback<CallBackModel<WeatherAliModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<WeatherAliModel>> call, Response<CallBackModel<WeatherAliModel>> response) {
        HttpResultHandleUtil<WeatherAliModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<WeatherAliModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //指定小区当前都天气
  public static void getCommunityWeatherAll(long communityId, final CallBack<CallBackModel<WeatherAllModel>> callBack) {
    // Same community argument as getCommunityWeather but a different endpoint and payload type.
    // Pick the variant by the model the screen needs.
    RetrofitUtil.getInstance().getCommunityService().getCommunityWeatherAll(communityId).enqueue(new Callback<CallBackModel<WeatherAllModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<WeatherAllModel>> call, Response<CallBackModel<WeatherAllModel>> response) {
        HttpResultHandleUtil<WeatherAllModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<WeatherAllModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });

  }

  //获取小区功能列表
  public static void getFunctions(long communityId, final CallBack<CallBackModel<List<CommunityFunctionModel>>> callBack) {
    // Returns the community's function list. Treat an empty list as a valid answer, because
    // nothing in this method checks its size.
    RetrofitUtil.getInstance().getCommunityService().getFunctions(communityId).enqueue(new Callback<CallBackModel<List<CommunityFunctionModel>>>() {
      @Override
      public void onResponse(Call<CallBackModel<List<CommunityFunctionModel>>> call, Response<CallBackModel<List<CommunityFunctionModel>>> response) {
        HttpResultHandleUtil<List<CommunityFunctionModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<List<CommunityFunctionModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //获取当前绑定的房屋
  public static void getHouse(Map<String,Object> paramsMap, final CallBack<CallBackModel<ArrayList<SelectCommunityModel>>> callBack) {
    //传递数据通道  Paramsbody
    RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);

    // The service method used is getBoundCommunityList, not getHouse. Search for that name when
    // tracing which endpoint this helper hits. The reply is parsed as ArrayList of
    // SelectCommunityModel, from a body built from the caller's map.
    RetrofitUtil.getInstance().getCommunityService().getBoundCommunityList(body).enqueue(new Callback<CallBackModel<ArrayList<SelectCommunityModel>>>() {
      @Override
      public void onResponse(Call<CallBackModel<ArrayList<SelectCommunityModel>>> call, Response<CallBackModel<ArrayList<SelectCommunityModel>>> response) {
        HttpResultHandleUtil<ArrayList<SelectCommunityModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<ArrayList<SelectCommunityModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //取消邀请
  public static void cancelInvite(int id, final CallBack<CallBackModel<String>> callBack) {
    // The invite id is an int and the payload is a String. deleteInvite has the same shape but
    // calls a different endpoint.
    RetrofitUtil.getInstance().getCommunityService().cancelInvite(id).enqueue(new Callback<CallBackModel<String>>() {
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

  //删除访客邀请
  public static void deleteInvite(int id, final CallBack<CallBackModel<String>> callBack) {
    // Deletes an invite by int id. The String payload is passed to callBack through the shared
    // handler, like the other String endpoints.
    RetrofitUtil.getInstance().getCommunityService().deleteInvite(id).enqueue(new Callback<CallBackModel<String>>() {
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
  //根据id查询访客详情
  public static void getVisitorAccessDetail(int id, final CallBack<CallBackModel<VisitorAccessModel>> callBack) {
    // Looks up a visitor record by int id. getVisitorDetailInfo further down also returns a
    // VisitorAccessModel for an int id, but through a separate service method.
    RetrofitUtil.getInstance().getCommunityService().getVisitorAccessDetail(id).enqueue(new Callback<CallBackModel<VisitorAccessModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<VisitorAccessModel>> call, Response<CallBackModel<VisitorAccessModel>> response) {
        HttpResultHandleUtil<VisitorAccessModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<VisitorAccessModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //生成一次性邀请门禁密码
  public static void applyPwd(HashMap map, final CallBack<CallBackModel<VisitorAccessModel>> callBack) {
    // The parameter is a raw HashMap, so maps with any key and value types compile here. Keys must
    // still match what getRequestBodyFromMap and the endpoint expect, and the compiler cannot
    // check that.
    RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(map);
    // The reply carries a full VisitorAccessModel rather than a bare String, so the caller
    // receives the generated password together with the visitor record.
    RetrofitUtil.getInstance().getCommunityService().applyPwd(requestBody).enqueue(new Callback<CallBackModel<VisitorAccessModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<VisitorAccessModel>> call, Response<CallBackModel<VisitorAccessModel>> response) {
        HttpResultHandleUtil<VisitorAccessModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<VisitorAccessModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
    //生成到访邀请密码
    public static void applyGLPwd(HashMap map, final CallBack<CallBackModel<VisitorAccessModel>> callBack) {
      // Same raw map conversion as applyPwd, but sent to the applyGLPwd endpoint. The two helpers
      // differ only in the service method they call.
      RequestBody requestBody = RetrofitUtil.getRequestBodyFromMap(map);
      RetrofitUtil.getInstance().getCommunityService().applyGLPwd(requestBody).enqueue(new Callback<CallBackModel<VisitorAccessModel>>() {
        @Override
        public void onResponse(Call<CallBackModel<VisitorAccessModel>> call, Response<CallBackModel<VisitorAccessModel>> response) {
          HttpResultHandleUtil<VisitorAccessModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
          httpResultHandleUtil.handleResponse(callBack, response);
        }

        @Override
        public void onFailure(Call<CallBackModel<VisitorAccessModel>> call, Throwable t) {
          HttpResultHandleUtil.handleErrorThrowable(callBack, t);
        }
      });
    }
  //根据houseId查询访客列表
  public static void getVisitorAccessList(int houseId, final CallBack<CallBackModel<ArrayList<VisitorAccessModel>>> callBack) {
    // houseId is an int here, while other helpers take house ids as long. A caller holding a long
    // value must narrow it, and ids above Integer.MAX_VALUE cannot be represented.
    RetrofitUtil.getInstance().getCommunityService().getVisitorAccessList(houseId).enqueue(new Callback<CallBackModel<ArrayList<VisitorAccessModel>>>() {
      @Override
      public void onResponse(Call<CallBackModel<ArrayList<VisitorAccessModel>>> call, Response<CallBackModel<ArrayList<VisitorAccessModel>>> response) {
        HttpResultHandleUtil<ArrayList<VisitorAccessModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<ArrayList<VisitorAccessModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //删除访客面部图片
  public static void deleteVisitorFace(int id, final CallBack<CallBackModel<Boolean>> callBack) {
    // Removes a visitor's face image by int id and expects a Boolean result back.
    RetrofitUtil.getInstance().getCommunityService().deleteVisitorFace(id).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //上传用户面部图片
  public static void uploadFaceImg(HashMap<String,Object> paramsMap, final CallBack<CallBackModel<FaceOpenDoorModel>> callBack) {
    //传递数据通道  Paramsbody
    RequestBody body =RetrofitUtil.getRequestBodyFromMap(paramsMap);

    // The image data for this upload travels inside paramsMap through the same body conversion as
    // ordinary fields. uploadGLFaceImg below sends its file as a multipart part instead.
    RetrofitUtil.getInstance().getCommunityService().uploadFaceImg(body).enqueue(new Callback<CallBackModel<FaceOpenDoorModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<FaceOpenDoorModel>> call, Response<CallBackModel<FaceOpenDoorModel>> response) {
        HttpResultHandleUtil<FaceOpenDoorModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<FaceOpenDoorModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
    //上传到访访客图片
  public static void uploadGLFaceImg(int relationId, File imageFile, final CallBack<CallBackModel<FaceOpenDoorModel>> callBack) {

    // relationId is boxed into the map as an Integer. It is passed to the service separately from
    // the file part, and the service method's declaration decides how it is encoded.
    Map<String,Object> params = new HashMap<>();
    params.put("relationId", relationId);

    // The absolute path is split on literal dots; the regex needs the escaped dot because a bare
    // dot matches any character. For example, "/sdcard/face.jpg" splits into "/sdcard/face" and
    // "jpg".
    String[] name = imageFile.getAbsolutePath().split("\\.");
    StringBuilder nameBuilder = new StringBuilder();
    // With at least one dot, the text after the last dot is used as the part's filename, so the
    // example above yields "jpg". A path with no dot gives a one-element array, and "png" is used
    // instead.
    if(name.length>1){
      nameBuilder.append(name[name.length-1]);
    }else{
      nameBuilder.append("png");
    }
    //把文件转换成RequestBody对象
    RequestBody requestFile = RequestBody.create(imageFile, MediaType.parse("image/*"));

    MultipartBody.Part file = MultipartBody.Part.createFormData("file", nameBuilder.toString(), requestFile);

      // The map and the file part are handed to the service together. The file's contents are read
      // when OkHttp writes the request body during the asynchronous call, not at this line.
      RetrofitUtil.getInstance().getCommunityService().uploadGLFaceImg(params,file).enqueue(new Callback<CallBackModel<FaceOpenDoorModel>>() {
        @Override
        public void onResponse(Call<CallBackModel<FaceOpenDoorModel>> call, Response<CallBackModel<FaceOpenDoorModel>> response) {
            HttpResultHandleUtil<FaceOpenDoorModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
            httpResultHandleUtil.handleResponse(callBack, response);
          }

        @Override
        public void onFailure(Call<CallBackModel<FaceOpenDoorModel>> call, Throwable t) {
          HttpResultHandleUtil.handleErrorThrowable(callBack, t);
        }
      });
  }

    //删除报修
  public static void deleteRepairById(int id, final CallBack<CallBackModel<Boolean>> callBack) {
    // Deletes a repair by int id, whereas getRepair takes a long repairId for the same kind of
    // record.
    RetrofitUtil.getInstance().getCommunityService().deleteRepairById(id).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //删除建议反馈
  public static void deletePraiseById(int id, final CallBack<CallBackModel<Boolean>> callBack) {
    // Deletes a complaint or praise entry by int id through deletePraiseById. This is a separate
    // service method from delComplaintPraise, which takes a long.
    RetrofitUtil.getInstance().getCommunityService().deletePraiseById(id).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //已开通城市列表
  public static void getExistCommunityCity(final CallBack<CallBackModel<List<ChooseCityActivity.ChooseCityName>>> callBack) {
    // The payload type is a nested class of ChooseCityActivity, so this network helper depends on
    // that activity class for its reply model.
    RetrofitUtil.getInstance().getCommunityService().getExistCommunityCity().enqueue(new Callback<CallBackModel<List<ChooseCityActivity.ChooseCityName>>>() {
      @Override
      public void onResponse(Call<CallBackModel<List<ChooseCityActivity.ChooseCityName>>> call, Response<CallBackModel<List<ChooseCityActivity.ChooseCityName>>> response) {
        HttpResultHandleUtil<List<ChooseCityActivity.ChooseCityName>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<List<ChooseCityActivity.ChooseCityName>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });

  }
  //获取小区活动信息列表
  public static void getCommunityActivity(final CallBack<CallBackModel<ArrayList<CommunityActivityModel>>> callBack, long communityId,long pageIndex) {
    // Unlike the other helpers, the callback is the first parameter here, followed by communityId
    // and pageIndex, both long. They are forwarded in that order, and swapping the two longs at a
    // call site still compiles.
    RetrofitUtil.getInstance().getCommunityService().getCommunityActivity(communityId,pageIndex).enqueue(new Callback<CallBackModel<ArrayList<CommunityActivityModel>>>() {
      @Override
      public void onResponse(Call<CallBackModel<ArrayList<CommunityActivityModel>>> call, Response<CallBackModel<ArrayList<CommunityActivityModel>>> response) {
        HttpResultHandleUtil<ArrayList<CommunityActivityModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<ArrayList<CommunityActivityModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //取消活动报名
  public static void cancelSignUp(HashMap<String,Object> paramsMap, final CallBack<CallBackModel<Boolean>> callBack) {
    // Cancels an activity sign-up using fields from the caller's map. userSignUp and userComment
    // below follow the same map-to-body pattern with a Boolean reply.
    RequestBody body = RetrofitUtil.getRequestBodyFromMap(paramsMap);
    RetrofitUtil.getInstance().getCommunityService().cancelSignUp(body).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
    //用户活动报名
  public static void userSignUp(HashMap<String,Object> paramsMap, final CallBack<CallBackModel<Boolean>> callBack) {
    // Signs the user up for an activity. The activity and user identifiers must be in paramsMap,
    // since no keys are added here.
    RequestBody body = RetrofitUtil.getRequestBodyFromMap(paramsMap);
    RetrofitUtil.getInstance().getCommunityService().userSignUp(body).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //用户活动评价
  public static void userComment(HashMap<String,Object> paramsMap, final CallBack<CallBackModel<Boolean>> callBack) {
    // Posts a user's activity comment built from the map. The Boolean reply goes through the
    // shared handler.
    RequestBody body = RetrofitUtil.getRequestBodyFromMap(paramsMap);
    RetrofitUtil.getInstance().getCommunityService().userComment(body).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
    //未解决已投诉
  public static void noSolveQuest(int id,final CallBack<CallBackModel<Boolean>> callBack) {
    // Takes only an int id and sends no body, reporting the server's Boolean answer.
    RetrofitUtil.getInstance().getCommunityService().noSolveQuest(id).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
    //获取账单详情(缴费中心)
  public static void getBillList(long houseId, int pageIndex, final CallBack<CallBackModel<PropertyPaymentAllModel>> callBack) {
    // houseId is long and pageIndex is int, forwarded in that order. The reply is one
    // PropertyPaymentAllModel for the requested page, not a list.
    RetrofitUtil.getInstance().getCommunityService().getBillList(houseId,pageIndex).enqueue(new Callback<CallBackModel<PropertyPaymentAllModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<PropertyPaymentAllModel>> call, Response<CallBackModel<PropertyPaymentAllModel>> response) {
        HttpResultHandleUtil<PropertyPaymentAllModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<PropertyPaymentAllModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //创建支付订单
  public static void createPaymentOrder(List<Long> id,final CallBack<CallBackModel<OrderModel>> callBack) {
    // The list of bill ids is passed to the service as is; the service method's declaration
    // decides how it is serialized. An empty list is not rejected on this side.
    RetrofitUtil.getInstance().getCommunityService().createPaymentOrder(id).enqueue(new Callback<CallBackModel<OrderModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<OrderModel>> call, Response<CallBackModel<OrderModel>> response) {
        HttpResultHandleUtil<OrderModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<OrderModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
  //零元支付
  public static void payZero(String id,final CallBack<CallBackModel<Boolean>> callBack) {
    // The id here is a String, unlike the numeric ids elsewhere, so the caller passes whatever
    // identifier form the order uses. The reply is a Boolean.
    RetrofitUtil.getInstance().getCommunityService().payZero(id).enqueue(new Callback<CallBackModel<Boolean>>() {
      @Override
      public void onResponse(Call<CallBackModel<Boolean>> call, Response<CallBackModel<Boolean>> response) {
        HttpResultHandleUtil<Boolean> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<Boolean>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }
    //邀请信息
  public static void getVisitorDetailInfo(int id,final CallBack<CallBackModel<VisitorAccessModel>> callBack) {
    // Fetches invite details by int id and returns the same VisitorAccessModel type as the
    // password and visitor detail calls.
    RetrofitUtil.getInstance().getCommunityService().getVisitorDetailInfo(id).enqueue(new Callback<CallBackModel<VisitorAccessModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<VisitorAccessModel>> call, Response<CallBackModel<VisitorAccessModel>> response) {
        HttpResultHandleUtil<VisitorAccessModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<VisitorAccessModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //获取区域小区列表
  public static void getAreaCommunityList(long areaId, final CallBack<CallBackModel<List<AreaCommunityModel>>> callBack) {
    // Delegates to getCommunityList, so the -1 sentinel applies here too: passing -1 fetches the
    // list with no area filter.
    getCommunityList(areaId, callBack);
  }

  //获取小区门禁列表
  public static void getCommunityList(final CallBack<CallBackModel<List<CommunityModel1>>> callBack) {
    // This overload has no areaId and calls getQstCommunityList, a different endpoint from the
    // other getCommunityList. Its payload is a list of CommunityModel1, not AreaCommunityModel, so
    // the two overloads are not interchangeable.
    RetrofitUtil.getInstance().getCommunityService().getQstCommunityList().enqueue(new Callback<CallBackModel<List<CommunityModel1>>>() {
      @Override
      public void onResponse(Call<CallBackModel<List<CommunityModel1>>> call, Response<CallBackModel<List<CommunityModel1>>> response) {
        HttpResultHandleUtil<List<CommunityModel1>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<List<CommunityModel1>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //获取小区消息列表
  public static void getCommunityMsgList(Map<String, Object> paramsMap, final CallBack<CallBackModel<List<CommunityMsgModel>>> callBack) {
    // The message list query is built from the caller's map, so paging or filter keys must be
    // placed there.
    RequestBody body = RetrofitUtil.getRequestBodyFromMap(paramsMap);
    RetrofitUtil.getInstance().getCommunityService().getCommunityMsgList(body).enqueue(new Callback<CallBackModel<List<CommunityMsgModel>>>() {
      @Override
      public void onResponse(Call<CallBackModel<List<CommunityMsgModel>>> call, Response<CallBackModel<List<CommunityMsgModel>>> response) {
        HttpResultHandleUtil<List<CommunityMsgModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<List<CommunityMsgModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //开门
  public static void openDoor(String tenantCode, String deviceNumber, final CallBack<CallBackModel<String>> callBack) {
    // This overload forwards tenantCode and deviceNumber, both Strings, in that order, and yields
    // a String. The four-argument openDoor above calls another service signature and returns a
    // Boolean.
    RetrofitUtil.getInstance().getCommunityService().openDoor(tenantCode, deviceNumber).enqueue(new Callback<CallBackModel<String>>() {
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

  //获取小区房屋结构
  public static void getCommunityHouseTree(long communityId, final CallBack<CallBackModel<HousePropertyModel>> callBack) {
    // Returns the house structure for communityId as a HousePropertyModel, a different model from
    // the one getCommunityStruct returns for the same id.
    RetrofitUtil.getInstance().getCommunityService().getCommunityHouseTree(communityId).enqueue(new Callback<CallBackModel<HousePropertyModel>>() {
      @Override
      public void onResponse(Call<CallBackModel<HousePropertyModel>> call, Response<CallBackModel<HousePropertyModel>> response) {
        HttpResultHandleUtil<HousePropertyModel> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<HousePropertyModel>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //获取已绑定房屋列表
  public static void getBoundHouseList(long userId, long communityId, final CallBack<CallBackModel<List<HouseModel>>> callBack) {
    // Both ids are long and are forwarded as userId, then communityId. The reply is a list of
    // HouseModel for that user in that community.
    RetrofitUtil.getInstance().getCommunityService().getBoundHouseList(userId, communityId).enqueue(new Callback<CallBackModel<List<HouseModel>>>() {
      @Override
      public void onResponse(Call<CallBackModel<List<HouseModel>>> call, Response<CallBackModel<List<HouseModel>>> response) {
        HttpResultHandleUtil<List<HouseModel>> httpResultHandleUtil = new HttpResultHandleUtil<>();
        httpResultHandleUtil.handleResponse(callBack, response);
      }

      @Override
      public void onFailure(Call<CallBackModel<List<HouseModel>>> call, Throwable t) {
        HttpResultHandleUtil.handleErrorThrowable(callBack, t);
      }
    });
  }

  //绑定房屋
  public static void bindHouse(long houseId, long userId, long communityId, final CallBack<CallBackModel<String>> callBack) {
    // The three ids are boxed as Long under the keys houseId, userId and communityId. HashMap does
    // not keep insertion order, so the order in which fields appear in the encoded body is not
    // fixed by these puts.
    Map<String, Object> map = new HashMap<>();
    map.put("houseId", houseId);
    map.put("userId", userId);
    map.put("communityId", communityId);
    // The body is built inline from the map just filled, and the reply payload is a String rather
    // than the Boolean that boundCommunityOrHouse returns.
    RetrofitUtil.getInstance().getCommunityService().bindHouse(RetrofitUtil.getRequestBodyFromMap(map)).enqueue(new Callback<CallBackModel<String>>() {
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

  //解绑房屋
  public static void unbindHouse(long userId, long houseId, final CallBack<CallBackModel<String>> callBack) {
    // Only userId and houseId are sent; unlike bindHouse, no communityId key is added. Note the
    // parameter order here is userId first, while bindHouse takes houseId first.
    Map<String, Object> map = new HashMap<>();
    map.put("userId", userId);
    map.put("houseId", houseId);
    // The inline map-to-body conversion matches bindHouse, and the String reply is routed through
    // the shared handler.
    RetrofitUtil.getInstance().getCommunityService().unbindHouse(RetrofitUtil.getRequestBodyFromMap(map)).enqueue(new Callback<CallBackModel<String>>() {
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
}
