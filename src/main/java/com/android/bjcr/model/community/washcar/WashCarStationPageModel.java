/*
 * Wraps a list of WashCarStationModel entries as one page; the list stays null until setList is
 * called.
 */
package com.android.bjcr.model.community.washcar;

import java.util.List;

public class WashCarStationPageModel {

    private List<WashCarStationModel> list;

    public List<WashCarStationModel> getList() {
        return list;
    }

    public void setList(List<WashCarStationModel> list) {
        this.list = list;
    }
}
