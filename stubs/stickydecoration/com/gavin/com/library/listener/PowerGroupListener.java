// Stand-in for the StickyDecoration library (com.gavin.com.library), not served here: only the members the app calls.
package com.gavin.com.library.listener;

import android.view.View;

/**
 * Groups of a list: consecutive items with the same group name form a group, shown under the view
 * returned for its first item.
 */
public interface PowerGroupListener {

    String getGroupName(int position);

    View getGroupView(int position);
}
