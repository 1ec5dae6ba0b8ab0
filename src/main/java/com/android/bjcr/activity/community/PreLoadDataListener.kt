/*
 * Single callback a list can invoke when it needs its next page of data.
 */
package com.android.bjcr.activity.community

interface PreLoadDataListener {
    fun loadMoreData()
}
