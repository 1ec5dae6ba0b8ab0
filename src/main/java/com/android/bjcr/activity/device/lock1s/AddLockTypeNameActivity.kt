/*
 * Lets the user rename one unlock method of a lock (fingerprint, password, card or band) and
 * reassign it to a home member, then sends the change to the lock. initBundle parses the record
 * being edited and its sibling records from JSON strings. initView and setView fill the screen
 * from that record and do nothing while mModel is null. The member picker result and the save step
 * both change mModel, which is sent as a single-item list through AliIotLock1SCommand.
 */
package com.android.bjcr.activity.device.lock1s

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.aliyun.alink.linksdk.tools.AError
import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.activity.home.HomeMembersActivity
import com.android.bjcr.aliiot.AliIotCallback
import com.android.bjcr.aliiot.AliIotLock1SCommand
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.model.home.HomeMemberModel
import com.android.bjcr.model.lock1s.OpelLockInfoModel
import com.android.bjcr.util.JsonUtil
import com.android.bjcr.util.StringUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 设置开锁方式名称（指纹、密码、锁卡、手环）
 */
class AddLockTypeNameActivity : BaseActivity(), View.OnClickListener {

    /**
     * Record being edited. Save and the member picker result change it in place; it stays null if
     * parsing fails.
     */
    private var mModel: OpelLockInfoModel? = null


    /**
     * 该列表是与输入框字符对比判断存在的列表，限定字符不能重复
     */
    private val existList = ArrayList<OpelLockInfoModel>()

    /**
     * Request code for the member picker, checked again in onActivityResult.
     */
    private val choseUserResult = 10020

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_add_lock_type_name)
        if (intent == null)
            return
        handler
        initView()
        setView()
    }

    override fun initBundle(jsonObject: JSONObject?) {
        /**
         * 当前资源
         */
        val modelType: Type = object : TypeToken<OpelLockInfoModel?>() {}.type
        /**
         * 当前所在资源列表
         */
        val existListType: Type = object : TypeToken<ArrayList<OpelLockInfoModel?>?>() {}.type
        // The model is parsed before the list, so if only EXIST_LIST fails, mModel is set but
        // existList stays empty and the duplicate check in save finds nothing.
        try {
            mModel = Gson().fromJson<OpelLockInfoModel>(
                jsonObject!!.getString(MODEL),
                modelType
            )
            val eList: ArrayList<OpelLockInfoModel> = Gson().fromJson(
                jsonObject.getString(EXIST_LIST),
                existListType
            )
            this.existList.addAll(eList)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    private fun initView() {
        val model = mModel ?: return
        var typeStr = ""
        val infoType = model.infoType
        // Maps infoType to a label: 1 fingerprint, 2 password, 3 lock card, 9 band. Any other
        // value leaves typeStr empty, so both titles are formatted with an empty string.
        if (infoType == 1) {
            typeStr = resources.getString(R.string.fingerprint)
        } else if (infoType == 2) {
            typeStr = resources.getString(R.string.password)
        } else if (infoType == 3) {
            typeStr = resources.getString(R.string.lock_card)
        } else if (infoType == 9) {
            typeStr = resources.getString(R.string.band)
        }
        setTopBarTitle(String.format(resources.getString(R.string.set_lock_type_name), typeStr))
        findViewById<TextView>(R.id.tv_name_title).text =
            String.format(resources.getString(R.string.enter_lock_type_name), typeStr)
        findViewById<EditText>(R.id.et_name).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val str = findViewById<EditText>(R.id.et_name).text.toString()
                // When the text fails the length check or the name check, it is replaced by
                // cleanName(str, 15). setText fires this watcher again, so it settles only once
                // the cleaned text passes both checks.
                if (!StringUtil.getCheckLength(str, 0.0, 15.0) || !StringUtil.isName(str)) {
                    val cleanStr = StringUtil.cleanName(str, 15)
                    findViewById<EditText>(R.id.et_name).setText(cleanStr)
                    // setText moves the cursor, so it is put back at the end of the cleaned text.
                    findViewById<EditText>(R.id.et_name).setSelection(cleanStr.length)
                }
            }
        })

        bindOnClickLister(
            this,
            findViewById(R.id.rl_user),
            findViewById(R.id.btn_save)
        )
    }

    private fun setView() {
        val model = mModel ?: return
        findViewById<EditText>(R.id.et_name).setText(model.title)
        // Shows the "me" label when the record's userId matches the logged-in user; otherwise it
        // shows the stored nickname.
        val userId = BjcrConstants.getUserInfoModel().id
        if (userId == model.userId) {
            findViewById<TextView>(R.id.tv_user_name).text = resources.getString(R.string.me_1)
        } else {
            findViewById<TextView>(R.id.tv_user_name).text = model.userNick
        }
    }


    override fun onClick(v: View?) {
        val id = v!!.id
        when (id) {
            R.id.rl_user -> {
                jumpToUser()
            }
            R.id.btn_save -> {
                save()
            }
        }
    }

    /**
     * 该开锁方式请使用谁
     */
    private fun jumpToUser() {
        val json = JSONObject()
        // Sends the current owner, FROM = 1 and the serialized home info. The result returns under
        // choseUserResult.
        json.put("CHOSE_USER_ID", mModel!!.userId)
        json.put("FROM", 1)
        json.put("MODEL", JsonUtil.getJsonStrFromModel(BjcrConstants.getHomeInfoModel()))
        jumpAct(json.toString(), HomeMembersActivity::class.java, choseUserResult)
    }

    private fun save() {
        // Hides any warning from an earlier attempt before checking again.
        findViewById<TextView>(R.id.tv_name_exist).visibility = View.INVISIBLE
        val name = findViewById<EditText>(R.id.et_name).text.toString()
        // Exact, case-sensitive match on title: an existing "Dad" blocks "Dad" but not "dad".
        for (model in this.existList) {
            if (model.title == name) {
                findViewById<TextView>(R.id.tv_name_exist).visibility = View.VISIBLE
                return
            }
        }
        // The new title is written into mModel before sending, so it stays changed even if the
        // send fails.
        mModel!!.title = name
        val models = ArrayList<OpelLockInfoModel>()
        models.add(mModel!!)
        showLoading()
        AliIotLock1SCommand.sendUnlockTypeChangeListData(models,object :AliIotCallback(){
            override fun sendSuccess(
                resID: String?,
                o: Any?
            ) {
                // Waits 2000 ms, then returns RESULT_OK with an empty Intent. The caller gets only
                // a success signal, no data.
                handler.postDelayed({
                    clearLoading()
                    setResult(RESULT_OK, Intent())
                    finish()
                }, 2000)
            }
            override fun sendError(
                resId: String?,
                aError: AError?
            ) {
                // The error path also finishes after showing the message, but it never calls
                // setResult, so the caller gets Android's default RESULT_CANCELED.
                handler.postDelayed({
                    clearLoading()
                    showBaseTopTip(aError!!.msg)
                    finish()
                }, 2000)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores results that have no data or are not RESULT_OK.
        data ?: return
        if (resultCode != Activity.RESULT_OK)
            return
        if (requestCode == choseUserResult) {
            // Takes the member from the "homeMemberModel" extra. The new owner is only stored
            // locally and reaches the lock on the next save.
            val model = data.getParcelableExtra<HomeMemberModel>("homeMemberModel")!!
            mModel!!.userId = model.userId
            mModel!!.userNick = model.nickName
            findViewById<TextView>(R.id.tv_user_name).text = mModel!!.userNick
        }
    }


    /**
     * Keys the caller must use in the bundle JSON: MODEL for the record, EXIST_LIST for the
     * records whose titles may not be reused.
     */
    companion object {
        const val EXIST_LIST = "EXIST_LIST"
        const val MODEL = "MODEL"
    }
}
