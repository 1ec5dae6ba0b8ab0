/*
 * Shows a mixed list of community entries in which each CommunityBoundModel's type chooses the row
 * kind. Type 0 is a section title, 1 an unbound-community row, and 2 a bound community with
 * picture, house name, the user's identity and review status. Bound rows report taps, long presses
 * and the update button to an OnItemClickCommunityListener supplied by the caller. Rows are read
 * directly from the list passed in, so the caller must notify the adapter after changing it.
 */
package com.android.bjcr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.model.community.CommunityBoundModel;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BindCommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any holder is bound, so it is
     * set by the time binding reads string resources.
     */
    private Context context;
    private ArrayList<CommunityBoundModel> bindCommunityModels;
    private OnItemClickCommunityListener listener;
    /**
     * While true, taps on bound rows are ignored, but long presses still reach the listener.
     */
    private boolean isOperateData = false;

    public BindCommunityAdapter(ArrayList<CommunityBoundModel> bindCommunityModels, OnItemClickCommunityListener listener) {
        this.bindCommunityModels = bindCommunityModels;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Only types 0, 1 and 2 have a layout. Any other type reaches the final return with no
        // holder.
        switch (viewType) {
            case 0:
                View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bind_community_title, parent, false);
                return new TitleViewHolder(titleView);

            case 1:
                View unBindView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unbind_community, parent, false);
                return new UnbindCommunityViewHolder(unBindView);

            case 2:
                View bindView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bind_community, parent, false);
                return new BindCommunityViewHolder(bindView);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommunityBoundModel model = bindCommunityModels.get(position);

        if (holder instanceof BindCommunityViewHolder) {
            BindCommunityViewHolder bindViewHolder = (BindCommunityViewHolder) holder;
            bindViewHolder.titleTv.setText(model.getLinkStructureName());

            // The default community picture is used both while loading and when the picture URL
            // fails.
            Glide.with(bindViewHolder.niceImageView).load(model.getPicUrl()).error(R.mipmap.change_community_default).placeholder(R.mipmap.change_community_default).into(bindViewHolder.niceImageView);

            String identity = "";
            // Identity codes 1 to 4 pick the owner_string, family, rent_string or other_string
            // resource. Any other code leaves the brackets empty, so the text reads as the house
            // name followed by "()".
            switch (model.getBondIdentity()) {
                case 1:
                    identity = context.getResources().getString(R.string.owner_string);
                    break;
                case 2:
                    identity = context.getResources().getString(R.string.family);
                    break;
                case 3:
                    identity = context.getResources().getString(R.string.rent_string);
                    break;
                case 4:
                    identity = context.getResources().getString(R.string.other_string);
                    break;
            }
            bindViewHolder.contentTv.setText(model.getLinkHouseName() + "(" + identity + ")");
            // Both indicators are hidden first because holders are recycled. Only statuses 3 and
            // 11 turn them back on, so a row does not keep another row's button or tick.
            bindViewHolder.updateCommunityTv.setVisibility(View.INVISIBLE);
            bindViewHolder.selectedImg.setVisibility(View.INVISIBLE);

            // Status 1 shows a disabled "审核中" label and 2 hides the label. Status 3 shows an
            // enabled "未通过审核" label plus the update button, and 11 shows the selected tick with no
            // label. Other values leave the label untouched.
            switch (model.getMyStatus()) {
                case 1:
                    bindViewHolder.communityStateTv.setVisibility(View.VISIBLE);
                    bindViewHolder.communityStateTv.setText("审核中");
                    bindViewHolder.communityStateTv.setEnabled(false);
                    break;
                case 2:
                    bindViewHolder.communityStateTv.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    // 审核不通过时，需要修改审核信息
                    bindViewHolder.communityStateTv.setVisibility(View.VISIBLE);
                    bindViewHolder.updateCommunityTv.setVisibility(View.VISIBLE);

                    // The listener receives the model at the bind-time position, looked up in the
                    // list when the button is tapped.
                    bindViewHolder.updateCommunityTv.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.updateApproveInfo(bindCommunityModels.get(position), position);
                        }
                    });

                    bindViewHolder.communityStateTv.setText("未通过审核");
                    bindViewHolder.communityStateTv.setEnabled(true);
                    break;

                case 11:
                    // 当前使用中出现在可选择模块时，显示已选中的图标以及隐藏图标标签
                    bindViewHolder.communityStateTv.setVisibility(View.INVISIBLE);
                    bindViewHolder.selectedImg.setVisibility(View.VISIBLE);
                    break;
            }

            bindViewHolder.itemView.setOnClickListener(view -> {
                CommunityBoundModel rowModel = bindCommunityModels.get(position);
                // A tap acts only on type 2 rows whose status field is not 3, and only while
                // isOperateData is false. Note that status and myStatus are separate fields. Then
                // myStatus 2 calls changeCommunity and 11 calls clickSelectedItem; other myStatus
                // values do nothing.
                if (rowModel.getType() == 2
                        && rowModel.getStatus() != 3
                        && !isOperateData) {
                    switch (rowModel.getMyStatus()) {
                        case 2:
                            listener.changeCommunity(rowModel);
                            break;
                        case 11:
                            if (listener != null) {
                                listener.clickSelectedItem();
                            }
                            break;
                    }
                }
            });

            bindViewHolder.itemView.setOnLongClickListener(view -> {
                CommunityBoundModel rowModel = bindCommunityModels.get(position);
                if (listener != null) {
                    listener.longClickUnbindCommunity(rowModel, position);
                }
                // Returning false leaves the long press unhandled, so the view's default
                // long-press handling still runs.
                return false;
            });
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).titleTv.setText(model.getTitle());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Drives the row kind in onCreateViewHolder, so a model's type must be 0, 1 or 2 to get a
        // holder.
        return bindCommunityModels.get(position).getType();
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty. onBindViewHolder and getItemViewType only run for positions
        // below this count.
        return bindCommunityModels == null ? 0 : bindCommunityModels.size();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // The title layout's root view must itself be a TextView for this cast to succeed.
            titleTv = (TextView) itemView;
        }

    }

    class UnbindCommunityViewHolder extends RecyclerView.ViewHolder {


        /**
         * Unbound rows display the layout as inflated and carry no per-row data.
         */
        public UnbindCommunityViewHolder(View itemView) {
            super(itemView);
        }

    }

    class BindCommunityViewHolder extends RecyclerView.ViewHolder {

        NiceImageView niceImageView;
        TextView titleTv, contentTv, communityStateTv, updateCommunityTv;
        ImageView selectedImg;

        public BindCommunityViewHolder(View itemView) {
            super(itemView);
            niceImageView = itemView.findViewById(R.id.niv_item_bind_community);
            titleTv = itemView.findViewById(R.id.tv_item_community_name);
            contentTv = itemView.findViewById(R.id.tv_item_community_content);
            communityStateTv = itemView.findViewById(R.id.tv_item_community_state);
            updateCommunityTv = itemView.findViewById(R.id.tv_item_community_update);
            selectedImg = itemView.findViewById(R.id.iv_item_community_selected);
        }

    }

    /**
     * Callbacks for row gestures. Positions passed are the adapter positions at bind time.
     */
    public interface OnItemClickCommunityListener {
        void longClickUnbindCommunity(CommunityBoundModel model, int position);

        void changeCommunity(CommunityBoundModel model);

        void updateApproveInfo(CommunityBoundModel model, int position);

        void clickSelectedItem();
    }


}
