/*
 * Shows a searchable list of delivery devices in a RecyclerView and, when opened in selection
 * mode, lets the user toggle online devices. The constructor stores the full list, an index and a
 * source flag. onViewCreated copies the full list into a separate display list and binds an
 * adapter to it. searchChange, called through FromActListener, rebuilds the display list from the
 * full list by device-name match and refreshes through setList. A tap flips the model's selected
 * flag in place and reports it, with the stored index, to the host activity; onAttach casts that
 * activity to FromFragmentListener.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseFragment;
import com.android.bjcr.model.community.informationdelivery.DeliveryDeviceModel;
import com.android.bjcr.util.StringUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DeliveryDeviceFragment extends BaseFragment implements FromActListener {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_no_date)
    TextView tv_no_date;

    /**
     * mList keeps every device passed in; mShowList is what the adapter draws and is rebuilt on
     * each search, so filtering never drops entries from mList. Both lists hold the same model
     * objects, so a selection made while filtered stays on the model.
     */
    private List<DeliveryDeviceModel> mList, mShowList;
    private DeliveryDevAdapter mAdapter;

    /**
     * Passed back unchanged as the first argument of selectChange.
     */
    private int mIndex; //标志索引
    /**
     * 0 shows the selection icon and allows toggling on tap; any other value gives a read-only
     * list.
     */
    private int mFrom;  //来自于哪里

    /**
     * The list is kept by reference. It may be null, in which case initView replaces it with an
     * empty list.
     */
    public DeliveryDeviceFragment(List<DeliveryDeviceModel> list, int index, int from) {
        mList = list;
        mIndex = index;
        mFrom = from;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, because it creates mShowList, which setList hands to the
        // adapter.
        initView();

        setList();
    }

    private FromFragmentListener listener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement FromFragmentListener fails here with a
        // ClassCastException, not later on a tap.
        listener = (FromFragmentListener) getActivity();
    }

    /**
     * Receives the fragment's mIndex and the model whose selected flag was just flipped.
     */
    public interface FromFragmentListener {
        void selectChange(int index, DeliveryDeviceModel model);
    }

    private void initView() {
        mShowList = new ArrayList<>();

        // A null list becomes empty so searchChange can iterate it without a check, and the
        // no-data text then shows.
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mShowList.addAll(mList);
        }

        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * The first call creates the adapter over mShowList. Later calls only notify, which works
     * because the adapter holds the same mShowList object that searchChange clears and refills.
     */
    private void setList() {
        if (mAdapter == null) {
            mAdapter = new DeliveryDevAdapter(getActivity(), mShowList);
            rv_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // The empty-state text follows the filtered list, so a search with no match shows it too.
        if (mShowList.size() == 0) {
            tv_no_date.setVisibility(View.VISIBLE);
        } else {
            tv_no_date.setVisibility(View.GONE);
        }
    }

    @Override
    public void searchChange(String key) {
        // Clearing first makes each search start from the full list rather than narrowing the
        // previous result.
        mShowList.clear();

        if (StringUtil.isEmpty(key)) {
            mShowList.addAll(mList);
        } else {
            for (DeliveryDeviceModel model : mList) {
                // Case-sensitive substring match: key "A1" keeps "A12" but not "a12".
                if (model.getDeviceName().contains(key)) {
                    mShowList.add(model);
                }
            }
        }

        setList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_delivery_device;
    }

    private class DeliveryDevAdapter extends RecyclerView.Adapter<DeliveryDevAdapter.DeliveryDevViewHolder> {

        private Context mContext;
        private List<DeliveryDeviceModel> list;

        public DeliveryDevAdapter(Context context, List<DeliveryDeviceModel> data) {
            this.mContext = context;
            this.list = data;
        }

        @NonNull
        @Override
        public DeliveryDevViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_delivery_device, null);
            return new DeliveryDevViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DeliveryDevAdapter.DeliveryDevViewHolder holder, int position) {
            final DeliveryDeviceModel model = list.get(position);

            holder.tv_name.setText(model.getDeviceName());
            Glide.with(mContext).load(model.getPicPath()).into(holder.iv_img);

            // Status 1 counts as online; every other value is drawn as offline.
            if (model.getStatus() == 1) {
                holder.tv_online_status.setText(R.string.online);
                holder.tv_online_status.setBackgroundResource(R.drawable.bg_radio_05d76b_4);
            } else {
                holder.tv_online_status.setText(R.string.outline);
                holder.tv_online_status.setBackgroundResource(R.drawable.bg_radio_dcdcdc_4);
            }

            // In selection mode the icon follows the model's selected flag, which stays on the
            // shared model across searches.
            if (mFrom == 0) {
                holder.iv_selected.setVisibility(View.VISIBLE);
                holder.iv_selected.setImageResource(model.isSelected() ? R.mipmap.icon_selected : R.mipmap.icon_unchecked_1);
            } else {
                holder.iv_selected.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only online devices in selection mode react; offline rows ignore taps. The
                    // flag is flipped before the listener runs, so the host receives the new
                    // state, and notifyDataSetChanged redraws the rows so the icon updates.
                    if (model.getStatus() == 1 && mFrom == 0) {
                        model.setSelected(!model.isSelected());
                        notifyDataSetChanged();
                        listener.selectChange(mIndex, model);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class DeliveryDevViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_img;
            public TextView tv_name, tv_online_status;
            public ImageView iv_selected;

            public DeliveryDevViewHolder(@NonNull View itemView) {
                super(itemView);

                iv_img = itemView.findViewById(R.id.iv_img);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_online_status = itemView.findViewById(R.id.tv_online_status);
                iv_selected = itemView.findViewById(R.id.iv_selected);
            }
        }
    }
}
