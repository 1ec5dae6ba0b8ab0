package com.android.bjcr.base;

import android.view.View;

import com.android.bjcr.R;

/**
 * Base of the pager fragments hosted by BaseActivity screens (order centre tabs, delivery device
 * tabs). Everything comes from BaseSuperFragment; this adds the one-argument top tip.
 */
public abstract class BaseFragment extends BaseSuperFragment {

    /**
     * Shows the tip under the host activity's top_bar, as BaseActivity.showBaseTopTip does. When
     * the activity has no top_bar the top toast is used instead.
     */
    protected void showBaseTopTip(String txt) {
        View anchor = getActivity() == null ? null : getActivity().findViewById(R.id.top_bar);
        showBaseTopTip(anchor, txt);
    }
}
