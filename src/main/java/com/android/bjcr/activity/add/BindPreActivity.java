/*
 * Shows a confirmation page for a device picked earlier and forwards it to the wristband binding
 * flow. initBundle reads the device as JSON from the incoming bundle. initView shows its MAC in
 * the description text and wires the button. On click, jumpToBind writes the same model back to
 * JSON and opens BindWristbandActivity with it.
 */
package com.android.bjcr.activity.add;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.SimpleDeviceModel;
import com.android.bjcr.util.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key for the serialized device. BindWristbandActivity.MODEL is also "MODEL", so the
     * JSON written in jumpToBind is read there by the same key.
     */
    public static final String MODEL = "MODEL";
    private SimpleDeviceModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.act_bind_pre);
            initView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<SimpleDeviceModel>(){}.getType();
        try {
            mModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            mModel = null;
        }
    }

    /**
     * Reads mModel as filled by initBundle. The selected_band_tip format string receives the
     * device MAC as its single argument.
     */
    private void initView() {
        setTopBarTitle(R.string.add_device);
        String productModel = mModel.getProductModel();
        switch (productModel) {
            case "wristband":
                break;
        }
        iv_top_icon.setImageResource(R.mipmap.icon_add_integrate_band);
        tv_desc.setText(String.format(getResources().getString(R.string.select_band_tip), mModel.getMac()));
        bindOnClickLister(this, btn_next);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            jumpToBind();
        }
    }

    /**
     * The model is turned back into a JSON string and nested under MODEL. A serialization failure
     * is only logged, and the jump still happens with whatever the object holds.
     */
    private void jumpToBind() {
        String productModel = mModel.getProductModel();
        switch (productModel) {
            case "wristband":
                break;
        }
        JSONObject object = new JSONObject();
        try {
            object.put(MODEL, JsonUtil.getJsonStrFromModel(mModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), BindWristbandActivity.class);
    }

    @BindView(R.id.iv_top_icon)
    ImageView iv_top_icon;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.btn_next)
    Button btn_next;
}
