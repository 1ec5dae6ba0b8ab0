/*
 * Visitor face entry page: the JSON bundle supplies relation id, face path, community and house
 * names and door type, and the page shows either an upload placeholder or the stored face image.
 * Tapping the placeholder asks for consent in a TipDialog and, on agree, opens
 * FaceVisitorAccessActivity with the same fields. Tapping the face goes through
 * DeleteFaceImgDialogHelp and a second confirm, and then CommunityHttp.deleteVisitorFace. A
 * FaceUploadEvent, posted when FaceVisitorUploadResultActivity is left, switches the view back to
 * the new image. initView reads facePath, so initBundle must have filled it before onCreate
 * reaches initView.
 */
package com.android.bjcr.activity.community

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.bjcr.R
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.dialog.DeleteFaceImgDialogHelp
import com.android.bjcr.dialog.TipDialog
import com.android.bjcr.event.BindCommunityEvent
import com.android.bjcr.event.FaceUploadEvent
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.CommunityHttp
import com.bumptech.glide.Glide

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 *
 * 来访通行首页
 */
class FaceVisitorMainActivity : BaseActivity() {

    companion object {
        const val  RELATION_ID = "RELATION_ID"
        const val  FACE_PATH = "FACE_PATH"
        const val  COMMUNITY_NAME = "COMMUNITY_NAME"
        const val  HOUSE_NAME = "HOUSE_NAME"
        const val  ACCESS_DOOR_TYPE = "ACCESS_DOOR_TYPE"
    }

    private var relationId :Long? = null
    private var facePath: String? = null
    private var communityName: String? = ""
    private var houseName: String? = ""
    private var accessDoorType:Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_face_visitor_main)
        setTopBarTitle(resources.getString(R.string.visitor_access_face))
        initView()
        initEvent()
    }

    /**
     * With a null bundle the first four fields become null. The !! on accessDoorType then throws.
     * Any get* call throws JSONException when its key is absent.
     */
    override fun initBundle(jsonObject: JSONObject?) {
        relationId = jsonObject?.getLong(RELATION_ID)
        facePath = jsonObject?.getString(FACE_PATH)
        communityName = jsonObject?.getString(COMMUNITY_NAME)
        houseName = jsonObject?.getString(HOUSE_NAME)
        accessDoorType = jsonObject?.getInt(ACCESS_DOOR_TYPE)!!
    }

    private fun initView(){
        // Both null and "" count as no face and show the placeholder.
        if (facePath.isNullOrEmpty()){
            resetViewVisible(false)
        }else{
            resetViewVisible(true)
            Glide.with(this).load(facePath).into(findViewById<ImageView>(R.id.iv_face))
        }

        findViewById<TextView>(R.id.tv_upload_correct_tip).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private fun initEvent(){
        // Navigation happens only from confirm. Cancel just closes the consent dialog.
        findViewById<ImageView>(R.id.iv_default_face).setOnClickListener {
            TipDialog.Builder(this).setCancelText(resources.getString(R.string.not_agree))
                .setConfirmText(resources.getString(R.string.agree))
                .setShowTitle(true)
                .setTitle(resources.getString(R.string.tip))
                .setTip(resources.getString(R.string.upload_face_image_tips))
                .setListener(object : TipDialog.OnTipCLickListener() {
                    override fun cancel(dialog: TipDialog?) {
                        dialog?.dismiss()
                    }

                    override fun confirm(dialog: TipDialog?) {
                        jumpFaceVisitor()
                        dialog?.dismiss()
                    }
                }).build()
                .show()

        }

        findViewById<ImageView>(R.id.iv_face).setOnClickListener {
            // The helper is assigned at the end of initEvent, before any tap can arrive, so this
            // check passes in normal use.
            if(deleteFaceImgDialogHelp != null){
                deleteFaceImgDialogHelp!!.showChooseImageDialog(this) {
                    TipDialog.Builder(this).setCancelText(resources.getString(R.string.cancel))
                        .setConfirmText(resources.getString(R.string.confirm))
                        .setShowTitle(true)
                        .setTitle(resources.getString(R.string.tip))
                        .setTip(resources.getString(R.string.delete_visitor_face_tips))
                        .setListener(object : TipDialog.OnTipCLickListener() {
                            override fun cancel(dialog: TipDialog?) {
                                dialog?.dismiss()
                            }

                            override fun confirm(dialog: TipDialog?) {
                                // The dialog is passed on so it closes only once the delete
                                // request finishes, whether it succeeds or fails.
                                deleteFace(dialog)
                            }
                        }).build()
                        .show()
                }
            }

        }
        deleteFaceImgDialogHelp = DeleteFaceImgDialogHelp()
    }

    /**
     * 来访人脸上传页
     */
    internal fun jumpFaceVisitor() {
        // Null names are sent as "". A null relationId leaves RELATION_ID out, because org.json's
        // put removes the key for a null value.
        val json = JSONObject()
        json.put(RELATION_ID,relationId)
        json.put(COMMUNITY_NAME,communityName?:"")
        json.put(HOUSE_NAME,houseName?:"")
        json.put(ACCESS_DOOR_TYPE,accessDoorType)
        jumpAct(json.toString(), FaceVisitorAccessActivity::class.java)
    }


    fun deleteFace(dialog: TipDialog?){
        // The id is narrowed to Int for deleteVisitorFace. A null id throws at the !! before any
        // request is sent.
        val tempRelationId = relationId?.toInt()
        CommunityHttp.deleteVisitorFace(tempRelationId!!, object : CallBack<CallBackModel<Boolean>>(){
            override fun onSuccess(t: CallBackModel<Boolean>?, msg: String?) {
                // On success the placeholder returns, BindCommunityEvent(0, null) is posted and
                // facePath is cleared. The server message is then shown.
                resetViewVisible(false)
                EventBus.getDefault().post(BindCommunityEvent(0,null))
                facePath = null

                showBaseTopTip(msg)
                dialog?.dismiss()
            }

            // On failure the face image and facePath stay as they were, and only the error is
            // shown.
            override fun onFailure(errorMsg: String?, code: String?) {
                super.onFailure(errorMsg, code)
                showBaseTopTip(errorMsg)
                dialog?.dismiss()
            }
        })
    }

    /**
     * Runs on the main thread because it touches views. The new path replaces facePath, so a later
     * delete acts on the same relation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(faceUploadEvent: FaceUploadEvent) {
        resetViewVisible(true)
        facePath = faceUploadEvent.imagePath
        Glide.with(this).load(facePath).into(findViewById<ImageView>(R.id.iv_face))
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    /**
     * Created in initEvent and released in onDestroy.
     */
    var deleteFaceImgDialogHelp : DeleteFaceImgDialogHelp?  = null

    override fun onDestroy() {
        super.onDestroy()
        deleteFaceImgDialogHelp?.destroyDialog()
    }

    /**
     * Keeps the two states exclusive. The placeholder and its tip are visible only when the face
     * image is gone, and the reverse.
     */
    private fun resetViewVisible(hasPersonFace :Boolean){
        if (hasPersonFace){
            findViewById<ImageView>(R.id.iv_default_face).visibility = View.GONE
            findViewById<TextView>(R.id.tv_upload_tip).visibility = View.GONE

            findViewById<ImageView>(R.id.iv_face).visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.iv_default_face).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_upload_tip).visibility = View.VISIBLE

            findViewById<ImageView>(R.id.iv_face).visibility = View.GONE
        }
    }

}
