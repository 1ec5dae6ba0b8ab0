/*
 * Pairs a captured bitmap with a file path, each stored exactly as passed.
 */
package com.android.bjcr.event;

import android.graphics.Bitmap;

public class TakePhotoOrVideoEvent {
    public Bitmap imgBitmap;
    public String path;

    public TakePhotoOrVideoEvent(Bitmap imgBitmap, String path) {
        this.imgBitmap = imgBitmap;
        this.path = path;
    }
}
