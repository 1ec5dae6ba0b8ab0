/*
 * Supplies pages for a banner whose data is a list of image URL strings. Each page inflates the
 * item_adcircle_image layout, and Glide loads the page's string into its NiceImageView.
 */
package com.android.bjcr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class AdCircleImageAdapter extends BannerAdapter<String, AdCircleImageAdapter.BannerViewHolder> {
    public AdCircleImageAdapter(Context context,List<String> data) {
        super(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adcircle_image, parent,
                false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Glide takes the image view's own context, so the adapter stores none. The image is
        // reloaded on every bind, which replaces whatever a recycled holder was showing.
        Glide.with(holder.imageView.getContext())
                .load(data)
                .into(holder.imageView);
    }


    static class BannerViewHolder extends RecyclerView.ViewHolder {
        NiceImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.niv_circle_ad);
        }
    }


}
