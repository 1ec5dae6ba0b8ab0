/*
 * Robolectric tests for the image preview, the camera screen and the add-info chooser. The preview
 * test passes a JSON string whose image list is itself a serialized JSON array, plus a start
 * position. The camera test registers the test instance on the default EventBus to catch the photo
 * event in `taken`, and unregisters in `finally` so a failed assertion leaves no subscriber
 * behind. The chooser test checks that the first row of the bottom list starts the camera screen.
 */
package com.android.bjcr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.R;
import com.android.bjcr.event.TakePhotoOrVideoEvent;
import com.cjt2325.cameralibrary.JCameraView;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Preview images; take a photo. */
public class MediaTest extends AppTestBase {

    /**
     * Holds the last photo event delivered to this test instance; it stays null until the camera
     * screen posts one.
     */
    private TakePhotoOrVideoEvent taken;

    /**
     * EventBus finds this handler by its annotation; with the default mode it runs on the posting
     * thread.
     */
    @Subscribe
    public void onEvent(TakePhotoOrVideoEvent event) {
        taken = event;
    }

    @Test
    public void previewShowsTheImagesFromTheChosenOne() throws Exception {
        // The image list is put as a string, not a nested array. Position 2 selects the third
        // image, "c.png".
        String info = new JSONObject().put(ImagePreviewActivity.Companion.getIMAGE_LIST_STR(), new JSONArray().put("a.png").put("b.png").put("c.png").toString())
                .put(ImagePreviewActivity.Companion.getIMAGE_LIST_POS(), 2).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class).putExtra("INTENT_INFO", info);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        Banner<?, ?> banner = preview.findViewById(R.id.banner_previews);
        // `getRealCount` counts the three images without any copies the banner adds for looping.
        assertEquals(3, banner.getRealCount());
        assertEquals(2, banner.getCurrentItem());
    }

    @Test
    public void takenPhotoIsHandedOnAndTheScreenCloses() {
        // Granting every camera, audio and media permission up front lets the camera screen pass
        // its permission checks without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        EventBus.getDefault().register(this);
        try {
            TakePhotoOrVideoActivity camera = Robolectric.buildActivity(TakePhotoOrVideoActivity.class).setup().get();
            JCameraView view = camera.findViewById(R.id.jcv_camera);
            // Tapping the shutter takes the photo; the event must already have reached `onEvent`
            // before the next assertions run.
            tap(view.getShutter());
            assertNotNull(taken);
            assertNotNull(taken.imgBitmap);
            assertTrue(camera.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The add-info screen's chooser, a bottom list, opens the camera on its first row. */
    @Test
    public void theChooserOpensTheCamera() {
        Class<com.android.bjcr.activity.community.informationdelivery.DeliveryAddActivity> screen =
                com.android.bjcr.activity.community.informationdelivery.DeliveryAddActivity.class;
        // The add screen is opened with a community id and a THEME_MODEL that is itself a JSON
        // string holding the theme id.
        android.app.Activity add = Robolectric.buildActivity(screen, intent(screen, json("LINK_COM_ID", 41L, "THEME_MODEL", "{id:4101}"))).setup().get();
        tap(add.findViewById(R.id.rl_add));
        android.app.Dialog list = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.rv_list);
        // The chooser's rows are laid out asynchronously, so the test waits for both before
        // tapping the first.
        waitFor(() -> rows.getChildCount() == 2);
        tap(rows.getChildAt(0).findViewById(R.id.tv_item));
        // Picking a row must also dismiss the chooser dialog.
        assertTrue(!list.isShowing());
        assertEquals(TakePhotoOrVideoActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }
}
