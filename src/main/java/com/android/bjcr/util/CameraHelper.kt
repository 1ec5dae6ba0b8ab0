/*
 * Drives a legacy android.hardware.Camera preview inside a SurfaceView, tied to a Lifecycle, and
 * saves captured photos as JPEG files. The constructor registers the helper as an observer. Once
 * the lifecycle is at least STARTED and no preview runs, a surface callback is attached, and
 * surfaceCreated opens the camera of the chosen facing, sets preview and picture sizes, focus mode
 * and display orientation, then starts the preview. takePictureToSave captures a frame, stops the
 * preview and hands the bytes to a coroutine that rotates, writes and reports the file path;
 * startToPreview must be called afterwards to resume. Pause and resume stop and restart the
 * preview, while destroy or surface loss releases the camera.
 */
package com.android.bjcr.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.hardware.Camera
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.io.FileOutputStream

import kotlin.math.abs

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class CameraHelper(
    private val mActivity: Activity,
    private val mSurfaceView: SurfaceView,
    private val mLifeCycle: Lifecycle,
    private var mCameraFacing: Int = Camera.CameraInfo.CAMERA_FACING_FRONT
) : LifecycleEventObserver {
    /**
     * Degrees passed to Camera.setDisplayOrientation, computed each time the camera is opened.
     */
    var mDisplayOrientation = 0
    /**
     * True from the start of a capture until its action has been invoked; a second request during
     * that time returns without calling its action at all.
     */
    var tackPicturing = false

    // 定义系统所用的照相机
    private var mCamera: Camera? = null
    private var mSurfaceHolder: SurfaceHolder? = null
    private var parameters: Camera.Parameters? = null
    /**
     * Set once the surface is created and preview started, cleared by releaseCamera; it gates
     * capturing, resuming and re-initialising the surface.
     */
    var previewingFlag = false
    /**
     * Target picture size; getBestSize compares its 640/480 ratio with the camera's picture sizes,
     * so a 4:3 size is preferred.
     */
    private var picWidth = 480
    private var picHeight = 640

    init {
        mLifeCycle.addObserver(this)
    }

    private fun initSurfaceView() {
        mSurfaceHolder = mSurfaceView.holder
        mSurfaceHolder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                if (mCamera == null) {
                    openCamera(mCameraFacing)
                }
                startPreview()
                previewingFlag = true
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                releaseCamera()
            }
        })
    }

    fun takePictureToSave(action: (String?) -> Unit) {
        // Without a running preview or an open camera, the action receives null at once.
        if (!previewingFlag || mCamera == null) {
            action(null)
            return
        }
        if (tackPicturing) return
        tackPicturing = true
        try {
            // No raw callback is given; the JPEG callback stops the preview, so the preview stays
            // frozen until startToPreview is called.
            mCamera?.takePicture(Camera.ShutterCallback {
            }, null) { bs, _ ->
                if (bs == null) {
                    action(null)
                    tackPicturing = false
                    return@takePicture
                }

                mCamera?.stopPreview()
                savePic(bs, action)
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
            action(null)
            tackPicturing = false
        }
    }

    fun startToPreview() {
        if (previewingFlag) {
            mCamera?.startPreview()
        }
    }

    //保存拍摄的照片
    private fun savePic(data: ByteArray?, action: (String?) -> Unit) {
        // Runs on GlobalScope's default dispatcher, so the action is invoked off the main thread;
        // every path below clears tackPicturing after reporting.
        GlobalScope.launch {
            try {
                if (data == null) {
                    action(null)
                    tackPicturing = false
                    return@launch
                }

                var bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                // The rotation depends only on facing (270 degrees front, 90 back) and ignores the
                // current display rotation and mDisplayOrientation.
                bitmap = if (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    BitmapUtils.rotate(bitmap, 270f)
                } else {
                    BitmapUtils.rotate(bitmap, 90f)
                }
                // Passing false gives names like IMG_<timestamp>.jpg; a null file is reported to
                // the action as null.
                val imageFile = CameraFileUtil.createImageFile(false)
                if (imageFile != null) {
                    // use closes the stream even if compress throws; the rotated bitmap is
                    // re-encoded at quality 100.
                    FileOutputStream(imageFile).use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        outputStream.flush()
                    }
                    action(imageFile.absolutePath)
                    tackPicturing = false
                } else {
                    action(null)
                    tackPicturing = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                action(null)
                tackPicturing = false
            }
        }
    }

    private fun releaseCamera() {
        mCamera?.let {
            // The preview callback is cleared and the preview stopped before release; the released
            // object is unusable, so mCamera is nulled.
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
            previewingFlag = false
            mCamera = null
        }
        // Runs even when no camera was open, so after surface loss or destroy this helper receives
        // no further lifecycle events.
        mLifeCycle.removeObserver(this)
    }

    private fun startPreview() {
        mCamera?.let {
            // Only called from surfaceCreated, so the holder's surface exists when it is attached.
            it.setPreviewDisplay(mSurfaceHolder)
            it.startPreview()
        }
    }

    private fun openCamera(cameraFacing: Int) {
        if (supportCameraFacing(cameraFacing)) {
            try {
                // findCameraId cannot return -1 here because supportCameraFacing already found a
                // camera of this facing. If opening fails, only a log is written and mCamera stays
                // null, so no preview starts and captures report null.
                mCamera = Camera.open(findCameraId(cameraFacing))
                initParameters(mCamera!!)
                setCameraDisplayOrientation()
            } catch (e: Exception) {
                Log.e("camera", "open camera failed")
            }
        }
    }

    private fun setCameraDisplayOrientation() {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(findCameraId(mCameraFacing), info)
        val rotation = mActivity.windowManager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        // Front: add the display rotation, then mirror by subtracting from 360; sensor orientation
        // 270 at ROTATION_0 gives (270+0)%360 = 270, then (360-270)%360 = 90. Back: orientation 90
        // at ROTATION_90 gives (90-90+360)%360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mDisplayOrientation = (info.orientation + degrees) % 360
            mDisplayOrientation = (360 - mDisplayOrientation) % 360
        } else {
            mDisplayOrientation = (info.orientation - degrees + 360) % 360
        }
        mCamera?.setDisplayOrientation(mDisplayOrientation)
    }

    private fun initParameters(camera: Camera) {
        try {
            parameters = camera.parameters
            //预览
            parameters?.setPreviewFormat(ImageFormat.NV21)
            // The view's size at surfaceCreated time is the preview target.
            val screenWidth = mSurfaceView.width
            val screenHeight = mSurfaceView.height
            val supportedPreviewSizes = parameters?.supportedPreviewSizes
            // checkNotNull throws IllegalStateException when no size list is available; the catch
            // below then skips setParameters, so the camera keeps its defaults.
            val bestSize =
                getBestSize(
                    screenWidth,
                    screenHeight,
                    checkNotNull(supportedPreviewSizes)
                )
            bestSize?.let {
                parameters?.setPreviewSize(bestSize.width, bestSize.height)
            }

            val supportedPictureSizes = parameters?.supportedPictureSizes
            val pictureSize =
                getBestSize(picWidth, picHeight, checkNotNull(supportedPictureSizes))
            pictureSize?.let {
                parameters?.setPictureSize(it.width, it.height)
            }
            if (isSupportFocus(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                //自动对焦
                parameters?.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            // All changes are applied in one call, and only if no earlier step threw.
            camera.setParameters(parameters)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isSupportFocus(focusModeContinuousPicture: String): Boolean {
        // Reads mCamera's parameters, so mCamera must be assigned before initParameters runs, as
        // openCamera does.
        val supportedFocusModes = mCamera?.parameters?.supportedFocusModes
        for (focusMode in checkNotNull(supportedFocusModes)) {
            if (focusModeContinuousPicture == focusMode) {
                return true
            }
        }
        return false
    }

    private fun getBestSize(
        targetWidth: Int,
        targetHeight: Int,
        sizeList: List<Camera.Size>
    ): Camera.Size? {
        var bestSize: Camera.Size? = null
        // The target ratio is height/width while each size ratio is width/height, so a portrait
        // target matches a width-first size. Target 480x640 gives 1.333; 1280x720 gives 1.778
        // (diff 0.444, kept), then 1280x960 gives 1.333 (diff 0, kept). minDiff starts at
        // targetRatio, so larger differences are never chosen and null can be returned; among
        // equal differences the first size wins.
        val targetRatio = targetHeight.toDouble() / targetWidth
        var minDiff = targetRatio
        for (size in sizeList) {
            // An exact match compares width and height without swapping and ends the search at
            // once.
            if (size.width == targetWidth && size.height == targetHeight) {
                bestSize = size
                break
            }
            val supportedRatio = size.width.toDouble() / size.height
            if (abs(supportedRatio - targetRatio) < minDiff) {
                minDiff = abs(supportedRatio - targetRatio)
                bestSize = size
            }
        }
        return bestSize
    }

    private fun supportCameraFacing(cameraFacing: Int): Boolean {
        val cameraInfo = Camera.CameraInfo()
        val numberOfCameras = Camera.getNumberOfCameras()
        // Returns true at the first camera reporting this facing, false when the device has none.
        for (i in 0 until numberOfCameras) {
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == cameraFacing) {
                return true
            }
        }
        return false
    }

    private fun findCameraId(cameraFacing: Int): Int {
        val cameraInfo = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, cameraInfo)
            // Returns the first matching index, or -1 when no camera has this facing.
            if (cameraInfo.facing == cameraFacing) return i
        }
        return -1
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Surface setup is attached on any event once the lifecycle is at least STARTED while no
        // preview runs.
        if (mLifeCycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !previewingFlag) {
            initSurfaceView()
        }
        when {
            // Pause and resume only stop and restart an active preview; destroy releases whatever
            // the state.
            event == Lifecycle.Event.ON_PAUSE && previewingFlag -> mCamera?.stopPreview()
            event == Lifecycle.Event.ON_RESUME && previewingFlag -> mCamera?.startPreview()
            event == Lifecycle.Event.ON_DESTROY -> releaseCamera()
        }
    }

}
