// Stand-in for the shouzhong Scanner library (com.shouzhong.scanner), not served here: only the members the app calls.
package com.shouzhong.scanner;

public interface Callback {

    void result(Result result);
}
