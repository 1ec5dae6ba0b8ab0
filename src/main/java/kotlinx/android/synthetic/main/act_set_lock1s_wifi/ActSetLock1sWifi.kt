// Stand-in for the Kotlin Android Extensions synthetic view properties of layout act_set_lock1s_wifi (used by SetLock1sWifiActivity): only the views that screen uses.
package kotlinx.android.synthetic.main.act_set_lock1s_wifi

/**
 * Typed access to the views of the lock Wi-Fi setup screen: every property is a getter that looks
 * its view up by the id of the same name on each read, so the activity's layout must already be
 * set.
 */
val android.app.Activity.btn_next: android.widget.Button get() = findViewById(com.android.bjcr.R.id.btn_next)
/**
 * Typed as the third-party CircleSeekBar, so the layout must place that widget class under this
 * id.
 */
val android.app.Activity.csb_progress: io.feeeei.circleseekbar.CircleSeekBar get() = findViewById(com.android.bjcr.R.id.csb_progress)
val android.app.Activity.et_password: android.widget.EditText get() = findViewById(com.android.bjcr.R.id.et_password)
val android.app.Activity.iv_eye: android.widget.ImageView get() = findViewById(com.android.bjcr.R.id.iv_eye)
val android.app.Activity.ll_bottom: android.widget.LinearLayout get() = findViewById(com.android.bjcr.R.id.ll_bottom)
val android.app.Activity.ll_connect_failed: android.widget.LinearLayout get() = findViewById(com.android.bjcr.R.id.ll_connect_failed)
val android.app.Activity.ll_progress: android.widget.LinearLayout get() = findViewById(com.android.bjcr.R.id.ll_progress)
val android.app.Activity.ll_wifi_enter: android.widget.LinearLayout get() = findViewById(com.android.bjcr.R.id.ll_wifi_enter)
val android.app.Activity.tv_change_wifi: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_change_wifi)
val android.app.Activity.tv_progress: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_progress)
/**
 * Lookups are not cached, so a view added after inflation under this id is still found, since each
 * read searches again.
 */
val android.app.Activity.tv_wifi_ssid: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_wifi_ssid)
