/*
 * Callback contract for passing changed search text to implementers.
 */
package com.android.bjcr.activity.community.informationdelivery;

public interface FromActListener {
    void searchChange(String content);
}
