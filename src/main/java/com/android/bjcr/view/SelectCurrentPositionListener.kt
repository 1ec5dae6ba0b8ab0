/*
 * Callbacks for a selected position and for views gaining or losing selection.
 */
package com.android.bjcr.view

import android.view.View

interface SelectCurrentPositionListener {

    /**
     * 选中的当前的位置
     */
    fun onSelectedItem(position: Int)
    fun onScrollChangeView(view: View?, selected: Boolean)
}
