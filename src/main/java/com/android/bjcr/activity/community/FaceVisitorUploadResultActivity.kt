/*
 * Result page after a visitor face upload: the bundle supplies the face URL, a Gson-encoded
 * FaceOpenDoorModel and the community and house names. The page shows the address and a list of
 * door names taken from accessCards. The back key, the top-bar left button and acb_back all go
 * through onBackPressed. That posts FaceUploadEvent with the URL, which FaceVisitorMainActivity
 * uses to show the image, and then finishes.
 */
package com.android.bjcr.activity.community

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bjcr.R
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.event.FaceUploadEvent
import com.android.bjcr.model.community.AccessCardModel
import com.android.bjcr.model.community.FaceOpenDoorModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * 访客上传照片-跳转至上传结果页
 */
class FaceVisitorUploadResultActivity : BaseActivity() {

    companion object {
        const val  FACE_MODELS = "FACE_MODELS"
        const val  FACE_URL = "FACE_URL"
        const val  COMMUNITY_NAME = "COMMUNITY_NAME"
        const val  HOUSE_NAME = "HOUSE_NAME"
    }

    private var faceOpenDoorModel: FaceOpenDoorModel? = null
    private var faceUrl : String? = null
    private var communityName: String? = ""
    private var houseName: String? = ""

    override fun initBundle(jsonObject: JSONObject?) {
        val type = object : TypeToken<FaceOpenDoorModel>() {}.type
        // Fields are filled in order, and a caught exception stops the rest. For example, a
        // missing COMMUNITY_NAME leaves the names at "" while faceUrl and the model are already
        // set. A null bundle throws at the !!, which neither catch handles.
        try {
            faceUrl = jsonObject?.getString(FACE_URL)
            val gson = Gson()
            faceOpenDoorModel = gson.fromJson(jsonObject!!.getString(FACE_MODELS), type)
            communityName = jsonObject.getString(COMMUNITY_NAME)
            houseName = jsonObject.getString(HOUSE_NAME)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_face_visitor_upload_result)
        setTopBarTitle(resources.getString(R.string.visitor_access_face))
        initView()
    }

    override fun onBackPressed() {
        // faceUrl must have been parsed. If FACE_URL was missing, the !! throws here instead of
        // posting the event.
        EventBus.getDefault().post(FaceUploadEvent(faceUrl!!))
        finish()
    }

    /**
     * Routed through onBackPressed so the top-bar exit also posts the event.
     */
    override fun topBarLeftClick(v: View?) {
        onBackPressed()

    }

    private fun initView(){
        // The fallback text is used only when houseName is null. An empty name prints as-is after
        // the community name.
        findViewById<TextView>(R.id.tv_address).text = "$communityName ${houseName?:resources.getString(R.string.current_no_house_name)}"
        findViewById<TextView>(R.id.tv_address).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<TextView>(R.id.tv_success_tip).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<TextView>(R.id.tv_open_list_tip).typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list_door).layoutManager = layoutManager

        // If accessCards is null, no adapter is attached and the list stays empty.
        if (faceOpenDoorModel?.accessCards != null)
            findViewById<RecyclerView>(R.id.rv_list_door).adapter = DoorNameAdapter(faceOpenDoorModel?.accessCards!!)

        findViewById<AppCompatButton>(R.id.acb_back).setOnClickListener{
            onBackPressed()
        }
    }

    /**
     * Binds each AccessCardModel's accessName into one item_door_name row. The row count equals
     * the list size.
     */
    class DoorNameAdapter(val accessCardModels: ArrayList<AccessCardModel>) : RecyclerView.Adapter<DoorNameAdapter.DoorNameViewHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoorNameViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_door_name,parent,false)
            return DoorNameViewHolder(view)
        }

        override fun onBindViewHolder(holder: DoorNameViewHolder, position: Int) {
            holder.tv_door_address?.text  = accessCardModels[position].accessName
        }

        override fun getItemCount(): Int {
            return accessCardModels.size
        }

        /**
         * The text view is looked up once per holder, not on every bind.
         */
        inner class DoorNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tv_door_address: TextView? = null

            init {
                tv_door_address = itemView.findViewById(R.id.tv_door_name)
            }
        }
    }

}
