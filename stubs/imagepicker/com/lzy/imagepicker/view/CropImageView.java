// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker), not served here: only the members the app calls.
package com.lzy.imagepicker.view;

/**
 * Only the crop frame shape is used by the app.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
