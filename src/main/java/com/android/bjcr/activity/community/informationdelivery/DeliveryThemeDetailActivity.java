/*
 * Shows one delivery theme's description, original and discounted prices and a list of description
 * images, then passes the theme on to DeliveryAddActivity. initBundle reads a LINK_COM_ID long and
 * a Gson-parsed DeliveryThemeModel from the JSON bundle. onCreate then runs initView, which
 * prepares the views and an empty image list, and setView, which fills them from the model.
 * Pressing the next button builds a new JSON bundle from the same id and model and opens
 * DeliveryAddActivity with it.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.community.informationdelivery.DeliveryThemeImgModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryThemeModel;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryThemeDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String LINK_COM_ID = "LINK_COM_ID";
    public static final String MODEL = "MODEL";

    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.tv_discounted_price)
    TextView tv_discounted_price;
    @BindView(R.id.rv_img_list)
    RecyclerView rv_img_list;
    @BindView(com.pingplusplus.android.R.id.btn_next)
    Button btn_next;

    private long mLinkComId;
    private DeliveryThemeModel mModel; //当前主题选中

    private List<DeliveryThemeImgModel> mList; //描述图片列表

    private ImgDescAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_delivery_theme_detail);

        initView();

        setView();
    }

    @Override
    protected void initBundle(JSONObject bundleObj) {
        Type type = new TypeToken<DeliveryThemeModel>() {
        }.getType();
        try {
            // LINK_COM_ID is read first. If it is missing, the JSONException also skips the MODEL
            // read, leaving mModel null and the screen blank. If only MODEL is missing, mLinkComId
            // keeps the value it read.
            mLinkComId = bundleObj.getLong(LINK_COM_ID);
            mModel = new Gson().fromJson(bundleObj.getString(MODEL), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // setFlags replaces the paint's existing flags, so anti-aliasing is set again alongside
        // the strike-through on the old price.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        rv_img_list.setLayoutManager(new LinearLayoutManager(this));

        // setView fills this list, so it has to exist before setView runs.
        mList = new ArrayList<>();

        bindOnClickLister(this, new View[]{btn_next});
    }

    private void setView() {
        // Without a parsed model nothing is shown and the adapter is never created.
        if (mModel == null) {
            return;
        }

        setTopBarTitle(mModel.getName());

        tv_desc.setText(mModel.getDesc());

        // Only the original price carries the /min suffix. Both prices pass through
        // get2DecimalPlaces before the ¥ sign is put in front.
        tv_original_price.setText("¥" + StringUtil.get2DecimalPlaces(mModel.getOriginalPrice()) + "/min");
        tv_discounted_price.setText("¥" + StringUtil.get2DecimalPlaces(mModel.getDiscountedPrice()));

        // A theme without description images leaves the list empty instead of failing.
        if (mModel.getDescImg() != null) {
            mList.addAll(mModel.getDescImg());
        }

        setList();
    }

    private void setList() {
        // The adapter is created once over mList; a later call would only refresh it, since the
        // adapter shares the list.
        if (mAdapter == null) {
            mAdapter = new ImgDescAdapter(this, mList);
            rv_img_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pingplusplus.android.R.id.btn_next:
                jumpToAddDelivery();
                break;
        }
    }

    private void jumpToAddDelivery() {
        JSONObject object = new JSONObject();
        try {
            // DeliveryAddActivity receives the model under THEME_MODEL, not under this screen's
            // MODEL key. mLinkComId is 0 if initBundle failed to read it.
            object.put("LINK_COM_ID", mLinkComId);
            object.put("THEME_MODEL", JsonUtil.getJsonStrFromModel(mModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Navigation happens even if building the JSON failed; the bundle then carries only the
        // keys put before the error.
        jumpAct(object.toString(), DeliveryAddActivity.class);
    }

    /**
     * Binds each image model to a row: Glide loads the picture from its file path, and the name
     * and remark go into the two text views.
     */
    static class ImgDescAdapter extends RecyclerView.Adapter<ImgDescAdapter.ImgDescViewHolder> {

        private Context mContext;
        private List<DeliveryThemeImgModel> list;

        public ImgDescAdapter(Context mContext, List<DeliveryThemeImgModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @NonNull
        @Override
        public ImgDescViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_information_delivery_theme_img, null);
            return new ImgDescViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImgDescViewHolder holder, int position) {
            DeliveryThemeImgModel model = list.get(position);

            Glide.with(mContext).load(model.getFilePath()).into(holder.iv_desc);
            holder.tv_name.setText(model.getName());
            holder.tv_desc.setText(model.getRemark());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        static class ImgDescViewHolder extends RecyclerView.ViewHolder {
            NiceImageView iv_desc;
            TextView tv_name, tv_desc;

            public ImgDescViewHolder(@NonNull View itemView) {
                super(itemView);

                iv_desc = itemView.findViewById(R.id.iv_desc);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_desc = itemView.findViewById(R.id.tv_desc);
            }
        }
    }
}
