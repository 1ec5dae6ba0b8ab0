/*
 * Shows an address picker dialog fragment and passes the confirmed LocationModel triple, with a
 * required first level and optional second and third levels, to a caller callback. The title and
 * address code are stored by chainable setters before showDialogAddress. The fragment is built
 * once, later shows only refresh the address code, and the reference is dropped on ON_DESTROY.
 */
package com.android.bjcr.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.android.bjcr.model.home.LocationModel

class WheelDialogAddressHelp : LifecycleEventObserver {

    private var wheelAddressDialog: WheelAddressDialog? = null

    private var title = ""

    /**
     * The code is passed to the fragment on every show, so a new value set between shows takes
     * effect on the next show.
     */
    private var addressCode = ""

    fun showDialogAddress(
        context: AppCompatActivity,
        callBack: (LocationModel, LocationModel?, LocationModel?) -> Unit
    ) {
        if (wheelAddressDialog == null) {
            wheelAddressDialog = WheelAddressDialog()
            // The confirm listener, and with it callBack, is attached only here, so a callBack
            // passed on a later show is not used.
            wheelAddressDialog
                ?.setShowBottom_2(true)
                ?.setTitle(title)
                ?.setCurrentCodeTitle(addressCode)
                ?.onClickConfirmListener = object :
                    WheelAddressDialog.OnClickConfirmListener {
                    override fun onClickConfirm(
                        firstData: LocationModel, secondData: LocationModel?, thirdData: LocationModel?
                    ) {
                        callBack.invoke(firstData, secondData, thirdData)
                    }

                    // Level changes need no handling here, so this override is empty.
                    override fun onChangeDayList(
                        firstData: LocationModel,
                        secondData: LocationModel
                    ) {
                    }
                }
        } else {
            // On reuse only the code is reapplied, so a title changed after the first show is not
            // passed on.
            wheelAddressDialog
                ?.setCurrentCodeTitle(addressCode)
        }
        wheelAddressDialog?.show(context.supportFragmentManager)
    }

    fun setTopTitle(title: String): WheelDialogAddressHelp {
        this.title = title
        return this
    }

    fun setAddressCode(addressCode: String): WheelDialogAddressHelp {
        this.addressCode = addressCode
        return this
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (wheelAddressDialog != null) {
                if (wheelAddressDialog?.isVisible!!) {
                    wheelAddressDialog?.dismiss()
                }
                // Clearing the field makes the next show create a new fragment and capture the new
                // callback.
                wheelAddressDialog = null
            }
        }
    }
}
