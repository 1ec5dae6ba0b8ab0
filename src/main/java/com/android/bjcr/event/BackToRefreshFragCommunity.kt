/*
 * Empty class with no state, so instances differ only by type.
 */
package com.android.bjcr.event

class BackToRefreshFragCommunity {
}
