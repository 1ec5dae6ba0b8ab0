/*
 * Runs a face-photo capture screen: the camera preview is drawn into a fresh SurfaceView through
 * CameraHelper, and a shot is saved to a local file whose path is kept in imagePath. On confirm,
 * the photo is compressed and sent from an IO coroutine. When accessDoorType is 1, it is first
 * uploaded as a generic image and the returned URL is then synced with relationId. Any other type
 * sends the file straight to uploadGLFaceImg. On success, a BindCommunityEvent is posted and the
 * result screen opens with the model, URL and names. The temporary files are then deleted, and
 * that deletion also clears imagePath.
 */
package com.android.bjcr.activity.community

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.event.BindCommunityEvent
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.community.FaceOpenDoorModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommonHttp
import com.android.bjcr.network.http.CommunityHttp
import com.android.bjcr.util.CameraHelper
import com.android.bjcr.util.ImageUtil
import com.android.bjcr.util.JsonUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class FaceVisitorAccessActivity : BaseActivity(){
    /**
     * The value 1 selects the two-step upload; any other value selects sycGLToServer. initBundle
     * overwrites it.
     */
    internal var accessDoorType = 1//门禁类型 默认
    var cameraHelper: CameraHelper? = null
    var faceOpenDoorModel: FaceOpenDoorModel? = null
    var imagePath: String? = null
    var permissions = ArrayList<String>()
    /**
     * Starts at 1, which is CAMERA_FACING_FRONT, so the first tap on the switch button asks for
     * the back camera.
     */
    var cameraFacing = 1
    /**
     * If the bundle is null, this becomes null, and the !! in both upload paths would then throw.
     */
    var relationId: Long? = -1
    private var communityName: String? = ""
    private var houseName: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_face_visitor_access)
        setTopBarTitle(resources.getString(R.string.visitor_access_face))

        initView()
        initEvent()
    }

    /**
     * getLong, getString and getInt throw JSONException when a key is missing. A null jsonObject
     * leaves the first three fields null and then fails on the !! below.
     */
    override fun initBundle(jsonObject: JSONObject?) {
        relationId = jsonObject?.getLong(RELATION_ID)
        communityName = jsonObject?.getString(COMMUNITY_NAME)
        houseName = jsonObject?.getString(HOUSE_NAME)
        accessDoorType= jsonObject!!.getInt(ACCESS_DOOR_TYPE)
    }

    private fun initView() {
        if (checkPermission()) {
            cameraHelper = CameraHelper(this, getSurfaceView(), lifecycle)
        } else {
            // The missing permissions are copied before clearing. The list is cleared so that the
            // next checkPermission call starts empty. Request code 1 is matched in
            // onRequestPermissionsResult.
            val missing = Array<String>(permissions.size) { permissions[it] }
            permissions.clear()
            ActivityCompat.requestPermissions(this, missing, 1)
        }
    }

    private fun initEvent() {
        findViewById<TextView>(R.id.tv_take_picture).setOnClickListener {
            // The callback receives the saved file path, or null on failure. It switches to the UI
            // thread before touching views.
            cameraHelper?.takePictureToSave {
                runOnUiThread {
                    if (it != null) {
                        imagePath = it
                        // Switches to review mode: the capture controls are hidden and confirm and
                        // retake are shown.
                        resetViewVisible(false)
                    } else {
                        showBaseTopTip("拍摄失败")
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.iv_change_camera).setOnClickListener {
            // previewingFlag being false is treated as a switch still in progress, so taps are
            // ignored until the preview runs. With no helper yet, the switch goes ahead.
            if (cameraHelper != null && !cameraHelper?.previewingFlag!!) {
                showBaseTopTip("正在切换")
                return@setOnClickListener
            }
            cameraFacing = if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Camera.CameraInfo.CAMERA_FACING_BACK
            } else {
                Camera.CameraInfo.CAMERA_FACING_FRONT
            }
            // Each switch builds a new helper on a newly created SurfaceView. The previous preview
            // view is removed inside getSurfaceView.
            cameraHelper = CameraHelper(this, getSurfaceView(), lifecycle, cameraFacing)
        }
        findViewById<TextView>(R.id.tv_remark).setOnClickListener {
            // Retake restarts the preview and restores capture mode. imagePath keeps the old shot
            // until a new one replaces it.
            cameraHelper?.startToPreview()
            resetViewVisible(true)
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // isEmpty is true for both null and "". This also covers the case where a deletion has
            // already cleared imagePath.
            if (TextUtils.isEmpty(imagePath)) {
                showBaseTopTip("请重拍")
                return@setOnClickListener
            }
            showLoading(resources.getString(R.string.uploading_data))
            // The upload runs off the main thread. All UI updates in the callbacks go back through
            // runOnUiThread.
            GlobalScope.launch(Dispatchers.IO){
                if (accessDoorType==1){
                    uploadFaceImage()
                } else{
                    sycGLToServer()
                }
            }

        }
    }

    //1 上传人脸信息
    internal fun uploadFaceImage() {
        // With no logged-in user, the method returns without uploading anything.
        val userInfoModel = BjcrConstants.getUserInfoModel() ?: return
        val tempPath = ImageUtil.compressImage(1024000, imagePath)
        Log.e("tempPath", "tempPath = $tempPath")
        // The upload name is the loginName followed by the id. The value 11 is passed through
        // unchanged.
        CommonHttp.uploadImg(userInfoModel.loginName + userInfoModel.id, tempPath, 11,
                object : CallBack<CallBackModel<Map<String, String>>>() {
                    override fun onSuccess(t: CallBackModel<Map<String, String>>?, msg: String?) {
                        t?.data?.let {
                            val imageNetUrl: String? = it["url"]
                            if (imageNetUrl != null) {
                                // The sync step is launched as its own coroutine once the image
                                // URL is known. A response without a url key ends the flow here.
                                GlobalScope.launch(Dispatchers.IO){
                                    sycToServer(imageNetUrl)
                                }
                            }
                        }
                        // Both the original and the compressed file are removed as soon as the
                        // image upload answers, before the sync result arrives.
                        deleteUpLoadFile(imagePath)
                        deleteUpLoadFile(tempPath)
                    }

                    override fun onFailure(errorMsg: String?, code: String?) {
                        runOnUiThread {
                            showBaseTopTip(errorMsg)
                            clearLoading()
                        }
                        deleteUpLoadFile(imagePath)
                        deleteUpLoadFile(tempPath)
                    }
                })
    }
    /**
     * Deletion runs on a GlobalScope coroutine, which uses Dispatchers.Default. imagePath is set
     * to null whichever file was deleted, so a later confirm asks for a retake.
     */
    fun deleteUpLoadFile(deletePath: String?) {
        if (deletePath.isNullOrEmpty()) {
            return
        }
        GlobalScope.launch {
            val file = File(deletePath)
            if (file.exists()) {
                file.delete()
            }
            imagePath = null
        }
    }

// 2  面板上传 同步服务器

    internal fun sycToServer(imageNetUrl: String) {

        val map = HashMap<String, Any>()
        // The request body carries the image URL and relationId. toInt keeps only the low 32 bits
        // of the Long, so for example 4294967297 becomes 1.
        map["facePath"] = imageNetUrl
        map["relationId"] = relationId!!.toInt()
        CommunityHttp.uploadFaceImg(map, object : CallBack<CallBackModel<FaceOpenDoorModel>>() {
            override fun onSuccess(t: CallBackModel<FaceOpenDoorModel>?, msg: String?) {
                runOnUiThread {
                    faceOpenDoorModel = t?.data
                    clearLoading()
                    // The event is posted before navigating, so any subscriber to
                    // BindCommunityEvent sees it while this screen is still finishing.
                    EventBus.getDefault().post(BindCommunityEvent(0, null))
                    jumpToFaceUploadResult(imageNetUrl)

                }
            }

            override fun onFailure(errorMsg: String?, code: String?) {
                runOnUiThread {
                    showBaseTopTip(errorMsg)
                    clearLoading()
                }
            }
        })
    }
    //3 管理上传
    internal fun sycGLToServer() {
        // This path sends the compressed file itself. The face URL shown on the result screen
        // comes from the facePath returned in the response.
        val tempPath = ImageUtil.compressImage(1024000, imagePath)
        val integer = relationId!!.toInt()
        CommunityHttp.uploadGLFaceImg(integer,File(tempPath), object : CallBack<CallBackModel<FaceOpenDoorModel>>() {
            override fun onSuccess(t: CallBackModel<FaceOpenDoorModel>?, msg: String?) {
                runOnUiThread {
                    faceOpenDoorModel = t?.data
                    clearLoading()
                    EventBus.getDefault().post(BindCommunityEvent(0, null))
                    // If the response has no facePath, loading is cleared but no navigation
                    // happens and the screen stays open.
                    faceOpenDoorModel?.facePath?.let {
                        jumpToFaceUploadResult(it)
                    }
                }
                // These deletions run on the callback's thread, outside runOnUiThread.
                deleteUpLoadFile(imagePath)
                deleteUpLoadFile(tempPath)
            }

            override fun onFailure(errorMsg: String?, code: String?) {
                runOnUiThread {
                    showBaseTopTip(errorMsg)
                    clearLoading()
                }
                deleteUpLoadFile(imagePath)
                deleteUpLoadFile(tempPath)
            }
        })
    }

    /**
     * The keys written here are the ones the result activity reads. Null names are sent as "".
     * finish removes this screen so that Back does not return to the camera.
     */
    private fun jumpToFaceUploadResult(imageNetUrl: String) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("FACE_MODELS", JsonUtil.getJsonStrFromModel(faceOpenDoorModel))
            jsonObject.put("FACE_URL", imageNetUrl)
            jsonObject.put("COMMUNITY_NAME", communityName ?: "")
            jsonObject.put("HOUSE_NAME", houseName ?: "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        jumpAct(jsonObject.toString(), FaceVisitorUploadResultActivity::class.java)
        finish()
    }

    /**
     * ll_station is emptied and a full-size SurfaceView is added. This gives every CameraHelper
     * instance its own surface.
     */
    private fun getSurfaceView(): SurfaceView {
        if (findViewById<LinearLayout>(R.id.ll_station).childCount > 0) {
            findViewById<LinearLayout>(R.id.ll_station).removeAllViews()
        }
        val surfaceView = SurfaceView(this)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<LinearLayout>(R.id.ll_station).addView(surfaceView, params)
        return surfaceView
    }

    companion object {
        const val ACCESS_DOOR_TYPE = "ACCESS_DOOR_TYPE"
        const val COMMUNITY_NAME = "COMMUNITY_NAME"
        const val HOUSE_NAME = "HOUSE_NAME"
        const val RELATION_ID = "RELATION_ID"
    }

    /**
     * 检查权限
     */
    private fun checkPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permissions.size == 0
    }

    /**
     * true shows capture mode (shutter, camera switch, tips); false shows review mode (confirm,
     * retake).
     */
    internal fun resetViewVisible(showTackPic: Boolean) {
        if (showTackPic) {
            findViewById<TextView>(R.id.tv_take_picture).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_change_camera).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_take_pic_tips).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
            findViewById<TextView>(R.id.tv_remark).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_take_picture).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_change_camera).visibility = View.GONE
            findViewById<TextView>(R.id.tv_take_pic_tips).visibility = View.GONE
            findViewById<TextView>(R.id.tv_confirm).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_remark).visibility = View.VISIBLE
        }
    }

    /**
     * Leaving the screen discards the current shot and returns to capture mode, so the user has to
     * take a new photo when coming back.
     */
    override fun onPause() {
        super.onPause()
        resetViewVisible(true)
        imagePath?.let {
            deleteUpLoadFile(it)
        }
    }

    /**
     * Only request code 1 from initView is handled. If any permission is denied, no CameraHelper
     * is created and the preview stays empty.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var allGranted = true
        if (requestCode == 1) {
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                }
            }
            if (allGranted) {
                cameraHelper = CameraHelper(this, getSurfaceView(), lifecycle)
            }
        }
    }
}
