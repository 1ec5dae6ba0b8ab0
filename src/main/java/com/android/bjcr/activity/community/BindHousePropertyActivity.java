/*
 * Lets the user walk down a community's property tree, pick one house at a leaf level, and bind
 * that house to the logged-in user. The whole tree arrives in one request. mCurrentModel is the
 * level on screen and mSelectList is a stack of the levels above it: tapping a branch row pushes,
 * and back pops. Tapping a house row reveals the confirm bar. Confirm sends the bind request and,
 * on success, returns the house as the activity result and finishes once the success dialog is
 * dismissed.
 */
package com.android.bjcr.activity.community;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.ImageDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.CommunityModel;
import com.android.bjcr.model.community.HouseModel;
import com.android.bjcr.model.community.HousePropertyModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;

import java.util.LinkedList;
import java.util.List;

/**
 * 绑定房产
 */
public class BindHousePropertyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_current_location)
    TextView tv_current_location;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Community passed in under the "communityModel" extra; getData reads its id with no null
     * check, so the extra must be present. Its id also goes into the bind call, and its title
     * heads the location text while at the top level.
     */
    private CommunityModel mCommunityModel;
    /**
     * 当前房产模型
     */
    private HousePropertyModel mCurrentModel;
    /**
     * Root of the tree as returned by the server; setCurrentLocation only checks it to tell
     * whether the tree has loaded.
     */
    private HousePropertyModel mModel;
    /**
     * Ancestors of mCurrentModel, with the root first and the direct parent last; empty while the
     * root itself is shown.
     */
    private List<HousePropertyModel> mSelectList;
    /**
     * House picked on the current level, or null; it is cleared whenever back moves up a level.
     */
    private HouseModel mHouseModel;
    /**
     * True while browsing; false once a house has been tapped and the confirm bar is visible.
     * onBackPressed reads it.
     */
    private boolean isSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_house_property);
        mCommunityModel = getIntent().getParcelableExtra("communityModel");
        initView();
        getData();
    }

    private void initView() {
        setTopBarTitle(R.string.add_house_property);
        mSelectList = new LinkedList<>();
        isSelect = true;
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        bindOnClickLister(this, btn_confirm);
    }

    private void getData() {
        // On success both the root and the current level point at the returned tree, so browsing
        // starts at the root. On failure only a toast is shown and the list stays empty.
        CommunityHttp.getCommunityHouseTree(mCommunityModel.getId(), new CallBack<CallBackModel<HousePropertyModel>>() {
            @Override
            public void onSuccess(CallBackModel<HousePropertyModel> result, String message) {
                mModel = result.getData();
                mCurrentModel = mModel;
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showToast(message);
            }
        });
    }

    private void setView() {
        setCurrentLocation();
        setList();
    }

    /**
     * Builds the breadcrumb text. Example: stack [root "R", "Block 1"], current "Unit 2", house
     * "301" gives "R/Block 1/Unit 2/301". With an empty stack the community title replaces the
     * root title, e.g. "Sunny/301".
     */
    private void setCurrentLocation() {
        if (mModel == null) {
            return;
        }
        StringBuilder sb;
        // At the top level, mCurrentModel's own title is not appended; the community title stands
        // in for it.
        if (mSelectList.size() == 0) {
            sb = new StringBuilder(mCommunityModel.getTitle());
        } else {
            sb = new StringBuilder();
            for (HousePropertyModel item : mSelectList) {
                sb.append(item.getTitle()).append("/");
            }
            if (mCurrentModel != null) {
                sb.append(mCurrentModel.getTitle());
            }
        }
        if (mHouseModel != null) {
            sb.append("/").append(mHouseModel.getTitle());
        }
        tv_current_location.setText(String.format(getResources().getString(R.string.current_location), sb.toString()));
    }

    /**
     * Child levels take precedence: if the current node has children, its houses are never listed.
     * If it has neither children nor houses, the list is hidden.
     */
    private void setList() {
        if (mCurrentModel == null) {
            return;
        }
        List<HousePropertyModel> list = mCurrentModel.getItemList();
        if (list != null && list.size() != 0) {
            rv_list.setVisibility(View.VISIBLE);
            // A fresh adapter is built on every level change. Passing null for the house list puts
            // it in branch mode.
            rv_list.setAdapter(new HousePropertyAdapter(this, list, null));
        } else {
            List<HouseModel> houseList = mCurrentModel.getHouseList();
            if (houseList != null && houseList.size() != 0) {
                rv_list.setVisibility(View.VISIBLE);
                rv_list.setAdapter(new HousePropertyAdapter(this, null, houseList));
            } else {
                rv_list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called after a house tap. Flipping isSelect makes the next back press first hide this bar
     * again.
     */
    private void showAuthentication() {
        ll_bottom.setVisibility(View.VISIBLE);
        isSelect = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    /**
     * Reads mHouseModel without a check; a house is set before showAuthentication reveals the
     * bottom bar.
     */
    private void confirm() {
        showLoading();
        // Sends the chosen house id, the logged-in user's id, and the community id.
        CommunityHttp.bindHouse(mHouseModel.getId(), BjcrConstants.getUserInfoModel().getId(), mCommunityModel.getId(), new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> result, String message) {
                clearLoading();
                // The caller receives the bound house under "houseModel".
                Intent intent = new Intent();
                intent.putExtra("houseModel", mHouseModel);
                setResult(RESULT_OK, intent);
                confirmSuccess();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                confirmFailed(message);
            }
        });
    }

    /**
     * finish is tied to dismissal rather than to the button, so any way the dialog closes also
     * closes this screen.
     */
    private void confirmSuccess() {
        ImageDialog dialog = new ImageDialog.Builder(this)
                .setIcon(R.mipmap.icon_success)
                .setDesc(getResources().getString(R.string.authentication_success))
                .setBtnText(getResources().getString(R.string.confirm))
                .setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * "Quit" dismisses and finishes. The other button only dismisses, leaving the house selected
     * so confirm can be retried.
     */
    private void confirmFailed(String message) {
        TipDialog dialog = new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.authentication_failed))
                .setCancelText(getResources().getString(R.string.quit))
                .setTip(message)
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        dialog.show();
    }

    @Override
    public void topBarLeftClick(View v) {
        onBackPressed();
    }

    /**
     * Exits only when at the root and not holding a house. Otherwise it hides the confirm bar if
     * shown and moves up one level. Example: stack [R, Block 1], current Unit 2 with a house
     * picked; back gives current Block 1, stack [R], and no house.
     */
    @Override
    public void onBackPressed() {
        if (mSelectList.size() == 0 && isSelect) {
            finish();
        } else {
            if (!isSelect) {
                isSelect = true;
                ll_bottom.setVisibility(View.GONE);
            }
            // houses can sit directly at the top level, leaving nothing to go back to
            if (mSelectList.size() > 0) {
                int size = mSelectList.size() - 1;
                mCurrentModel = mSelectList.get(size);
                mSelectList.remove(size);
            }
            // Dropping the pick keeps the breadcrumb and the checkmark from showing a house that
            // belongs to another level.
            mHouseModel = null;
            setView();
        }
    }

    /**
     * Each instance works in one mode: a non-null houseList means house rows, otherwise branch
     * rows from list. getItemCount and onBindViewHolder pick the mode the same way, so list must
     * be non-null when houseList is null.
     */
    private class HousePropertyAdapter extends RecyclerView.Adapter<HousePropertyAdapter.HousePropertyViewHolder> {
        private Context mContext;
        private List<HousePropertyModel> list;
        private List<HouseModel> houseList;

        public HousePropertyAdapter(Context context, List<HousePropertyModel> list, List<HouseModel> houseList) {
            this.mContext = context;
            this.list = list;
            this.houseList = houseList;
        }

        @Override
        public HousePropertyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_house_property, viewGroup, false);
            return new HousePropertyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HousePropertyViewHolder holder, int i) {
            // Branch row: a tap descends into that child.
            if (houseList == null) {
                HousePropertyModel model = list.get(i);
                holder.tv_left.setText(model.getTitle());
                holder.tv_right.setVisibility(View.VISIBLE);
                holder.iv_selected.setVisibility(View.GONE);
                holder.rl_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current level is pushed before being replaced, so the stack's last
                        // entry is always the parent of what is shown.
                        mSelectList.add(mCurrentModel);
                        mCurrentModel = model;
                        setView();
                    }
                });
            } else {
                HouseModel model = houseList.get(i);
                holder.tv_left.setText(model.getTitle());
                holder.tv_right.setVisibility(View.GONE);
                // Shows the checkmark only on the row whose id matches the picked house.
                if (mHouseModel != null && mHouseModel.getId() == model.getId()) {
                    holder.iv_selected.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_selected.setVisibility(View.GONE);
                }
                // House row: the level stays the same, so the adapter is only refreshed to move
                // the checkmark. The confirm bar is revealed and the breadcrumb gains the house
                // name.
                holder.rl_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHouseModel = model;
                        notifyDataSetChanged();
                        showAuthentication();
                        setCurrentLocation();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (houseList != null) {
                return houseList.size();
            } else {
                return list.size();
            }
        }

        /**
         * Caches the row's subviews once per holder, so binding does no lookups.
         */
        public class HousePropertyViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private RelativeLayout rl_view;
            private TextView tv_left;
            private TextView tv_right;
            private ImageView iv_selected;

            public HousePropertyViewHolder(View view) {
                super(view);
                this.view = view;
                this.rl_view = view.findViewById(R.id.rl_view);
                this.tv_left = view.findViewById(R.id.tv_left);
                this.tv_right = view.findViewById(R.id.tv_right);
                this.iv_selected = view.findViewById(R.id.iv_selected);
            }
        }
    }

}
