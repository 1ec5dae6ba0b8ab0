/*
 * An empty LifecycleObserver that declares no callbacks and no state.
 */
package com.android.bjcr.base

import androidx.lifecycle.LifecycleObserver

class FullLifecycleObserver : LifecycleObserver {
}
