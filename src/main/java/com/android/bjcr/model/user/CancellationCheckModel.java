package com.android.bjcr.model.user;

/**
 * One condition checked before an account is cancelled. result false means it is not met.
 */
public class CancellationCheckModel {

    private boolean result;
    private String content;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
