/*
 * Final step of adding a device: the user renames the device, optionally picks or creates a room,
 * and the choices are sent to the server before returning to MainActivity. The device arrives as
 * JSON under the MODEL key and is parsed in initBundle, while the room grid starts from the
 * BjcrConstants room cache plus one empty trailing item. Tapping a room toggles spaceId and
 * spaceTitle, and tapping the trailing item opens a dialog whose addRoom call ends in getRooms,
 * which rebuilds the grid. Confirm runs saveName, then saveRoom only when a room is chosen, and
 * every finished path ends in jumpToMain.
 */
package com.android.bjcr.activity.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.activity.MainActivity
import com.android.bjcr.adapter.ChoseRoomAdapter
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.dialog.EditTextDialog
import com.android.bjcr.event.RefreshEvent
import com.android.bjcr.model.CallBackModel
import com.android.bjcr.model.DeviceModel
import com.android.bjcr.model.home.RoomInfoModel
import com.android.bjcr.network.CallBack
import com.android.bjcr.network.http.DeviceHttp
import com.android.bjcr.network.http.HomeHttp
import com.android.bjcr.util.StringUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.act_add_init.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class AddInitActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled only by initBundle and read with !! throughout, so it must be set before initView and
     * setView run.
     */
    private var mDeviceModel: DeviceModel? = null
    /**
     * Rooms shown in the grid; the last element is always the empty entry appended by setRooms.
     */
    private var spaceList: ArrayList<RoomInfoModel>? = null
    /**
     * -1 means no room is selected; saveName compares against -1L to decide whether saveRoom runs.
     */
    private var spaceId: Long = -1
    private var spaceTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_add_init)
        initView()
        setView()
    }

    /**
     * Reads the string under MODEL and parses it with Gson; a missing key or malformed JSON is
     * only printed and leaves mDeviceModel null.
     */
    override fun initBundle(jsonObject: JSONObject?) {
        // The anonymous TypeToken subclass keeps the generic type at runtime so Gson knows what to
        // build.
        val type = object : TypeToken<DeviceModel>() {

        }.type
        try {
            val gson = Gson()

            mDeviceModel = gson.fromJson(jsonObject!!.getString(MODEL), type)

        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun initView() {
        setTopBarTitle(R.string.add_device)
        // The cached rooms are copied into a new list, so appending the trailing item changes only
        // this screen's list.
        spaceList = ArrayList<RoomInfoModel>()
        if (BjcrConstants.getHomeRoomList() != null) {
            spaceList!!.addAll(BjcrConstants.getHomeRoomList())
        }

        et_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

            }

            // Whenever the text fails StringUtil's length check against 15 or its name check, it
            // is replaced by cleanName's output capped at 15 and the cursor is put at the end.
            override fun afterTextChanged(editable: Editable) {
                val et_code = et_name.getText().toString()
                if (!StringUtil.getCheckLength(et_code, 0.0, 15.0) || !StringUtil.isName(
                        et_code
                    )
                ) {
                    val code_str = StringUtil.cleanName(et_code, 15)
                    et_name.setText(code_str)
                    et_name.setSelection(code_str.length)
                }

            }
        })
        // Shows the step text that setTopIcon writes into the right side of the top bar.
        setShowTopBarRight(true)
        bindOnClickLister(this, btn_confirm)
        setTopIcon()
    }

    /**
     * Picks the step text and the icon from productModel; any model not listed leaves both as the
     * layout gives them.
     */
    private fun setTopIcon() {
        when (mDeviceModel!!.productModel) {
            "smartlock_1s" -> {
                setTopBarRightText("3/3")
                iv_top_icon.setImageResource(R.mipmap.icon_bind_lock_jl)
            }
            "gas_n1" -> {
                setTopBarRightText("3/3")
                iv_top_icon.setImageResource(R.mipmap.icon_bind_gas)
            }
            "onoff_switch_n1" -> {
                setTopBarRightText("3/3")
                iv_top_icon.setImageResource(R.mipmap.icon_bind_scene_switch)
            }
            "person_ir_n1" -> {
                setTopBarRightText("3/3")
                iv_top_icon.setImageResource(R.mipmap.icon_bind_infrared)
            }
            "smoke_n1" -> {
                setTopBarRightText("3/3")
                iv_top_icon.setImageResource(R.mipmap.icon_bind_smoke)
            }
            "temp_rh_n1" -> {
                setTopBarRightText("3/3")
                iv_top_icon.setImageResource(R.mipmap.icon_bind_temp_humidity)
            }
            "gateway_1c" -> {
                setTopBarRightText("3/3")
                iv_top_icon.setImageResource(R.mipmap.icon_bind_gateway)
            }
            "waterPurifier_1s" -> {
                setTopBarRightText("3/3")
                iv_top_icon.setImageResource(R.mipmap.icon_bind_water_purifier)
            }
            "door_n1" -> {
                setTopBarRightText("3/3")
                iv_top_icon.setImageResource(R.mipmap.icon_bind_gate_magnetism)
            }
            "waterleak_n1" -> {
                setTopBarRightText("3/3")
                iv_top_icon.setImageResource(R.mipmap.icon_bind_water_immersion)
            }
            else -> {
            }
        }
    }

    private fun setView() {
        // The current title is only a hint, not text; saveName falls back to this same title when
        // the field is left empty.
        et_name.setHint(mDeviceModel!!.deviceTitle)
        setRooms()
    }

    private fun setRooms() {
        // trailing empty item serves as the "add room" entry
        val model = RoomInfoModel()
        spaceList!!.add(model)
        if (spaceList != null && spaceList!!.size > 0) {
            gv_rooms.visibility = View.VISIBLE
            gv_rooms.adapter = ChoseRoomAdapter(this, spaceList, spaceId,
                object : ChoseRoomAdapter.OnItemClickListener() {
                    override fun onClick(position: Int) {
                        // The trailing entry is the add-room tile: with three real rooms the list
                        // size is 4, so position 3 opens the dialog.
                        if (position == spaceList!!.size - 1) {
                            EditTextDialog.Builder(this@AddInitActivity)
                                .setTitle(getResources().getString(R.string.add_room))
                                .setHint(getResources().getString(R.string.please_enter_room_name))
                                .setListener(object : EditTextDialog.OnEditTextCLickListener() {
                                    override fun cancel(dialog: EditTextDialog?) {
                                        dialog!!.dismiss()
                                    }

                                    override fun confirm(dialog: EditTextDialog?, str: String) {
                                        // An empty name stops here with a toast and the dialog
                                        // stays open.
                                        if (StringUtil.isEmpty(str)) {
                                            showToast(R.string.name_null_tip)
                                            return
                                        }
                                        // Names are compared exactly against the cached rooms; a
                                        // match shows a toast and sends nothing.
                                        val roomList = BjcrConstants.getHomeRoomList()
                                        if (roomList != null) {
                                            for (scene in roomList) {
                                                if (scene.spaceTitle == str) {
                                                    showToast(R.string.name_exit)
                                                    return
                                                }
                                            }
                                        }
                                        // The new room is tied to the current home by its id and
                                        // title, both taken from the cached home model.
                                        val map = HashMap<String, Any>()
                                        val homeInfoModel = BjcrConstants.getHomeInfoModel()
                                        map["spaceTitle"] = str
                                        map["familyId"] = homeInfoModel.id
                                        map["familyTitle"] = homeInfoModel.familyTitle
                                        HomeHttp.addRoom(
                                            map,
                                            object : CallBack<CallBackModel<String>>() {
                                                override fun onSuccess(
                                                    stringCallBackModel: CallBackModel<String>,
                                                    msgId: String
                                                ) {
                                                    clearLoading()
                                                    dialog!!.dismiss()
                                                    // The dialog closes only on success; the room list
                                                    // is then reloaded so the new room shows up in the
                                                    // grid.
                                                    getRooms()
                                                }

                                                override fun onFailure(
                                                    errorMsg: String,
                                                    errorCode: String
                                                ) {
                                                    super.onFailure(errorMsg, errorCode)
                                                    clearLoading()
                                                    showToast(errorMsg)

                                                }
                                            })

                                    }


                                    // Room names get the same clean-up as the device name, but
                                    // capped at 10.
                                    override fun change(dialog: EditTextDialog?, et_value: EditText?) {
                                        val et_code = et_value!!.getText().toString()

                                        if (!StringUtil.getCheckLength(
                                                et_code,
                                                0.0,
                                                10.0
                                            ) || !StringUtil.isName(
                                                et_code
                                            )
                                        ) {
                                            val code_str = StringUtil.cleanName(et_code, 10)
                                            et_value.setText(code_str)
                                            et_value.setSelection(code_str.length)
                                        }

                                    }


                                })
                                .build()
                                .show()
                        } else {
                            // Tapping the selected room again clears the choice: with spaceId 7,
                            // tapping room 7 sets -1 and an empty title, while tapping room 9
                            // selects 9.
                            if (spaceId == spaceList!![position].id) {
                                spaceId = -1
                                spaceTitle = ""
                            } else {
                                spaceId = spaceList!![position].id
                                spaceTitle = spaceList!![position].spaceTitle
                            }

                        }
                    }
                })
        } else {
            gv_rooms.visibility = View.GONE
        }
    }

    /**
     * Fetches the home's rooms, replaces spaceList, stores it in the cache and calls setRooms.
     * setRooms appends a fresh trailing item and builds a new adapter that gets the current
     * spaceId.
     */
    fun getRooms() {
        HomeHttp.getRoomList(
            BjcrConstants.getHomeInfoModel().id,
            object : CallBack<CallBackModel<List<RoomInfoModel>>>() {
                override fun onSuccess(
                    roomInfoModelCallBackModel: CallBackModel<List<RoomInfoModel>>,
                    msgId: String
                ) {
                    spaceList!!.clear()
                    // The response data is cast to ArrayList so that it can be handed to addAll.
                    spaceList!!.addAll(roomInfoModelCallBackModel.data as ArrayList<RoomInfoModel>)
                    BjcrConstants.putHomeRoomList(spaceList)
                    setRooms()
                }

                override fun onFailure(errorMsg: String, errorCode: String) {
                    super.onFailure(errorMsg, errorCode)
                    showToast(errorMsg)
                }
            })
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btn_confirm -> saveName()
            else -> {
            }
        }
    }

    /**
     * Renames the device first; the room change, if any, is chained from both the success and the
     * failure callbacks.
     */
    private fun saveName() {
        var str = et_name.text.toString()
        if (StringUtil.isEmpty(str)) {
            str = mDeviceModel!!.deviceTitle
        }
        // finalStr holds the title that was sent, so the success callback writes the same value
        // into the cached device.
        val finalStr = str

        showLoading()
        val map = HashMap<String, Any>()
        map["deviceId"] = mDeviceModel!!.id
        map["deviceTitle"] = str
        // The device is linked to the current home id with linkType 3.
        map["linkId"] = BjcrConstants.getHomeInfoModel().id
        map["linkType"] = 3
        DeviceHttp.updateDevice(map, object : CallBack<CallBackModel<String>>() {
            override fun onSuccess(
                stringCallBackModel: CallBackModel<String>,
                msgId: String
            ) {
                // The cached device is updated in place and a refresh is posted only if the cache
                // holds this id.
                val model = BjcrConstants.getDeviceModel(mDeviceModel!!.id)
                if (model != null) {
                    model.deviceTitle = finalStr
                    EventBus.getDefault().post(RefreshEvent(1))
                }
                // With no room chosen the flow ends here; otherwise loading stays up until
                // saveRoom's callback clears it.
                if (spaceId == -1L) {
                    clearLoading()
                    jumpToMain()
                } else {
                    saveRoom()
                }

            }

            // A failed rename shows the error but does not stop the flow: the room update or the
            // return to main still follows.
            override fun onFailure(errorMsg: String, errorCode: String) {
                super.onFailure(errorMsg, errorCode)
                clearLoading()
                showToastLong(errorMsg)

                if (spaceId == -1L) {
                    jumpToMain()
                } else {
                    saveRoom()
                }
            }

        })
    }

    /**
     * Moves the device to spaceId; success or failure, it ends in jumpToMain.
     */
    private fun saveRoom() {

        val map = HashMap<String, Any>()
        map["deviceId"] = mDeviceModel!!.id
        map["newSpaceId"] = spaceId
        // Sends spaceId as it stands. Both callers reach here only with a room chosen.
        HomeHttp.updateDeviceRoom(map, object : CallBack<CallBackModel<String>>() {
            override fun onSuccess(stringCallBackModel: CallBackModel<String>, msgId: String) {
                clearLoading()
                val model = BjcrConstants.getDeviceModel(mDeviceModel!!.id)
                if (model != null) {
                    // The cached device takes the new room id and title so that other screens see
                    // them after the refresh event.
                    model.spaceId = spaceId
                    model.spaceTitle = spaceTitle
                    EventBus.getDefault().post(RefreshEvent(1))
                }
                jumpToMain()

            }

            override fun onFailure(errorMsg: String, errorCode: String) {
                super.onFailure(errorMsg, errorCode)
                clearLoading()
                showToastLong(errorMsg)
                jumpToMain()
            }

        })
    }


    /**
     * Posts a refresh event with 0 before opening MainActivity, the same event the back button
     * posts.
     */
    private fun jumpToMain() {
        EventBus.getDefault().post(RefreshEvent(0))
        jumpAct(null, MainActivity::class.java)
    }

    /**
     * Back posts the same refresh event as jumpToMain, but it finishes this screen instead of
     * opening MainActivity.
     */
    override fun topBarLeftClick(view: View?) {
        EventBus.getDefault().post(RefreshEvent(0))
        finish()
    }


    companion object {

        /**
         * Bundle key under which the device's JSON is expected in initBundle.
         */
        const val MODEL = "MODEL"
    }
}
