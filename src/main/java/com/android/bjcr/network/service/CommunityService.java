/*
 * Declares the Retrofit endpoints for the community module. They cover cities and community
 * structure, binding users to communities and houses, real-name certification, weather, ads,
 * notices, door opening, visitor passwords, face enrollment, repairs, complaints and praise,
 * activities, property bills and messages. Several server paths are declared by more than one
 * method, with different return or parameter types. For those paths, the method chosen decides how
 * the same reply is decoded. Methods taking a RequestBody leave the payload format entirely to the
 * caller.
 */
package com.android.bjcr.network.service;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 社区相关接口service
 */
public interface CommunityService {
    /**
     * Only the certification state is returned, as a Boolean; the full record comes from
     * getUserRealNameInfo.
     */
    @GET("v1/user/community/realName/whetherUserCertification")
    Call<CallBackModel<Boolean>> checkUserRealNameCertified(@Query("userId") long userId);

    /**
     * Parses the area list straight into ChooseCityActivity.ChooseCityName, so editing that nested
     * type's fields changes what this call decodes.
     */
    @GET("v1/user/community/structure/listArea")
    Call<CallBackModel<List<ChooseCityActivity.ChooseCityName>>> getExistCommunityCity();

    /**
     * This overload sends no areaId at all. The overload below adds one, because a primitive long
     * query value can't be omitted.
     */
    @GET("v1/user/community/structure/listByAreaId")
    Call<CallBackModel<List<AreaCommunityModel>>> getCommunityList();

    /**
     * For example, getCommunityList(12) requests listByAreaId?areaId=12.
     */
    @GET("v1/user/community/structure/listByAreaId")
    Call<CallBackModel<List<AreaCommunityModel>>> getCommunityList(@Query("areaId") long areaId);

    @GET("v1/user/community/structure/listByUserId")
    Call<CallBackModel<List<CommunityBoundModel>>> getUserCommunityList(@Query("userId") long userId);

    /**
     * The parameter named areaId goes out under the id query key. The same tree path is declared
     * again as getCommunityHouseTree, which parses the reply as HousePropertyModel.
     */
    @GET("v1/user/community/structure/tree")
    Call<CallBackModel<CommunityModel>> getCommunityStruct(@Query("id") long areaId);

    /**
     * The community is chosen by its id, and the reply is parsed as a CommunityBoundModel.
     */
    @GET("v1/user/community/structure/switchCommunity")
    Call<CallBackModel<CommunityBoundModel>> switchCommunity(@Query("id") long id);

    @GET("v1/user/community/realName/getUserCertificationByUserId")
    Call<CallBackModel<UserRealNameModel>> getUserRealNameInfo(@Query("userId") long userId);

    //addOrUpdateUserCertification
    @POST("v1/user/community/realName/addOrUpdateUserCertification")
    Call<CallBackModel<Boolean>> addOrUpdateUserCertification(@Body RequestBody body);

    /**
     * The getDetailWeatherAll path returns WeatherAllModel, while getCommunityWeather below uses
     * getDetailWeather and returns WeatherAliModel.
     */
    @GET("v1/user/community/getDetailWeatherAll")
    Call<CallBackModel<WeatherAllModel>> getCommunityWeatherAll(@Query("communityId") long communityId);

    @GET("v1/user/community/advertisement/getList")
    Call<CallBackModel<List<CommunityAdModel>>> getCommunityAdList(@Query("communityId") long communityId);

    /**
     * The detail lookups need both communityId and the item id; the id alone is not sent.
     */
    @GET("v1/user/community/advertisement/getDetail")
    Call<CallBackModel<CommunityAdModel>> getCommunityAdDetail(@Query("communityId") long communityId, @Query("id") long id);

    @GET("v1/user/community/notice/getList")
    Call<CallBackModel<List<CommunityNoticeModel>>> getCommunityNoticeList(@Query("communityId") long communityId);

    @GET("v1/user/community/notice/getDetail")
    Call<CallBackModel<CommunityNoticeModel>> getCommunityNoticeDetail(@Query("communityId") long communityId, @Query("id") long id);

    /**
     * Only whether a community or house binding exists comes back, as a Boolean.
     */
    @GET("v1/user/community/bound/checkHasBoundRelation")
    Call<CallBackModel<Boolean>> checkUserCommunityOrHouseBound(@Query("userId") long userId);

    @POST("v1/user/community/bound/modifyBoundInfo")
    Call<CallBackModel<Boolean>> modifyCommunityBoundInfo(@Body RequestBody body);

    //uploadFaceImg
    @POST("v1/user/community/face/addFace")
    Call<CallBackModel<FaceOpenDoorModel>> uploadFaceImg(@Body RequestBody body);

    //deleteVisitorFace
    @GET("v1/user/community/face/deleteFace")
    Call<CallBackModel<Boolean>> deleteVisitorFace(@Query("relationId") int relationId);

    /**
     * Single-model weather call; see getCommunityWeatherAll for the other weather path.
     */
    @GET("v1/user/community/getDetailWeather")
    Call<CallBackModel<WeatherAliModel>> getCommunityWeather(@Query("communityId") long communityId);
    /**
     * openDoor is overloaded. This form takes access code, name, user and relation and returns a
     * Boolean. The later form takes tenantCode and deviceNumber, returns a String and is picked by
     * its two-String argument list.
     */
    @GET("v1/user/community/openDoor/openDoor")
    Call<CallBackModel<Boolean>> openDoor(@Query("accessCode") String accessCode, @Query("accessName") String accessName, @Query("userId") long userId, @Query("relationId") long relationId);

    /**
     * Adding and updating a repair use separate paths, and the caller builds both bodies.
     */
    @POST("v1/user/community/repair/add")
    Call<CallBackModel<Boolean>> addRepair(@Body RequestBody requestBody);

    @POST("v1/user/community/repair/update")
    Call<CallBackModel<Boolean>> updateRepair(@Body RequestBody requestBody);

    /**
     * Despite the POST, the reply is a list of SelectCommunityModel decoded into an ArrayList.
     */
    @POST("v1/user/community/repair/getHouse")
    Call<CallBackModel<ArrayList<SelectCommunityModel>>> getBoundCommunityList(@Body RequestBody body);

    /**
     * Filters and paging for the V2 repair list go in the caller's RequestBody rather than in
     * query parameters.
     */
    @POST("v1/user/community/repair/listV2")
    Call<CallBackModel<List<RepairModel>>> getRepairList(@Body RequestBody body);
 
    @GET("v1/user/community/repair/getV2")
    Call<CallBackModel<RepairModel>> getRepair(@Query("id") long id);

    /**
     * Deleting a repair takes an int id, whereas getRepair above takes a long.
     */
    @GET("v1/user/community/repair/delete")
    Call<CallBackModel<Boolean>> deleteRepairById(@Query("id") int id);

    /**
     * The evaluation of a repair is posted as a caller-built body, and the reply is a Boolean.
     */
    @POST("v1/user/community/repair/evaluateCommunityRepair")
    Call<CallBackModel<Boolean>> userComment(
            @Body RequestBody body);

    @POST("v1/user/community/praise/app/add")
    Call<CallBackModel<Boolean>> addComplaintPraise(@Body RequestBody body);

    /**
     * Sends a long id to the praise delete path.
     */
    @GET("v1/user/community/praise/app/delete")
    Call<CallBackModel<Boolean>> delComplaintPraise(@Query("id") long id);

    /**
     * Same delete path as delComplaintPraise, differing only in taking an int id.
     */
    @GET("v1/user/community/praise/app/delete")
    Call<CallBackModel<Boolean>> deletePraiseById(@Query("id") int id);

    //uploadGLFaceImg
    @Multipart
    @POST("v1/user/community/face/addGlFace")
    Call<CallBackModel<FaceOpenDoorModel>> uploadGLFaceImg(@PartMap Map<String, Object> map, @Part MultipartBody.Part file);

    //applyPwd
    @POST("v1/user/community/visitorAccess/freeview/applyPassword")
    Call<CallBackModel<VisitorAccessModel>> applyPwd(@Body RequestBody body);

    //applyGuestAccessDoorPassword
    @POST("v1/user/community/visitorAccess/freeview/applyPassword")
    Call<CallBackModel<String>> applyGuestAccessDoorPassword(@Body RequestBody body);

    //applyGLPwd
    @POST("v1/user/community/visitorAccess/gl/applyPassword")
    Call<CallBackModel<VisitorAccessModel>> applyGLPwd(@Body RequestBody body);

    //getVisitorAccessList
    @GET("v1/user/community/visitorAccess/list/{relationId}")
    Call<CallBackModel<ArrayList<VisitorAccessModel>>> getVisitorAccessList(@Path("relationId") int relationId);

    //getVisitorDetailInfo
    @GET("v1/user//community/visitorAccess/detail/{id}")
    Call<CallBackModel<VisitorAccessModel>> getVisitorDetailInfo(@Path("id") int id);

    //getVisitorAccessDetail
    @GET("v1/user/community/visitorAccess/detail/{id}")
    Call<CallBackModel<VisitorAccessModel>> getVisitorAccessDetail(@Path("id") int id);

    //cancelInvite
    @POST("v1/user/community/visitorAccess/cancelInvite/{id}")
    Call<CallBackModel<String>> cancelInvite(@Path("id") int id);

    //deleteInvite
    @POST("v1/user/community/visitorAccess/delInvite/{id}")
    Call<CallBackModel<String>> deleteInvite(@Path("id") int id);

    //getAccessCards
    @GET("v1/user/community/openDoor/getAccessCards")
    Call<CallBackModel<List<AccessControlModel>>> getAccessCards(@Query("relationId") long relationId);

    //getHasAccessCards
    @GET("v1/user/community/openDoor/hasAccess")
    Call<CallBackModel<Boolean>> getHasAccessCards(@Query("relationId") long relationId);

    /**
     * Marks a repair as not handled with a GET that carries only an int id.
     */
    @GET("v1/user/community/repair/unHandle")
    Call<CallBackModel<Boolean>> noSolveQuest(
            @Query("id") int id);
    /**
     * The boundUser path is also declared as bindHouse, which decodes the reply as a String
     * instead of a Boolean.
     */
    @POST("v1/user/community/bound/boundUser")
    Call<CallBackModel<Boolean>> boundCommunityOrHouse(@Body RequestBody body);

    //checkBound
    @POST("v1/user/community/bound/checkBound")
    Call<CallBackModel<Boolean>> checkCommunityOrHouseBound(@Body RequestBody body);

    //getCommunityBoundInfo
    @GET("v1/user/community/bound/boundInfoById")
    Call<CallBackModel<CommunityBoundModel>> getCommunityBoundInfo(@Query("id") long id);

    /**
     * The unboundUser path is also declared as unbindHouse, which decodes the reply as a String.
     */
    @POST("v1/user/community/bound/unboundUser")
    Call<CallBackModel<Boolean>> unboundCommunityOrHouse(@Body RequestBody body);

    /**
     * Home-page functions are keyed by comId and come back as a list.
     */
    @GET("v1/user/community/home/functions")
    Call<CallBackModel<List<CommunityFunctionModel>>> getFunctions(
            @Query("comId") long comId);

    /**
     * The butler list is requested by POST, with the filters in the caller's body.
     */
    @POST("v1/user/community/houseKeeper/app/getList")
    Call<CallBackModel<List<ButlerServiceModel>>> getButlerList(
            @Body RequestBody body);

    /**
     * Sign-up and its cancellation, cancelSignUp, are separate POST paths, each with a
     * caller-built body.
     */
    @POST("v1/user/community/activity/userSignUp")
    Call<CallBackModel<Boolean>> userSignUp(
            @Body RequestBody body);

    /**
     * Activities are queried for one community and one user, and both ids are required.
     */
    @GET("v1/user/community/activity/findActivityList")
    Call<CallBackModel<ArrayList<CommunityActivityModel>>> getCommunityActivity(
            @Query("communityId") long communityId,
            @Query("userId") long userId);

    /**
     * The complaint and praise list takes its filters in a POST body, while a single detail is
     * fetched by id.
     */
    @POST("v1/user/community/praise/app/getList")
    Call<CallBackModel<List<ComplaintPraiseModel>>> getComplaintPraiseList(@Body RequestBody body);

    @GET("v1/user/community/praise/app/getDetail")
    Call<CallBackModel<ComplaintPraiseModel>> getComplaintPraise(@Query("id") long id);


    /**
     * 取消当前用户的活动报名
     */
    @POST("v1/user/community/activity/userCancelSignUp")
    Call<CallBackModel<Boolean>> cancelSignUp(
            @Body RequestBody body);

    @POST("v1/user/community/estateApp/v2/generateOrder")
    Call<CallBackModel<OrderModel>> createPaymentOrder(
            @Query("billIds") List<Long> billIds
    );
    /**
     * The int argument named status is sent under the billStatus key.
     */
    @GET("v1/user/community/estateApp/v2/getBillList")
    Call<CallBackModel<PropertyPaymentAllModel>> getBillList(
            @Query("houseId") long houseId, @Query("billStatus") int status
    );
    /**
     * Completes a zero-amount property order using only its orderSn query value, with no body.
     */
    @POST("v1/user/community/estateApp/payZero")
    Call<CallBackModel<Boolean>> payZero(
            @Query("orderSn") String orderSn
    );

    /**
     * The Qst community list is fetched with no parameters.
     */
    @GET("v1/user/community/qst/communityList")
    Call<CallBackModel<List<CommunityModel1>>> getQstCommunityList();

    /**
     * Message filters and paging are carried in the caller's POST body.
     */
    @POST("v1/user/community/message/list")
    Call<CallBackModel<List<CommunityMsgModel>>> getCommunityMsgList(@Body RequestBody body);

    /**
     * Second openDoor overload, used for Qst doors; it returns a String.
     */
    @GET("v1/user/community/qst/openDoor")
    Call<CallBackModel<String>> openDoor(@Query("tenantCode") String tenantCode, @Query("deviceNumber") String deviceNumber);

    /**
     * Same tree path as getCommunityStruct, parsed here as HousePropertyModel.
     */
    @GET("v1/user/community/structure/tree")
    Call<CallBackModel<HousePropertyModel>> getCommunityHouseTree(@Query("id") long communityId);

    /**
     * Bound houses are narrowed to one community, so both userId and communityId are required.
     */
    @GET("v1/user/community/structure/listHouseByUserId")
    Call<CallBackModel<List<HouseModel>>> getBoundHouseList(@Query("userId") long userId, @Query("communityId") long communityId);

    /**
     * Same path as boundCommunityOrHouse, with the reply decoded as a String.
     */
    @POST("v1/user/community/bound/boundUser")
    Call<CallBackModel<String>> bindHouse(@Body RequestBody body);

    /**
     * Same path as unboundCommunityOrHouse, with the reply decoded as a String.
     */
    @POST("v1/user/community/bound/unboundUser")
    Call<CallBackModel<String>> unbindHouse(@Body RequestBody body);
}
