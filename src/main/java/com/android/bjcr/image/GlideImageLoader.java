/*
 * Gives the image picker library a loader based on Glide. Both display methods turn a local file
 * path into a file Uri and let Glide load it into the given ImageView, caching every variant on
 * disk. The width and height arguments are never passed to Glide.
 */
package com.android.bjcr.image;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.android.bjcr.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * imagepicker 的图片加载器实现
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Thumbnails show the default image while loading and also when the file cannot be loaded.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int maxHeight) {
        // Unlike displayImage, no placeholder or error drawable is set for previews.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Left empty, so a clear request from the picker does nothing to Glide's caches.
     */
    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
