/*
 * Lets a user bind themselves to a community and, optionally, a room, or edit an existing binding
 * when an update id arrives in the launch bundle. City, community and room are each picked on a
 * separate screen started for a result, and the identity is picked in a wheel dialog.
 * onActivityResult stores each choice and clears the choices that depend on it, so a room never
 * outlives its community. The submit button is enabled only when all four labels hold text.
 * Submitting first asks the server whether the community or room is already bound, then either
 * creates a new binding or modifies the existing one, and opens a result screen on success.
 */
package com.android.bjcr.activity.community;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.dialog.WheelDialogHelp;
import com.android.bjcr.event.BindCommunityEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.LocationCityModel;
import com.android.bjcr.model.community.AreaCommunityModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.MapUtil;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class BindNewCommunityActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public static final String CommunityName = "CommunityName";

    public static final String CommunityId = "CommunityId";

    public static final String BuildingNum = "BuildingNum";

    public static final String BuildingId = "BuildingId";

    public static final String RoomName = "RoomName";

    public static final String RoomId = "RoomId";

    public static final String CITY_NAME = "CITY_NAME";

    public static final String CITY_CODE = "CITY_CODE";

    public static final String UPDATE_ID = "UPDATE_ID";

    public static final String BOUND_IDENTIFY = "BOUND_IDENTIFY";

    public static final String ACCESS_EQUIPMENT_TYPE = "ACCESS_EQUIPMENT_TYPE";

    /**
     * Request codes for the city, community and room pickers; onActivityResult uses them to tell
     * which picker answered.
     */
    public static final int REQUEST_CITY_CODE = 0x1111;

    public static final int REQUEST_COMMUNITY_CODE = 0x1112;

    public static final int REQUEST_HOUSE_CODE = 0x1113;

    @BindView(R.id.tv_city)
    TextView tv_city;

    @BindView(R.id.btn_city)
    Button btn_city;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.btn_name)
    Button btn_name;

    @BindView(R.id.tv_room)
    TextView tv_room;

    @BindView(R.id.btn_room)
    Button btn_room;

    @BindView(R.id.tv_identity)
    TextView tv_identity;

    @BindView(R.id.btn_identity)
    Button btn_identity;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Both identity lists are filled in the same order (owner, family, rent, other), so a wheel
     * position is also an index into listDialogData and, plus one, the identity code sent to the
     * server.
     */
    private ArrayList<String> listDialogData = new ArrayList<>();

    private ArrayList<String> wheelDialogData = new ArrayList<>();

    private String selectedCommunityName, selectedBuildingNum, selectedRoomName;

    /**
     * The city found by device location is kept apart from the chosen city so the city picker can
     * still offer it after the user picks another one.
     */
    private String locationCityName = "";

    /**
     * A value of -1 means no city code is known yet; getCityFromServer only starts locating the
     * device while mCityCode is still -1.
     */
    private long locationCityCode = -1;

    private String mCityName = "";

    private long mCityCode = -1;

    private long selectedCommunityId = -1;

    private long selectedRoomId = -1;

    private List<AreaCommunityModel> areaCommunityModelList;

    private WheelDialogHelp wheelDialogHelp;

    /**
     * Comes from the community picker's result or the launch bundle, and is passed on to the room
     * picker.
     */
    private int communityType = 1;  //社区类型，默认为 1

    private int bondIdentityPosition = 0;

    /**
     * Request code for the location permission prompt; onPermissionsGranted only starts locating
     * when it sees this code.
     */
    private final int locationPermission = 10000;

    private static final String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * An updateId other than -1 puts the screen in edit mode; updateCommunityId and updateRoomId
     * keep the ids the binding had on entry, for comparison at submit.
     */
    private long updateId = -1;

    private long updateCommunityId = -1;

    private long updateRoomId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choose_community_info2);
        setTopBarTitle(getResources().getString(R.string.bind_house_title));
        bindOnClickLister(this, btn_city, btn_name, btn_room, btn_identity, btn_submit);
        // Must run before setView because it reads ids loaded by initBundle, and it has an effect
        // only if initBundle has already set updateId.
        initUpdateData();
        initListDialogData();
        setView();
        // Passing false means a successful load may start location lookup but never opens the city
        // picker.
        getCityFromServer(false);
    }

    private void initUpdateData() {
        // Captures the ids the binding had on entry; organiseParamsData later compares the current
        // ids against them.
        if (updateId != -1) {
            updateCommunityId = selectedCommunityId;
            updateRoomId = selectedRoomId;
            btn_submit.setEnabled(true);
        }
    }

    private void initListDialogData() {
        String owner = getResources().getString(R.string.owner_string);

        String family = getResources().getString(R.string.family);

        String rent = getResources().getString(R.string.rent_string);

        String other = getResources().getString(R.string.other_string);

        listDialogData.add(owner);
        listDialogData.add(family);
        listDialogData.add(rent);
        listDialogData.add(other);
        wheelDialogData.add(owner);
        wheelDialogData.add(family);
        wheelDialogData.add(rent);
        wheelDialogData.add(other);
        wheelDialogHelp = new WheelDialogHelp();
        getLifecycle().addObserver(wheelDialogHelp);
    }

    /**
     * Every key is read inside a single try block, so the first missing key throws JSONException
     * and leaves all later fields at their defaults.
     */
    @Override
    protected void initBundle(JSONObject bundle) {
        try {
            selectedCommunityName = bundle.getString(CommunityName);
            selectedCommunityId = bundle.getLong(CommunityId);
            selectedBuildingNum = bundle.getString(BuildingNum);
            selectedRoomId = bundle.getLong(RoomId);
            selectedRoomName = bundle.getString(RoomName);
            mCityName = bundle.getString(CITY_NAME);
            mCityCode = bundle.getLong(CITY_CODE);
            // The server's identity code starts at 1 while the list index starts at 0. For
            // example, a code of 3 becomes position 2, which is rent.
            bondIdentityPosition = bundle.getInt(BOUND_IDENTIFY) - 1;
            updateId = bundle.getLong(UPDATE_ID);
            communityType = bundle.getInt(ACCESS_EQUIPMENT_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompts for location permission if it is missing; onPermissionsGranted then continues with
     * startLocation. Otherwise it locates right away.
     */
    private void getCity() {
        if (!PermissionUtil.checkPermissions(this, permissions)) {
            requestPermissions(permissions, locationPermission);
        } else {
            startLocation();
        }
    }

    private void startLocation() {
        // The "positioning" label stays shown if no last known location or no matching city model
        // is found.
        tv_city.setText(R.string.positioning);
        Location location = MapUtil.getLastKnownLocation(getApplicationContext());
        if (location != null) {
            LocationCityModel model = MapUtil.getLocationCity(this,
                    MapUtil.getAddressInfo(location.getLatitude(), location.getLongitude(), this).getLocality());
            if (model != null) {
                String name = model.getName();
                mCityName = name;
                locationCityName = name;
                tv_city.setText(mCityName);
                // Matches the located city name against the titles in the server list to get its
                // id. If no title matches, locationCityCode and mCityCode keep their old values.
                for (AreaCommunityModel areaCommunityModel : areaCommunityModelList) {
                    if (mCityName.equals(areaCommunityModel.getTitle())) {
                        locationCityCode = areaCommunityModel.getId();
                        //因为已经获取到了城市，就不需要再次获取了
                        mCityCode = locationCityCode;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            startLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    private void setView() {
        if (!TextUtils.isEmpty(mCityName)) {
            tv_city.setText(mCityName);
        }

        if (!TextUtils.isEmpty(selectedCommunityName)) {
            tv_name.setText(selectedCommunityName);
        }

        // Builds the room label as "building room"; a missing building number leaves just the room
        // name.
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(selectedBuildingNum)) {
            buffer.append(selectedBuildingNum).append(" ");
        }
        if (!TextUtils.isEmpty(selectedRoomName)) {
            buffer.append(selectedRoomName);
        }
        if (!TextUtils.isEmpty(buffer)) {
            tv_room.setText(buffer);
        }

        // Positions outside 0 to 3 leave the identity label as it is. That includes -1, which
        // comes from a bundle code of 0.
        switch (bondIdentityPosition) {
            case 0:
                tv_identity.setText(getResources().getString(R.string.owner_string));
                break;
            case 1:
                tv_identity.setText(getResources().getString(R.string.family));
                break;
            case 2:
                tv_identity.setText(getResources().getString(R.string.rent_string));
                break;
            case 3:
                tv_identity.setText(getResources().getString(R.string.other_string));
                break;
            default:
        }

        // Edit mode enables submit in initUpdateData, but this check runs afterwards and can
        // disable it again if any label is empty.
        if (chooseDataFinished()) {
            btn_submit.setEnabled(true);
        } else {
            btn_submit.setEnabled(false);
        }
    }

    /**
     * Loads the city list, with -1 as the parent id. isClick tells whether the user pressed the
     * city button (open the picker) or the screen is starting up (locate the device).
     */
    private void getCityFromServer(boolean isClick) {
        CommunityHttp.getCommunityList(-1L, new CallBack<CallBackModel<List<AreaCommunityModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<AreaCommunityModel>> model, String msg) {
                // A null or empty list leaves areaCommunityModelList unset, so the next city click
                // fetches the list again.
                if (model.getData() != null) {
                    if (model.getData().size() != 0) {
                        areaCommunityModelList = model.getData();
                        if (isClick) {
                            jumpChooseCity();
                        } else {
                            // A city code that came from the launch bundle skips device location.
                            if (mCityCode == -1) {
                                getCity();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error, String code) {
                super.onFailure(error, code);
                // Errors are shown only for a user-started load; a failed load at startup stays
                // silent.
                if (isClick) {
                    showBaseTopTip(error);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_city:
                checkChooseCity();
                break;
            case R.id.btn_name:
                jumpChooseCommunity();
                break;
            case R.id.btn_room:
                jumpChooseHouse();
                break;
            case R.id.btn_identity:
                // Preselects the current label's position in the list; a label that is not one of
                // the four strings gives indexOf -1.
                wheelDialogHelp.setTopTitle(getResources().getString(R.string.please_choose_identity_title))
                        .setCurrentSelectedPos(listDialogData.indexOf(tv_identity.getText()))
                        .setWheelDataList(wheelDialogData)
                        .showSingleDialog(this, pos -> {
                            tv_identity.setText(listDialogData.get(pos));
                            bondIdentityPosition = pos;
                            if (chooseDataFinished()) {
                                btn_submit.setEnabled(true);
                            } else {
                                btn_submit.setEnabled(false);
                            }
                            return null;
                        });
                break;
            case R.id.btn_submit:
                organiseParamsData();
                break;
            default:
        }
    }

    private void jumpChooseHouse() {
        // A room can only be chosen inside a community, so both the community id and its name must
        // be set first.
        if (selectedCommunityId == -1 || StringUtil.isEmpty(selectedCommunityName)) {
            ToastUtil.showToast(getResources().getString(R.string.please_chose_neighbourhood_first));
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("COMMUNITY_NAME", selectedCommunityName);
            data.put("COMMUNITY_ID", selectedCommunityId);
            data.put("COMMUNITY_TYPE", communityType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(data.toString(), ChooseRoomActivity.class, REQUEST_HOUSE_CODE);
    }

    private void jumpChooseCommunity() {
        if (TextUtils.isEmpty(mCityName)) {
            ToastUtil.showToast(getResources().getString(R.string.please_first_choose_city));
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put(CITY_NAME, mCityName);
            data.put(CITY_CODE, mCityCode);
            // Passes the full server city list on, so the community picker gets the already loaded
            // data along with the chosen city.
            data.put("SERVER_CITY_INFO", JsonUtil.getJSONArrayFromModel(areaCommunityModelList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(data.toString(), ChooseCommunityActivity.class, REQUEST_COMMUNITY_CODE);
    }

    private void checkChooseCity() {
        // The list may be missing because the startup load failed or came back empty; it is then
        // fetched again, and the picker opens from the success callback.
        if (areaCommunityModelList == null) {
            getCityFromServer(true);
        } else {
            jumpChooseCity();
        }
    }

    private void jumpChooseCity() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(CITY_NAME, mCityName);
            jsonObject.put(CITY_CODE, mCityCode);
            jsonObject.put("LOCATION_CITY_NAME", locationCityName);
            jsonObject.put("LOCATION_CITY_CODE", locationCityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), ChooseCityActivity.class, REQUEST_CITY_CODE);
    }

    private void organiseParamsData() {
        HashMap<String, Object> params = new HashMap<>();
        // The bound check sends only the user, the community and, if one was chosen, the room. The
        // identity is not part of it.
        params.put("userId", BjcrConstants.getUserInfoModel().getId());
        params.put("linkComId", selectedCommunityId);
        if (selectedRoomId != -1) {
            params.put("linkHouseId", selectedRoomId);
        }

        // When an edit keeps the same community and room, the bound check is skipped and the data
        // goes straight to upload. Any other change is checked first.
        if (updateId != -1 && updateCommunityId == selectedCommunityId && updateRoomId == selectedRoomId) {
            uploadData2BindRoom();
        } else {
            CommunityHttp.checkCommunityOrHouseBound(params, new CallBack<CallBackModel<Boolean>>() {
                @Override
                public void onSuccess(CallBackModel<Boolean> model, String msg) {
                    // True means the community or room is already bound, so the "already bound"
                    // dialog is shown instead of uploading.
                    if (model.getData()) {
                        boundCommunityFailed();
                    } else {
                        uploadData2BindRoom();
                    }
                }

                @Override
                public void onFailure(String error, String code) {
                    super.onFailure(error, code);
                    showBaseTopTip(error);
                }
            });
        }
    }

    private void uploadData2BindRoom() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", BjcrConstants.getUserInfoModel().getId());
        // Turns the 0-based position back into the server code; for example, rent at position 2 is
        // sent as 3.
        params.put("bondIdentity", bondIdentityPosition + 1);
        params.put("linkComId", selectedCommunityId);
        // A room id of -1 means only the community is bound, so linkHouseId is left out.
        if (selectedRoomId != -1) {
            params.put("linkHouseId", selectedRoomId);
        }

        // The id of the binding being edited decides between the modify call and the create call.
        if (updateId != -1) {
            params.put("id", updateId);
            updateBoundCommunityInfo(params);
        } else {
            boundNewCommunity(params);
        }
    }

    private void updateBoundCommunityInfo(HashMap<String, Object> params) {
        CommunityHttp.modifyCommunityBoundInfo(params, new CallBack<CallBackModel<Boolean>>() {
            @Override
            public void onSuccess(CallBackModel<Boolean> model, String msg) {
                // A false result shows the server message, and the user stays on this screen to
                // retry.
                if (model.getData()) {
                    // Tells the shared result screen which icon and texts to show, and which
                    // activity its button opens.
                    JSONObject bundle = new JSONObject();
                    try {
                        bundle.put("RESPONSE_RESULT_ICON", R.mipmap.icon_binding_community_success)
                                .put("RESULT_TITLE", getResources().getString(R.string.update_bound_community_success))
                                .put("RESPONSE_RESULT_STR", getResources().getString(R.string.bind_community_result_text))
                                .put("RESULT_REASON", getResources().getString(R.string.bind_community_result_reason))
                                .put("RESULT_TIPS", getResources().getString(R.string.bind_community_result_tips))
                                .put("JUMP_BN_TEXT", getResources().getString(R.string.back_to_main))
                                .put("JUMP_CLASS", MainActivity.class.getName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This screen is not finished here; onFinishedEvent closes it later when the
                    // return-to-main event arrives.
                    jumpAct(bundle.toString(), ResultBoundCommunityActivity.class);
                } else {
                    showBaseTopTip(msg);
                }
            }

            @Override
            public void onFailure(String error, String code) {
                super.onFailure(error, code);
                showBaseTopTip(error);
            }
        });
    }

    /**
     * Same flow as updateBoundCommunityInfo, but it creates a new binding and uses a different
     * title on the result screen.
     */
    private void boundNewCommunity(HashMap<String, Object> params) {
        CommunityHttp.boundCommunityOrHouse(params, new CallBack<CallBackModel<Boolean>>() {
            @Override
            public void onSuccess(CallBackModel<Boolean> model, String msg) {
                if (model.getData()) {
                    JSONObject bundle = new JSONObject();
                    try {
                        bundle.put("RESPONSE_RESULT_ICON", R.mipmap.icon_binding_community_success)
                                .put("RESULT_TITLE", getResources().getString(R.string.bind_house_title))
                                .put("RESPONSE_RESULT_STR", getResources().getString(R.string.bind_community_result_text))
                                .put("RESULT_REASON", getResources().getString(R.string.bind_community_result_reason))
                                .put("RESULT_TIPS", getResources().getString(R.string.bind_community_result_tips))
                                .put("JUMP_BN_TEXT", getResources().getString(R.string.back_to_main))
                                .put("JUMP_CLASS", MainActivity.class.getName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jumpAct(bundle.toString(), ResultBoundCommunityActivity.class);
                } else {
                    showBaseTopTip(msg);
                }
            }

            @Override
            public void onFailure(String error, String code) {
                super.onFailure(error, code);
                showBaseTopTip(error);
            }
        });
    }

    /**
     * The cancel button ("go to look") closes this screen. The confirm button ("change") only
     * closes the dialog, so the user can change the selection.
     */
    private void boundCommunityFailed() {
        TipDialog dialog = new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.room_bound))
                .setCancelText(getResources().getString(R.string.go_to_look))
                .setConfirmText(getResources().getString(R.string.change))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog tipDialog) {
                        tipDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void confirm(TipDialog tipDialog) {
                        tipDialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no Intent changes nothing. resultCode is not checked, so any
        // returned Intent is applied.
        if (data == null)
            return;
        switch (requestCode) {
            case REQUEST_CITY_CODE:
                // A new city invalidates the community and room chosen for the old one, so both
                // are cleared and submit is checked again.
                mCityName = data.getStringExtra(CITY_NAME);
                mCityCode = data.getLongExtra(CITY_CODE, -1);
                tv_city.setText(mCityName);
                selectedCommunityName = null;
                selectedCommunityId = -1;
                tv_name.setText("");
                selectedBuildingNum = null;
                selectedRoomName = null;
                selectedRoomId = -1;
                tv_room.setText("");
                btn_submit.setEnabled(chooseDataFinished());
                break;
            case REQUEST_COMMUNITY_CODE:
                // A new community clears the room but keeps the city and identity. The type
                // defaults to 1 when the extra is missing.
                selectedCommunityName = data.getStringExtra("COMMUNITY_NAME");
                selectedCommunityId = data.getLongExtra("COMMUNITY_ID", -1);
                tv_name.setText(selectedCommunityName);
                communityType = data.getIntExtra("COMMUNITY_TYPE", 1);
                selectedBuildingNum = null;
                selectedRoomName = null;
                selectedRoomId = -1;
                tv_room.setText("");
                btn_submit.setEnabled(chooseDataFinished());
                break;
            case REQUEST_HOUSE_CODE:
                selectedBuildingNum = data.getStringExtra(BuildingNum);
                selectedRoomName = data.getStringExtra(RoomName);
                selectedRoomId = data.getLongExtra(RoomId, -1);

                // Matches how setView formats the label: "building room", or just the room when
                // there is no building number.
                if (TextUtils.isEmpty(selectedBuildingNum)) {
                    tv_room.setText(selectedRoomName);
                } else {
                    tv_room.setText(selectedBuildingNum + " " + selectedRoomName);
                }
                btn_submit.setEnabled(chooseDataFinished());
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the top bar back button ask for confirmation first, so
        // unsent choices are not lost by accident.
        backTips();
    }

    @Override
    public void topBarLeftClick(View view) {
        backTips();
    }

    private void backTips() {
        TipDialog tipDialog = new TipDialog.Builder(this)
                .setConfirmText(getResources().getString(R.string.forgot_cancel))
                .setCancelText(getResources().getString(R.string.cancel))
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.no_submit_back_tip))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        // Confirm leaves the screen and cancel stays on it.
                        dialog.dismiss();
                        finish();
                    }
                })
                .build();
        tipDialog.show();
    }

    @Override
    public boolean isRegisterEvent() {
        // Returning true opts this screen in to event registration, which onFinishedEvent needs.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishedEvent(BindCommunityEvent event) {
        // Other BindCommunityEvent types are ignored; only the return-to-main signal closes this
        // screen.
        if (event.type == BindCommunityEvent.BOUND_SECCUSS_RETURN_MAIN) {
            finish();
        }
    }

    /**
     * Judges completeness from the labels rather than the ids. Each label is cast to String and
     * must be non-empty.
     */
    private boolean chooseDataFinished() {
        String city = (String) tv_city.getText();
        String name = (String) tv_name.getText();
        String identity = (String) tv_identity.getText();
        String houseNum = (String) tv_room.getText();
        return !TextUtils.isEmpty(city) && !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(identity) && !TextUtils.isEmpty(houseNum);
    }

}
