// Stand-in for the Kotlin Android Extensions synthetic view properties of layout act_visitor_access_list (used by VisitorAccessListActivity): only the views that screen uses.
package kotlinx.android.synthetic.main.act_visitor_access_list

val android.app.Activity.btn_invite: android.widget.Button get() = findViewById(com.android.bjcr.R.id.btn_invite)
val android.app.Activity.iv_no_data: android.widget.ImageView get() = findViewById(com.android.bjcr.R.id.iv_no_data)
val android.app.Activity.rv_content: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.android.bjcr.R.id.rv_content)
val android.app.Activity.tv_no_data: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_no_data)
val android.app.Activity.tv_visitor_address: android.widget.TextView get() = findViewById(com.android.bjcr.R.id.tv_visitor_address)
