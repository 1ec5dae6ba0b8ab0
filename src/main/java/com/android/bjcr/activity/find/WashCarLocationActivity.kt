/*
 * Lets the user choose a location before opening the car wash web page. On creation it checks the
 * location permissions: if they are missing it asks for them, and if they are granted it starts
 * the AMap location helper. Location results arrive on the main thread as LocationEvent. When the
 * detected city is 淮南市, the page opens automatically. Tapping the fixed-city row instead saves a
 * hard-coded PositionModel and opens the page. The location helper is stopped when the activity is
 * destroyed.
 */
package com.android.bjcr.activity.find

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.bjcr.ActManager
import com.android.bjcr.BjcrConstants
import com.android.bjcr.R
import com.android.bjcr.activity.web.BridgeWebActivity
import com.android.bjcr.base.BaseActivity
import com.android.bjcr.event.LocationEvent
import com.android.bjcr.location.AMapLocationHelper
import com.android.bjcr.model.PositionModel
import com.android.bjcr.util.LocalStorageUtil
import com.android.bjcr.util.PermissionUtil
import com.android.bjcr.util.StringUtil
import com.jaeger.library.StatusBarUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class WashCarLocationActivity : BaseActivity(), EasyPermissions.PermissionCallbacks,
    View.OnClickListener {

    /**
     * Request code that onPermissionsDenied and onPermissionsGranted match against to recognise
     * this activity's permission request.
     */
    private val locationPermission = 10000
    private val permissions =
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        )
    /**
     * Assigned only in onEvent, so setLocation must run only after an event has arrived; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mLocation: PositionModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_wash_car_location)
        initView()
        // Runs after initView because startLocation writes into tv_location.
        checkPermissions()
    }

    fun initView() {
        setTopBarTitle(R.string.cz_wash_xar)
        StatusBarUtil.setTransparentForImageView(
            this,
            findViewById<RelativeLayout>(R.id.rl_content)
        )
        bindOnClickLister(
            this,
            findViewById<LinearLayout>(R.id.ll_relocation),
            findViewById<RelativeLayout>(R.id.rl_city_hn)
        )
    }

    private fun checkPermissions() {
        if (!PermissionUtil.checkPermissions(this, *permissions)) {
            PermissionUtil.requestPermissions(
                this, R.string.request_location, locationPermission, *permissions
            )
        } else {
            startLocation()
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.ll_relocation -> {
                val textView = findViewById<TextView>(R.id.tv_location)
                // The label shows the positioning text while a request is in progress, so a tap
                // during that time is ignored and a second location request does not start.
                if (textView.text.toString() != resources.getString(R.string.positioning)) {
                    startLocation()
                }
            }
            R.id.rl_city_hn -> {
                val positionModel = PositionModel()
                positionModel.city = "淮南市"
                positionModel.address = "示例市示例区示例路1号"
                positionModel.cityCode = "0554"
                positionModel.adCode = "340400"
                positionModel.longitude = 117.074353
                positionModel.latitude = 32.626833
                // Saves the manually chosen position before navigating, so the page opens without
                // waiting for a location fix.
                LocalStorageUtil.putSelectPositionWashCar(positionModel)
                jumpToWashCar()
            }
        }
    }

    private fun jumpToWashCar() {
        // Navigates only when ActManager reports this activity as current, so a late location
        // event does not launch the web page from behind another screen.
        if (ActManager.getInstance().currentActivity() != this) {
            return
        }
        val intent = Intent(this, BridgeWebActivity::class.java)
        intent.putExtra("url", BjcrConstants.WASH_CAR_URL)
        startActivity(intent)
        // Finishing removes this screen, so going back from the web page does not return here.
        finish()
    }


    /**
     * 定位
     */
    private fun startLocation() {
        val textView = findViewById<TextView>(R.id.tv_location)
        // This text acts as the busy flag that onClick checks before starting another request.
        textView.text = resources.getString(R.string.positioning)
        AMapLocationHelper.getInstance().startLocation()
    }

    /**
     * 显示定位地址，定位在淮南市时直接进入洗车页
     */
    private fun setLocation() {
        val textView = findViewById<TextView>(R.id.tv_location)
        textView.text = mLocation.address
        if (mLocation.city == "淮南市") {
            // The detected location is already in the target city, so any earlier manual selection
            // is cleared.
            LocalStorageUtil.removeSelectPositionWashCar()
            jumpToWashCar()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LocationEvent) {
        mLocation = event.aMapLocation
        // mLocation is updated even when the city is empty, but the label and navigation react
        // only to results that include a city.
        if (!StringUtil.isEmpty(mLocation.city)) {
            setLocation()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions so that it calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            locationPermission -> {
                // If a permission was permanently denied, the system will not prompt again, so the
                // settings dialog is shown instead of a toast.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    AppSettingsDialog.Builder(this).build().show()
                } else {
                    showToast(R.string.refuse_permission)
                }
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            locationPermission -> {
                startLocation()
            }
        }
    }

    /**
     * Returning true opts this activity into the event registration handled by BaseActivity, and
     * onEvent depends on that.
     */
    override fun isRegisterEvent(): Boolean{
        return true
    }



    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared location helper so it does not keep locating after this screen is gone.
        AMapLocationHelper.getInstance().stopLocation()
    }
}
