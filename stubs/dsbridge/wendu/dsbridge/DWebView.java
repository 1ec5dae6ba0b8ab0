// Stand-in for the DSBridge library (wendu.dsbridge), not served here: only the members the app calls.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a JavaScript bridge. Page scripts call
 * {@code _dsbridge.call("namespace.method", '{"data": arg, "_dscbstub": "callbackName"}')};
 * the bridge runs the {@code @JavascriptInterface} method {@code method(Object, CompletionHandler)}
 * of the object registered under that namespace, and the value passed to complete is handed to
 * the page function callbackName. A method without a namespace uses the namespace "".
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, BRIDGE_NAME);
    }

    /**
     * Makes the {@code @JavascriptInterface} methods of object callable from the page under
     * namespace (null means "").
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /**
     * Calls the page function method with args (each passed as JSON).
     */
    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    /**
     * Calls the page function method with args (each passed as JSON); handler (may be null) gets
     * the function's return value as the JSON text evaluateJavascript produces.
     */
    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        StringBuilder script = new StringBuilder(method).append("(");
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    script.append(",");
                }
                script.append(toJs(args[i]));
            }
        }
        script.append(")");
        evaluate(script.toString(), new ValueCallback<String>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onReceiveValue(String value) {
                if (handler != null) {
                    handler.onValue((T) value);
                }
            }
        });
    }

    private String call(String methodName, String argStr) {
        String namespace = "";
        String method = methodName.trim();
        int dot = method.lastIndexOf('.');
        if (dot >= 0) {
            namespace = method.substring(0, dot);
            method = method.substring(dot + 1);
        }
        Object jsb = javaScriptNamespaceInterfaces.get(namespace);
        if (jsb == null) {
            Log.e(TAG, "No object registered for namespace \"" + namespace + "\"");
            return "";
        }
        try {
            JSONObject args = new JSONObject(argStr);
            final String callback = args.has("_dscbstub") ? args.getString("_dscbstub") : null;
            Object arg = args.opt("data");
            Method m = jsb.getClass().getMethod(method, Object.class, CompletionHandler.class);
            if (!m.isAnnotationPresent(JavascriptInterface.class)) {
                Log.e(TAG, "Method " + methodName + " is not a @JavascriptInterface");
                return "";
            }
            m.setAccessible(true);
            m.invoke(jsb, arg, new CompletionHandler<Object>() {
                @Override
                public void complete(Object retValue) {
                    if (callback != null) {
                        evaluate(callback + "(" + toJs(retValue) + ")", null);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Call of " + methodName + " failed", e);
        }
        return "";
    }

    /**
     * Runs the script on the UI thread.
     */
    private void evaluate(final String script, final ValueCallback<String> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, callback);
            }
        });
    }

    /**
     * Value as a JavaScript literal: strings quoted, numbers and booleans as they are, JSON objects
     * and arrays as JSON; anything else as its quoted toString().
     */
    private static String toJs(Object value) {
        if (value == null) {
            return "null";
        }
        Object wrapped = JSONObject.wrap(value);
        if (wrapped == null || wrapped instanceof String) {
            return JSONObject.quote(value.toString());
        }
        return wrapped.toString();
    }
}
