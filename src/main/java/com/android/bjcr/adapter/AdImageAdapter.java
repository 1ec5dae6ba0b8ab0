/*
 * Supplies banner pages that are each a bare, full-size ImageView filled by Glide from a URL
 * string. The scale type, horizontal padding and optional error drawable are adapter settings read
 * when pages are created and bound. setScaleType and setErrorResource should therefore be called
 * before the banner builds its pages.
 */
package com.android.bjcr.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class AdImageAdapter extends BannerAdapter<String, AdImageAdapter.BannerViewHolder> {
    private Context mContext;
    /**
     * Defaults to CENTER_CROP, so images fill the page and are cropped rather than letterboxed.
     */
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;
    private int mPadding;
    private int errorImageResource;


    public AdImageAdapter(Context context, List<String> data) {
        super(data);
        this.mContext = context;
    }

    public AdImageAdapter(Context context, List<String> data, int padding) {
        super(data);
        this.mContext = context;
        this.mPadding = padding;
    }

    public void setErrorResource(int errorImageResource) {
        this.errorImageResource = errorImageResource;
    }

    public void setScaleType(ImageView.ScaleType type) {
        mScaleType = type;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(mScaleType);

        // The error drawable also serves as the initial image, so a new page shows it until the
        // first load completes.
        if (errorImageResource != 0)
            imageView.setImageResource(errorImageResource);

        if (mPadding > 0) {
            // Padding is applied only on the left and right, so the image keeps its full height.
            imageView.setPadding(mPadding, 0, mPadding, 0);
        }
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // When an error resource is set, Glide shows it if the URL fails to load. Otherwise no
        // fallback image is given for a failed load.
        if (errorImageResource > 0) {
            Glide.with(mContext)
                    .load(data)
                    .error(errorImageResource)
                    .into(holder.imageView);
        } else {
            Glide.with(mContext)
                    .load(data)
                    .into(holder.imageView);
        }
    }


    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }


}
