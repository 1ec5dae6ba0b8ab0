/*
 * Shows three cards for complaint, proposal and praise; a tap stores 0, 1 or 2 in specificType and
 * hands it to the inherited jumpToRepairReportSubmit.
 */
package com.android.bjcr.activity.community

import android.view.View

import androidx.cardview.widget.CardView

import com.android.bjcr.R

/***
 * 物业投诉-建议-表扬选择
 */
class ComplaintPraiseMainPageActivity : BaseRepairPraiseActivity(), View.OnClickListener {

    var specificType = 0

    override fun initViewEvent() {
        // Set before the base initViewEvent runs, so the value is already in place during that
        // setup.
        type = 2
        super.initViewEvent()
        setTopBarTitle(resources.getString(R.string.complaint_praise_title))
        bindOnClickLister(
            this,
            findViewById<CardView>(R.id.cv_complaint),
            findViewById<CardView>(R.id.cv_proposal),
            findViewById<CardView>(R.id.cv_praise)
        )
    }

    override fun onClick(v: View?) {
        // An unmatched id leaves specificType at its previous value, yet the jump below still
        // happens.
        when (v?.id) {
            R.id.cv_complaint -> {
                specificType = 0
            }
            R.id.cv_proposal -> {
                specificType = 1
            }
            R.id.cv_praise -> {
                specificType = 2
            }
        }
        jumpToRepairReportSubmit(specificType)
    }

    override fun getLayout(): Int = R.layout.act_complaint_main_page
}
