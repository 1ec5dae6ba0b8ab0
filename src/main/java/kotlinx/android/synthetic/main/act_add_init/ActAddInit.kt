// Stand-in for the Kotlin Android Extensions synthetic view properties of layout act_add_init (used by AddInitActivity): only the views that screen uses.
package kotlinx.android.synthetic.main.act_add_init

val android.app.Activity.btn_confirm: android.widget.Button get() = findViewById(com.android.bjcr.R.id.btn_confirm)
val android.app.Activity.et_name: android.widget.EditText get() = findViewById(com.android.bjcr.R.id.et_name)
val android.app.Activity.gv_rooms: android.widget.GridView get() = findViewById(com.android.bjcr.R.id.gv_rooms)
val android.app.Activity.iv_top_icon: android.widget.ImageView get() = findViewById(com.android.bjcr.R.id.iv_top_icon)
