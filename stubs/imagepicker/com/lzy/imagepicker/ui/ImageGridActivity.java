// Stand-in for the lzy ImagePicker library (com.lzy.imagepicker), not served here: only the members the app calls.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks images with the system picker (images or videos when the extra "CHOOSE_VIDEO_IMAGE" is
 * true), or takes one photo with the camera when EXTRAS_TAKE_PICKERS is true, copies them to local
 * files and finishes with ImagePicker.RESULT_CODE_ITEMS and the
 * selection under ImagePicker.EXTRA_RESULT_ITEMS. In multi mode the selection is the images passed
 * in EXTRAS_IMAGES (or the picker's current selection) followed by the new ones, up to the select
 * limit; in single mode it is the one new image. Cancelling finishes without a result.
 */
public class ImageGridActivity extends Activity {

    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    public static final String EXTRAS_IMAGES = "IMAGES";

    private static final String EXTRAS_CHOOSE_VIDEO_IMAGE = "CHOOSE_VIDEO_IMAGE";
    private static final String TAG = "ImageGridActivity";
    private static final int REQUEST_TAKE = 1;
    private static final int REQUEST_PICK = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The system picker or camera is already open; its result still comes here.
            return;
        }
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            if (getIntent().getBooleanExtra(EXTRAS_CHOOSE_VIDEO_IMAGE, false)) {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                intent.setType("image/*");
            }
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().isMultiMode());
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        ArrayList<ImageItem> picked = new ArrayList<>();
        if (requestCode == REQUEST_TAKE) {
            Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            if (bitmap != null) {
                ImageItem item = saveBitmap(bitmap);
                if (item != null) {
                    picked.add(item);
                }
            }
        } else {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ImageItem item = copyToFile(clipData.getItemAt(i).getUri(), i);
                    if (item != null) {
                        picked.add(item);
                    }
                }
            } else if (data.getData() != null) {
                ImageItem item = copyToFile(data.getData(), 0);
                if (item != null) {
                    picked.add(item);
                }
            }
        }
        if (picked.isEmpty()) {
            finish();
            return;
        }
        ImagePicker imagePicker = ImagePicker.getInstance();
        ArrayList<ImageItem> result = new ArrayList<>();
        if (imagePicker.isMultiMode()) {
            ArrayList<ImageItem> selected = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRAS_IMAGES);
            if (selected == null) {
                selected = imagePicker.getSelectedImages();
            }
            if (selected != null) {
                result.addAll(selected);
            }
            for (ImageItem item : picked) {
                if (result.size() < imagePicker.getSelectLimit()) {
                    result.add(item);
                }
            }
        } else {
            result.add(picked.get(0));
        }
        imagePicker.setSelectedImages(result);
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
        setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
        finish();
    }

    private ImageItem copyToFile(Uri uri, int index) {
        String mimeType = getContentResolver().getType(uri);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File file = newFile(index, extension == null ? "jpg" : extension);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "Copy of " + uri + " failed", e);
            return null;
        }
        ImageItem item = newItem(file);
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                item.name = cursor.getString(0);
            }
        }
        if (mimeType != null && mimeType.startsWith("video/")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(item.path);
                item.duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                item.width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                item.height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                Log.e(TAG, "Reading the video " + uri + " failed", e);
            } finally {
                try {
                    retriever.release();
                } catch (IOException e) {
                    Log.e(TAG, "Releasing the retriever failed", e);
                }
            }
        }
        return item;
    }

    private ImageItem saveBitmap(Bitmap bitmap) {
        File file = newFile(0, "jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "Saving the photo failed", e);
            return null;
        }
        return newItem(file);
    }

    /**
     * An item for the file: path, name, byte size and, for an image, its pixel size.
     */
    private static ImageItem newItem(File file) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.size = file.length();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, options);
        item.width = Math.max(options.outWidth, 0);
        item.height = Math.max(options.outHeight, 0);
        return item;
    }

    private static long parseLong(String value) {
        return value == null ? 0 : Long.parseLong(value);
    }

    private File newFile(int index, String extension) {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + extension);
    }
}
