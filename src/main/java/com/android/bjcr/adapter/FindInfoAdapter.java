/*
 * Shows banner items in a RecyclerView, loading each banner image with Glide and opening the
 * item's link on tap. Depending on the outer-chain flag, a link opens either in BridgeWebActivity,
 * which receives it as a JSON string under the key URL, or through an ACTION_VIEW intent. An item
 * whose jump flag is not 1, or whose URL is null or does not start with http, shows a fixed toast
 * instead.
 */
package com.android.bjcr.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.find.FindInfoModel;
import com.android.bjcr.util.ToastUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindInfoAdapter extends RecyclerView.Adapter<FindInfoAdapter.FindInfoViewHolder> {
    private List<FindInfoModel> list;
    private Context mContext;

    public FindInfoAdapter(Context context, List<FindInfoModel> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public FindInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_info, null);
        return new FindInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FindInfoViewHolder holder, final int position) {
        // Only the image is bound, since the holder has no text views.
        Glide.with(mContext).load(list.get(position).getBannerImg()).into(holder.niv_head);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is looked up at tap time by the position captured when the row was
                // bound.
                FindInfoModel model = list.get(position);
                // startsWith http also accepts https URLs; any other scheme falls through to the
                // toast.
                if (model.getIsJump() == 1 && model.getJumpUrl() != null && model.getJumpUrl().startsWith("http")) {
                    // An outer-chain flag of 0 keeps the page in the app, and any other value
                    // hands the URI to whichever activity handles ACTION_VIEW.
                    if (model.getIsOuterChain() == 0) {
                        JSONObject param = new JSONObject();
                        try {
                            param.put("URL", model.getJumpUrl());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        BaseActivity.jumpAct(mContext, param.toString(), BridgeWebActivity.class);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");// 设置Action
                        intent.setData(Uri.parse(model.getJumpUrl())); //设置URL
                        mContext.startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast("活动未开始，敬请期待…");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class FindInfoViewHolder extends RecyclerView.ViewHolder {
        View view;
        NiceImageView niv_head;

        public FindInfoViewHolder(View view) {
            super(view);
            this.view = view;
            this.niv_head = view.findViewById(R.id.niv_head);
        }
    }

}
