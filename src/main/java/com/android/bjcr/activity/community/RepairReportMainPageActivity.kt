/*
 * Entry page for repair and report requests, with four category cards. It sets the base class's
 * type to 1 before the shared setup runs. Each card tap then passes a category code to
 * jumpToRepairReportSubmit: house repair 0, community repair 1, health 2, security 3.
 */
package com.android.bjcr.activity.community

import android.view.View

import androidx.cardview.widget.CardView

import com.android.bjcr.R

class RepairReportMainPageActivity : com.android.bjcr.activity.community.BaseRepairPraiseActivity(), View.OnClickListener {
    override fun getLayout(): Int {
        return R.layout.act_repair_report_main
    }

    override fun initViewEvent() {
        // Set before super.initViewEvent so the value is already in place when the base setup
        // runs.
        type = 1
        super.initViewEvent()
        setTopBarTitle(resources.getString(R.string.report_repair_page_title))
        bindOnClickLister(
            this, findViewById<CardView>(R.id.cv_community_health),
            findViewById<CardView>(R.id.cv_community_repair), findViewById<CardView>(R.id.cv_community_security),
            findViewById<CardView>(R.id.cv_house_repair)
        )

    }

    /**
     * Kept between taps, so a view outside the four cards resubmits the last chosen code, which
     * starts at 0.
     */
    var specificType = 0
    public override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cv_community_health -> {
                specificType = 2
            }
            R.id.cv_community_repair -> {
                specificType = 1
            }
            R.id.cv_house_repair -> {
                specificType = 0
            }
            R.id.cv_community_security -> {
                specificType = 3
            }
        }
        // Runs for every click; for example, tapping the health card submits with code 2.
        jumpToRepairReportSubmit(specificType)
    }

}
