/*
 * Shows the user's avatar and lets them replace it. The user model comes as JSON under MODEL in
 * initBundle; the button opens a choose-image dialog, then the cropping image picker, and the
 * picked file is uploaded with CommonHttp.uploadImg. On a successful upload the returned url is
 * set on both the local and the global user model and saved with UserHttp.userEdit, then the view
 * reloads. On a failed upload the local path is stored per user id and shown instead. The
 * ImagePicker singleton is configured in two steps, in initImagePicker and again in
 * changeUserHead.
 */
package com.android.bjcr.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.ChooseImageDialogHelp;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.image.GlideImageLoader;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserHeadActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.civ_head)
    NiceImageView civ_head;

    @BindView(R.id.btn_change_head)
    Button btn_change_head;
    private ArrayList<ImageItem> images = null;
    /**
     * Request code that onActivityResult uses to pick out the picker's result.
     */
    private final int userHeadResult = 100; // 头像
    public static final String MODEL = "MODEL";
    private UserInfoModel mModel;
    private ChooseImageDialogHelp chooseImageDialogHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_head);

        // mModel is set only by initBundle; when it is null the screen gets no title, picker setup
        // or click listener.
        if (mModel == null) {
            return;
        }

        initView();
        setView();
    }

    @Override
    protected void initBundle(JSONObject json){
        Type type = new TypeToken<UserInfoModel>() {
        }.getType();
        try{
            // A missing MODEL key throws JSONException from getString and bad JSON throws
            // JsonSyntaxException; both leave mModel null.
            mModel = new Gson().fromJson(json.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            mModel = null;
        }
    }
    private void initView(){
        setTopBarTitle(R.string.head);
        initImagePicker();
        bindOnClickLister(this,btn_change_head);
    }

    private void setView(){
        chooseImageDialogHelp = new ChooseImageDialogHelp();
        getLifecycle().addObserver(chooseImageDialogHelp);
        // Avatar source in order: the server url, then a local path saved for this user id after a
        // failed upload, then a default by gender where 1 selects the man image and any other
        // value the woman image.
        if(!StringUtil.isEmpty(mModel.getIconUrl())){
            Glide.with(this).load(mModel.getIconUrl()).into(civ_head);
        }else{
            String localHead = LocalStorageUtil.getUserHead(mModel.getId());
            if(StringUtil.isEmpty(localHead)){
                civ_head.setImageResource(mModel.getUserGender()==1? R.mipmap.man_selected:R.mipmap.woman_selected);
            }else{
                Glide.with(this).load(localHead).into(civ_head);
            }
        }
    }

    private void initImagePicker() {
        ImagePicker.getInstance().clear();
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setShowCamera(true);
        ImagePicker.getInstance().setCrop(true);
        ImagePicker.getInstance().setSaveRectangle(true);
        ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
        // 120 dp in pixels; on a density of 2.0 that is 240 px, so the crop focus box is 480 by
        // 480 px.
        int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        ImagePicker.getInstance().setFocusWidth(imageSize * 2);
        ImagePicker.getInstance().setFocusHeight(imageSize * 2);
        ImagePicker.getInstance().setOutPutX(120);
        ImagePicker.getInstance().setOutPutY(120);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.btn_change_head){
            showChangeDialog();
        }
    }

    private void showChangeDialog(){
        // The dialog's callback passes take to changeUserHead, and it returns null because the
        // callback has to return a value.
        chooseImageDialogHelp.showChooseImageDialog(this, (take)->{
           changeUserHead(take);
           return null;
        });
    }

    private void changeUserHead(boolean take) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
        // These settings overwrite those from initImagePicker on the shared ImagePicker instance,
        // so the camera tile is hidden and output becomes 1000 by 1000 for this launch and any
        // later use.
        ImagePicker.getInstance().setSelectedImages(images);
        ImagePicker.getInstance().setShowCamera(false);
        ImagePicker.getInstance().setOutPutX(1000);
        ImagePicker.getInstance().setOutPutY(1000);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, take);
        startActivityForResult(intent, userHeadResult);
    }

    private void serVerSaveHead(){
        Map<String ,Object> map = new HashMap<>();
        // Only the new iconUrl is sent; it was set on mModel in the upload callback before this is
        // called.
        map.put("iconUrl",mModel.getIconUrl());
        UserHttp.userEdit(map, new CallBack<CallBackModel<String>>() {

            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                clearLoading();
              EventBus.getDefault().post(new RefreshEvent(2));
                // setView runs again so the saved server url is loaded into the avatar.
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without a result, so nothing is uploaded.
        if (data == null) {
            return;
        }

        if (requestCode == userHeadResult && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Multi mode is off, so the first item is the single chosen image.
            String path = images.get(0).path;

            showLoading(getResources().getString(R.string.img_upload_ing));

            CommonHttp.uploadImg("app_head_" + mModel.getMobile(), path, 9, new CallBack<CallBackModel<Map<String, String>>>() {
                @Override
                public void onSuccess(CallBackModel<Map<String, String>> model, String msg) {
                    Map<String, String> map = model.getData();

                    mModel.setIconUrl(map.get("url"));
                    // The global user model gets the new url too, so other screens see it without
                    // fetching again.
                    BjcrConstants.Companion.getUserInfoModel().setIconUrl(map.get("url"));
                    serVerSaveHead();
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    clearLoading();
                    showBaseTopTip(message);
                    // The upload failed, so the local file is stored under the user id and shown
                    // now; setView falls back to it later because iconUrl is still empty in that
                    // case.
                    LocalStorageUtil.putUserHead(mModel.getId(),path);
                    Glide.with(UserHeadActivity.this).load(path).into(civ_head);
                   EventBus.getDefault().post(new RefreshEvent(2));
                }
            });
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.c_333333;
    }
}
