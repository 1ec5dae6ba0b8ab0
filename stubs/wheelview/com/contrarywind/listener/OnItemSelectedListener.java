// Stand-in for the Android-PickerView WheelView library (com.contrarywind), not served here: only the members the app calls.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    /**
     * The wheel came to rest on item index after the user moved it.
     */
    void onItemSelected(int index);
}
