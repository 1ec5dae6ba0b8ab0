// Stand-in for the shouzhong Scanner library (com.shouzhong.scanner), not served here: only the members the app calls.
package com.shouzhong.scanner;

/**
 * A recognition result: type of what was read, the text read, and the saved image path.
 */
public class Result {

    public int type;
    public String data;
    public String path;
}
