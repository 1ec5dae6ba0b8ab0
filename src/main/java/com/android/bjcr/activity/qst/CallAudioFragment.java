/*
 * An empty android.app.Fragment subclass that adds no views, state or behaviour.
 */
package com.android.bjcr.activity.qst;

import android.app.Fragment;

public class CallAudioFragment extends Fragment {
}
