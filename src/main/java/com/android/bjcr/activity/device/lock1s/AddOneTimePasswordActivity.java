/*
 * Sends a one-time lock password to a phone number through the server. initBundle restores the
 * device from the launch JSON. A text watcher enables the send button only while the phone field
 * passes StringUtil.isPhoneNum. Sending first needs an admin key on the device model; if there is
 * none, a dialog collects it, and the user must then press send again. The request goes to
 * LockHttp.addOneTimePassword, and a success dialog finishes the screen with RESULT_OK while an
 * error dialog leaves the form open for another try.
 */
package com.android.bjcr.activity.device.lock1s;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.ImageDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.LockHttp;
import com.android.bjcr.util.DesCryptoUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOneTimePasswordActivity extends BaseActivity  implements View.OnClickListener  {

    /**
     * Key under which the caller passes the device as a JSON string; initBundle reads it back.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    private DeviceModel mDeviceModel;

    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.et_phone)
    EditText et_phone;

    private EditTextDialog editTextDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_one_password);
        initView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // If the key is absent or the JSON is malformed, the exception is only printed and
        // mDeviceModel keeps its previous value, null on first launch.
        Type type = new TypeToken<DeviceModel>() {}.getType();
        try {
            mDeviceModel = new Gson().fromJson(jsonObject.getString(DEVICE_MODEL),type);
        }catch (JsonSyntaxException | JSONException e){
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_one_time_password);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads the whole field after every edit, so the button state always matches
                // the current text, including after paste or delete.
                String phone = et_phone.getText().toString();
                btn_send.setEnabled(StringUtil.isPhoneNum(phone));
            }
        });

        // Clicks on the send button are routed to onClick below.
        bindOnClickLister(this,new View[]{btn_send});

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_send:
                sendPassword();
                break;
        }

    }

    private void sendPassword(){

        // Without an admin key nothing is sent; the dialog's confirm only stores the key and does
        // not resend, so the user taps send again.
        if(StringUtil.isEmpty(mDeviceModel.getAdminKey())){
            showDeviceEnterPsdDialog();
            return;
        }

        showLoading();

        // The entered phone number is sent both as the password title and as the receiving mobile.
        Map<String,Object> map = new HashMap<>();
        map.put("deviceId",mDeviceModel.getId());
        map.put("title",et_phone.getText().toString());
        map.put("mac",mDeviceModel.getMacAddress());
        map.put("receiveMobile",et_phone.getText().toString());
        try {
            // The admin key and the device MAC are passed to DesCryptoUtil.encryptDES; if it
            // throws, the map goes out without an adminKey entry.
            map.put("adminKey",DesCryptoUtil.encryptDES(mDeviceModel.getAdminKey(),mDeviceModel.getMacAddress()));
        }catch (Exception e){

        }

        LockHttp.addOneTimePassword(map, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                // The loading indicator is cleared before either result dialog so the two do not
                // overlap.
                clearLoading();
                showSuccess();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showError();
            }
        });
    }




    /**
     * Built once and reused on later calls. Cancel finishes the whole screen, because nothing can
     * be sent without a key.
     */
    private void showDeviceEnterPsdDialog(){
        if(editTextDialog == null){
            editTextDialog = new EditTextDialog.Builder(this).setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog dialog) {
                            dialog.dismiss();
                            AddOneTimePasswordActivity.this.finish();
                        }

                        @Override
                        public void confirm(EditTextDialog dialog, String s) {
                            // Only digit strings of up to 10 characters are accepted, e.g.
                            // "12345678" passes while "12ab" shows a toast and keeps the dialog
                            // open.
                            if(StringUtil.isOnlyNum(s) && s.length() <= 10){
                                dialog.dismiss();
                                // Stored under the device id as well as on the in-memory model, so
                                // the next send in this screen finds it.
                                LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(),s);
                                mDeviceModel.setAdminKey(s);
                            }else {
                                AddOneTimePasswordActivity.this.showToast(R.string.enter_error);
                            }
                        }
                    }).setInputType(InputType.TYPE_CLASS_NUMBER).build();
            editTextDialog.setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }


    /**
     * Not cancelable by back press or an outside touch, so the button is the only way out, and it
     * always returns RESULT_OK.
     */
    private void showSuccess(){
        ImageDialog imageDialog =  new ImageDialog.Builder(this).setIcon(R.mipmap.icon_success)
                .setDesc(getResources().getString(R.string.one_time_psd_send_suc))
                .setBtnText(getResources().getString(R.string.confirm))
                .setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog dialog) {
                        dialog.dismiss();
                        AddOneTimePasswordActivity.this.setResult(RESULT_OK,new Intent());
                        AddOneTimePasswordActivity.this.finish();
                    }
                }).build();
        imageDialog.setCancelable(false);
        imageDialog.setCanceledOnTouchOutside(false);
        imageDialog.show();
    }


    /**
     * Dismissing only closes the dialog; the screen stays so the user can edit the number and
     * resend.
     */
    private void showError(){
        ImageDialog imageDialog =  new ImageDialog.Builder(this).setIcon(R.mipmap.icon_error)
                .setDesc(getResources().getString(R.string.one_time_psd_send_err))
                .setBtnText(getResources().getString(R.string.confirm))
                .setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog dialog) {
                        dialog.dismiss();

                    }
                }).build();
        imageDialog.show();
    }


    @Override
    protected void onDestroy() {

        // The reused key dialog is dismissed before the window goes away, avoiding Android's
        // leaked-window error.
        if(editTextDialog != null && editTextDialog.isShowing()){
            editTextDialog.dismiss();
        }

        super.onDestroy();
    }
}
