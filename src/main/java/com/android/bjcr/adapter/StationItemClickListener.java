/*
 * Callback for a tap that reports a station number together with a list position.
 */
package com.android.bjcr.adapter;

public abstract class StationItemClickListener {
    public abstract void onClick(int station, int position);
}
