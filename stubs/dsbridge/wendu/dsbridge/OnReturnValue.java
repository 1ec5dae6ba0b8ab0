// Stand-in for the DSBridge library (wendu.dsbridge), not served here: only the members the app calls.
package wendu.dsbridge;

/**
 * Receives what a JavaScript function called with DWebView.callHandler returned.
 */
public interface OnReturnValue<T> {

    void onValue(T retValue);
}
