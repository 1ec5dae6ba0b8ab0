// Stand-in for the DSBridge library (wendu.dsbridge), not served here: only the members the app calls.
package wendu.dsbridge;

/**
 * Hands the result of a JavaScript-called Java method back to the page.
 */
public interface CompletionHandler<T> {

    void complete(T retValue);
}
