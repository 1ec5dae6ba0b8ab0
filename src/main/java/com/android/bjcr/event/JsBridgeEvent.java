/*
 * Bundles a JavaScript bridge call: the function name, its string data, and the completion handler
 * that returns a string result.
 */
package com.android.bjcr.event;

import wendu.dsbridge.CompletionHandler;

public class JsBridgeEvent {
    public String functionName;
    public String data;
    public CompletionHandler<String> handler;

    public JsBridgeEvent(String functionName, String data, CompletionHandler<String> handler) {
        this.functionName = functionName;
        this.data = data;
        this.handler = handler;
    }
}
