/*
 * Shows the signed-in user's avatar, the family's title and a QR code encoding an invitation to
 * join that family. The invitation names the current user as super admin. onCreate reads the user
 * before initView and setQrCode run, and both of them skip their work when the family or the user
 * is missing.
 */
package com.android.bjcr.activity.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.JoinHomeModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 家庭成员二维码
 */
public class HomeQrCodeActivity extends BaseActivity {

    /**
     * Key of the family JSON in the bundle read by initBundle.
     */
    public static final String MODEL = "MODEL";
    @BindView(R.id.img_head)
    NiceImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;

    private UserInfoModel mUserModel;
    private HomeInfoModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_qr_code);
        // Read once here; both initView and setQrCode use this value.
        mUserModel = BjcrConstants.getUserInfoModel();
        initView();
        setQrCode();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<HomeInfoModel>() {
        }.getType();
        try {
            mModel = (HomeInfoModel) new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            // When parsing fails mModel stays null, so neither the family title nor a QR code is
            // shown.
            mModel = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.home_qr_code);
        if (mUserModel == null) {
            return;
        }
        // Without an icon URL a placeholder is chosen by gender: 1 gets the man image, any other
        // value the woman image.
        if (StringUtil.isEmpty(mUserModel.getIconUrl())) {
            img_head.setImageResource(mUserModel.getUserGender() == 1 ? R.mipmap.man_selected : R.mipmap.woman_selected);
        } else {
            Glide.with(this).load(mUserModel.getIconUrl()).into(img_head);
        }
        if (mModel != null) {
            // Concatenating with an empty string turns a null title into the text "null" instead
            // of failing.
            tv_name.setText(mModel.getFamilyTitle() + "");
        }
    }

    private void setQrCode() {
        JoinHomeModel joinHomeModel = new JoinHomeModel();
        if (mModel == null || mUserModel == null) {
            return;
        }
        joinHomeModel.setFamilyId(mModel.getId());
        joinHomeModel.setFamilyTitle(mModel.getFamilyTitle());
        joinHomeModel.setSuperAdminId(mUserModel.getId());
        joinHomeModel.setSuperAdminName(mUserModel.getNickName());
        joinHomeModel.setSuperAdminMobile(mUserModel.getMobile());
        // The invitation is built with status 0.
        joinHomeModel.setStatus(0);
        JSONObject jsonObject = new JSONObject();
        try {
            // The invitation is stored as a JSON string inside the outer object, next to type 1
            // and the current time in milliseconds. Because of that timestamp, each opening of the
            // screen encodes different text.
            jsonObject.put("model", JsonUtil.getJsonStrFromModel(joinHomeModel));
            jsonObject.put("type", 1);
            jsonObject.put("createTime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The code is drawn as a 500px black image with the app logo passed as its centre picture.
        // It is built synchronously before being shown.
        Bitmap qr = QRCodeEncoder.syncEncodeQRCode(jsonObject.toString(), 500, Color.BLACK, BitmapFactory.decodeResource(getResources(), R.mipmap.logo
                , null));
        iv_qr_code.setImageBitmap(qr);
    }
}
