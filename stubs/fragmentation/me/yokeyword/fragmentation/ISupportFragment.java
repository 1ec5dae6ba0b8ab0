// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), not served here: only the members the app calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * A fragment whose visibility to the user is reported through callbacks.
 */
public interface ISupportFragment {

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();
}
