// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker), not served here: only the members the app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image or video: its local file, name, size in bytes, size in pixels and, for a
 * video, its duration in milliseconds (0 for an image).
 */
public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public long duration;
}
