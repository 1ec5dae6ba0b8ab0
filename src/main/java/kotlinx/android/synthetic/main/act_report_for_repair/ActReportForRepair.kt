// Stand-in for the Kotlin Android Extensions synthetic view properties of layout act_report_for_repair (used by ReportForRepairActivity): only the views that screen uses.
package kotlinx.android.synthetic.main.act_report_for_repair

/**
 * Gives the repair-report screen typed access to its views: each property calls findViewById on
 * the activity with the id of the same name every time it is read, so nothing is cached and each
 * read searches the view tree again. The activity must have set its layout before any of these is
 * read.
 */
val android.app.Activity.btn_submit: android.widget.Button get() = findViewById(com.android.bjcr.R.id.btn_submit)
/**
 * The declared class must match the view under this id in the layout, or reading the property
 * fails with a ClassCastException.
 */
val android.app.Activity.edt_type: android.widget.EditText get() = findViewById(com.android.bjcr.R.id.edt_type)
val android.app.Activity.et_contacts: android.widget.EditText get() = findViewById(com.android.bjcr.R.id.et_contacts)
val android.app.Activity.et_contacts_phone: android.widget.EditText get() = findViewById(com.android.bjcr.R.id.et_contacts_phone)
val android.app.Activity.et_desc: android.widget.EditText get() = findViewById(com.android.bjcr.R.id.et_desc)
/**
 * Each read repeats the lookup, so code that uses this list several times, for example while
 * setting up its adapter, can keep the result in a local.
 */
val android.app.Activity.rv_desc_icon_list: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.android.bjcr.R.id.rv_desc_icon_list)
val android.app.Activity.tv_address: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_address)
val android.app.Activity.tv_contacts_phone_tip: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_contacts_phone_tip)
val android.app.Activity.tv_input_num: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_input_num)
val android.app.Activity.tv_input_num_tip: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_input_num_tip)
val android.app.Activity.tv_question_desc_title: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_question_desc_title)
val android.app.Activity.tv_type_title: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_type_title)
val android.app.Activity.v_line_1: android.view.View get() = findViewById(com.android.bjcr.R.id.v_line_1)
