/*
 * Callback that reports a type code and the chosen indices of two wheels.
 */
package com.android.bjcr.dialog

interface OnSecondWheelListener {
    fun onSelectedItem(type: Int, firstPos: Int, secondPos: Int)
}
