/*
 * Lets the user name one unlock entry of a lock (band, password, fingerprint or card) and choose
 * which home member owns it. initBundle parses the entry and a list of existing entries from JSON
 * under the companion keys. onCreate then runs initView, which builds titles from the entry's
 * infoType and attaches a text filter and click handlers, and then setView, which fills in the
 * name and owner fields. Tapping the owner row opens HomeMembersActivity, and onActivityResult
 * copies the chosen member back into mModel.
 */
package com.android.bjcr.activity.device.lock1x

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.activity.home.HomeMembersActivity
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.model.home.HomeMemberModel
import com.android.bjcr.model.lock1x.Unlock1xInfoModel
import com.android.bjcr.util.JsonUtil
import com.android.bjcr.util.StringUtil
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import org.json.JSONException
import org.json.JSONObject

class AddLock1xTypeNameActivity : BaseActivity(), View.OnClickListener {

    /**
     * Entry being edited. If MODEL fails to parse it stays null, and initView and setView then
     * return without touching any view.
     */
    private var mModel:Unlock1xInfoModel? = null
    private var existList:ArrayList<Unlock1xInfoModel> = ArrayList()

    /**
     * Request code passed to jumpAct and matched in onActivityResult, so only the member picker's
     * result changes the owner.
     */
    private val choseUserResult = 10020

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_add_lock_type_name)
        handler
        initView()
        setView()
    }

    /**
     * Both keys are read in one try block. If MODEL parses but EXIST_LIST is absent, the
     * JSONException is caught after mModel is already set, which leaves existList empty.
     */
    override fun initBundle(`object`: JSONObject?) {
        val mType = object : TypeToken<Unlock1xInfoModel>() {}.type
        val eType = object : TypeToken<ArrayList<Unlock1xInfoModel>>() {}.type
        try {
            mModel = Gson().fromJson(`object`!!.getString(MODEL), mType)
            val list = Gson().fromJson<ArrayList<Unlock1xInfoModel>>(`object`.getString(EXIST_LIST), eType)
            existList.addAll(list)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        mModel?:return
        // Maps the entry kind to a label. For example, infoType 2 yields the fingerprint string,
        // while any value outside 0 to 3 yields an empty string, so both formatted titles then
        // show no kind.
        val typeName = when(mModel!!.infoType){
            0->resources.getString(R.string.band)
            1->resources.getString(R.string.password)
            2->resources.getString(R.string.fingerprint)
            3->resources.getString(R.string.lock_card)
            else->""
        }
        setTopBarTitle(java.lang.String.format(resources.getString(R.string.set_lock_type_name),typeName))
        findViewById<TextView>(R.id.tv_name_title).text = java.lang.String.format(resources.getString(R.string.enter_lock_type_name),typeName)
        findViewById<EditText>(R.id.et_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // If the text fails either StringUtil check, it is replaced by cleanName's result with
            // 15 as the limit, and the cursor is moved to the end. That setText fires this watcher
            // again, so the cleaned text is checked in turn.
            override fun afterTextChanged(s: Editable) {
                val string = findViewById<EditText>(R.id.et_name).text.toString()
                if (!StringUtil.getCheckLength(string, 0.0, 15.0) || !StringUtil.isName(string)) {
                    val clearName = StringUtil.cleanName(string, 15)
                    findViewById<EditText>(R.id.et_name).setText(clearName)
                    findViewById<EditText>(R.id.et_name).setSelection(clearName.length)
                }
            }

        })
        bindOnClickLister(this, findViewById<RelativeLayout>(R.id.rl_user), findViewById<Button>(R.id.btn_save))
    }

    private fun setView() {
        if (mModel == null) return
        findViewById<EditText>(R.id.et_name).setText(mModel!!.title)
        // Shows the "me" label when the entry's user id equals the logged-in user's id, and
        // otherwise shows the stored nickname.
        if (BjcrConstants.getUserInfoModel().id == mModel!!.userId) findViewById<TextView>(R.id.tv_user_name).text = resources.getString(R.string.me_1) else findViewById<TextView>(R.id.tv_user_name).text = mModel!!.userNick
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_save -> save()
            R.id.rl_user -> jumpToUser()
        }
    }

    /**
     * 选择用户
     */
    private fun jumpToUser() {
        // Passes the current owner id, FROM set to 1, and the home info as a JSON string.
        val mObject = JSONObject()
        mObject.put("CHOSE_USER_ID", mModel!!.userId)
        mObject.put("FROM", 1)
        mObject.put("MODEL", JsonUtil.getJsonStrFromModel(BjcrConstants.getHomeInfoModel()))
        jumpAct(mObject.toString(), HomeMembersActivity::class.java, choseUserResult)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no Intent, or with a code other than RESULT_OK, leave the entry unchanged.
        data?:return
        if (Activity.RESULT_OK != resultCode) return
        if (requestCode == choseUserResult) {
            // Copies the chosen member's id and nickname into mModel and shows the nickname as it
            // is, without the "me" check that setView applies.
            val memberModel = data.getParcelableExtra<HomeMemberModel>("homeMemberModel")
            mModel!!.userId = memberModel!!.userId
            mModel!!.userNick = memberModel.nickName
            findViewById<TextView>(R.id.tv_user_name).text = mModel!!.userNick
        }
    }

    /**
     * 保存
     */
    private fun save() {

    }

    companion object {
        const val MODEL = "MODEL"
        const val EXIST_LIST = "EXIT_LIST"
    }
}
