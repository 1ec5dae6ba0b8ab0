// Stand-in for the shouzhong Scanner library (com.shouzhong.scanner), not served here: only the members the app calls.
package com.shouzhong.scanner;

import android.graphics.Rect;

/**
 * Gives the part of the view that is scanned.
 */
public interface IViewFinder {

    Rect getFramingRect();
}
