/*
 * Reuses AdImageAdapter's banner binding for a full-screen image preview and changes only how each
 * page view is created.
 */
package com.android.bjcr.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.bjcr.view.NiceImageView;

import java.util.List;

/**
 * @describe 图片预览适配器
 */
public class ImagePreviewAdapter extends AdImageAdapter {

    public ImagePreviewAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NiceImageView niv = new NiceImageView(parent.getContext());
        niv.setDoubleClick(false);
        niv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Tapping an image closes the preview by finishing the host activity, and the cast
        // requires the parent's context to be an Activity.
        niv.setOnClickListener(v -> ((Activity) v.getContext()).finish());
        return new BannerViewHolder(niv);
    }
}
