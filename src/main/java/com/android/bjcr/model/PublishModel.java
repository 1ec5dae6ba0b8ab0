/*
 * Holds four independent strings, each read and written through its own getter and setter; nothing
 * is formatted or checked.
 */
package com.android.bjcr.model;

/**
 * One row of a published-message list: two header texts and two description lines.
 */
public class PublishModel {

    /**
     * All four fields stay null until set.
     */
    private String topLeft;
    private String topRight;
    private String desc1;
    private String desc2;

    public String getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(String topLeft) {
        this.topLeft = topLeft;
    }

    public String getTopRight() {
        return topRight;
    }

    public void setTopRight(String topRight) {
        this.topRight = topRight;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }
}
