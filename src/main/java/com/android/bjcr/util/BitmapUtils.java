package com.android.bjcr.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap transforms for camera pictures.
 */
public class BitmapUtils {

    /**
     * A copy of the bitmap turned clockwise by the given degrees.
     */
    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
