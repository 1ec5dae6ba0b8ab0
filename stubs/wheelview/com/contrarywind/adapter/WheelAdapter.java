// Stand-in for the Android-PickerView WheelView library (com.contrarywind), not served here: only the members the app calls.
package com.contrarywind.adapter;

/**
 * Items shown by a WheelView; each item is drawn as its toString().
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
