// Stand-in for the Kotlin Android Extensions synthetic view properties of layout act_visitor_access (used by VisitorAccessActivity): only the views that screen uses.
package kotlinx.android.synthetic.main.act_visitor_access

val android.app.Activity.btn_complete: android.widget.Button get() = findViewById(com.android.bjcr.R.id.btn_complete)
val android.app.Activity.et_phone: android.widget.EditText get() = findViewById(com.android.bjcr.R.id.et_phone)
val android.app.Activity.et_visitor_name: android.widget.EditText get() = findViewById(com.android.bjcr.R.id.et_visitor_name)
val android.app.Activity.rg_sex: android.widget.RadioGroup get() = findViewById(com.android.bjcr.R.id.rg_sex)
val android.app.Activity.tv_current_house: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_current_house)
val android.app.Activity.tv_date: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_date)
val android.app.Activity.tv_date_title: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_date_title)
val android.app.Activity.tv_reason: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_reason)
