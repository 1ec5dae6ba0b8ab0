/*
 * Holds one descriptive image entry, made up of a name, a remark and a file path, as plain mutable
 * fields with no validation; DeliveryThemeModel keeps a list of these in descImg.
 */
package com.android.bjcr.model.community.informationdelivery;

public class DeliveryThemeImgModel {

    private String name;
    private String remark;
    private String filePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
