/*
 * Row callback whose click is required and whose longClick does nothing by default.
 */
package com.android.bjcr.adapter;

public abstract class OnItemClickListener{
    public abstract void click(int position);

    public void longClick(int position) {

    }

}
