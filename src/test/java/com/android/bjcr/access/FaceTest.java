/*
 * Tests face upload for door access. The steps are agreeing to the terms, taking a photo with an
 * emulated camera, uploading it, and seeing the result screen list the two doors bindCommunity
 * seeds. It also tests choosing the front camera by its facing rather than its number, and
 * deleting a face already on file. Cameras and permissions must be registered before the camera
 * screen is built. Robolectric never creates a real surface, so the preview is started by firing
 * the surface callbacks by hand.
 */
package com.android.bjcr.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.activity.community.FaceVisitorAccessActivity;
import com.android.bjcr.activity.community.FaceVisitorMainActivity;
import com.android.bjcr.activity.community.FaceVisitorUploadResultActivity;
import com.android.bjcr.model.user.UserInfoModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

public class FaceTest extends AccessTestBase {

    /**
     * Intent extras for the face main screen. An empty FACE_PATH shows the upload placeholder,
     * while a URL shows the face on file, as the first and last tests rely on.
     */
    static JSONObject mainInfo(long relationId, String facePath) {
        return json("RELATION_ID", relationId, "FACE_PATH", facePath, "COMMUNITY_NAME", "幸福小区", "HOUSE_NAME", "1栋 101",
                "ACCESS_DOOR_TYPE", 1);
    }

    /** Agree to the face terms, take a photo with the (emulated) front camera and upload it; the result lists the doors. */
    @Test
    public void uploadsAFace() {
        UserInfoModel user = login("13800101001");
        long relationId = bindCommunity(user, 101);
        FaceVisitorMainActivity main = Robolectric.buildActivity(FaceVisitorMainActivity.class,
                intent(FaceVisitorMainActivity.class, mainInfo(relationId, ""))).setup().get();
        tap(main.findViewById(R.id.iv_default_face));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        // Camera 0 faces back and camera 1 faces front. The other camera test swaps them, so
        // between them the two tests show that the choice follows facing.
        phoneWithCameras(Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT);
        FaceVisitorAccessActivity camera = Robolectric.buildActivity(FaceVisitorAccessActivity.class, VisitorTest.next(main)).setup().get();
        // Without this the camera helper never starts previewing, and taking a picture would have
        // nothing to capture.
        showPreview(camera);
        assertTrue(camera.getCameraHelper().getPreviewingFlag());

        tap(camera.findViewById(R.id.tv_take_picture));
        // The take-picture button hides once a photo has been captured, which marks the point
        // where confirming becomes meaningful.
        waitFor(() -> camera.findViewById(R.id.tv_take_picture).getVisibility() == View.GONE);
        tap(camera.findViewById(R.id.tv_confirm));
        waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null);
        assertTrue(camera.isFinishing());

        FaceVisitorUploadResultActivity result = Robolectric.buildActivity(FaceVisitorUploadResultActivity.class, VisitorTest.next(camera)).setup().get();
        // The address joins COMMUNITY_NAME and HOUSE_NAME from mainInfo with one space.
        assertEquals("幸福小区 1栋 101", text(result, R.id.tv_address));
        RecyclerView doors = result.findViewById(R.id.rv_list_door);
        // Two rows, matching the two access cards seeded for community 101.
        assertEquals(2, doors.getAdapter().getItemCount());
        assertEquals("东门", text(row(doors, 0), R.id.tv_door_name));
        tap(result.findViewById(R.id.acb_back));
        shadowOf(Looper.getMainLooper()).idle();
        // After the upload, the main screen swaps its placeholder for the uploaded face once its
        // queued work has run.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_face).getVisibility());
    }

    /** Grants the camera screen's permissions; camera i faces facings[i]. */
    static void phoneWithCameras(int... facings) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The array index becomes the camera id. For example, phoneWithCameras(FRONT, BACK) makes
        // camera 0 the front camera.
        for (int i = 0; i < facings.length; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facings[i];
            ShadowCamera.addCameraInfo(i, info);
        }
    }

    /** The preview's surface comes up, as the system does once the view is on screen. */
    static void showPreview(FaceVisitorAccessActivity camera) {
        // The preview SurfaceView is taken as the first child of ll_station.
        SurfaceView preview = (SurfaceView) ((ViewGroup) camera.findViewById(R.id.ll_station)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(preview)).getFakeSurfaceHolder();
        // Each registered callback gets surfaceCreated. The camera test fires this again after
        // switching cameras, before reading which camera id was opened.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
    }

    /** On a phone whose front camera is camera 0 and back camera is 1, the preview opens the front one, and the switch the back one. */
    @Test
    public void opensTheFrontCameraWhateverItsNumber() {
        phoneWithCameras(Camera.CameraInfo.CAMERA_FACING_FRONT, Camera.CameraInfo.CAMERA_FACING_BACK);
        FaceVisitorAccessActivity camera = Robolectric.buildActivity(FaceVisitorAccessActivity.class,
                intent(FaceVisitorAccessActivity.class, mainInfo(1, ""))).setup().get();
        showPreview(camera);
        // With this layout the front camera is id 0, so opening 0 shows the screen searched by
        // facing.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        tap(camera.findViewById(R.id.iv_change_camera));
        showPreview(camera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    /** A face already on file can be deleted: the upload placeholder comes back. */
    @Test
    public void deletesTheFace() {
        UserInfoModel user = login("13800101003");
        long relationId = bindCommunity(user, 103);
        FaceVisitorMainActivity main = Robolectric.buildActivity(FaceVisitorMainActivity.class,
                intent(FaceVisitorMainActivity.class, mainInfo(relationId, "http://127.0.0.1/files/1"))).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_face).getVisibility());
        // Tapping the face on file opens a choice sheet. The looper is idled so its fragment
        // transaction has run before choiceDialog reads it.
        tap(main.findViewById(R.id.iv_face));
        shadowOf(Looper.getMainLooper()).idle();
        tap(RepairTest.choiceDialog(main).getDialog().findViewById(R.id.tv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor(() -> main.findViewById(R.id.iv_default_face).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.iv_face).getVisibility());
    }
}
