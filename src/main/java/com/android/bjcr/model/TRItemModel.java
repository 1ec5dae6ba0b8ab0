package com.android.bjcr.model;

/**
 * An item of the top-right menu. icon is a drawable resource id, -1 for none.
 */
public class TRItemModel {

    private String text;
    private int icon;

    public TRItemModel() {
    }

    public TRItemModel(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
