/*
 * Holds a navigation target as plain fields with getters and setters; nothing here checks the
 * coordinates or the name.
 */
package com.android.bjcr.model;

/**
 * Destination handed to a map app: dlat/dlon and the place name dname.
 */
public class NavigationModel {

    private double dlat;
    private double dlon;
    private String dname;
    /**
     * type is stored as given and not interpreted in this class; it is 0 when never set.
     */
    private int type;

    public double getDlat() {
        return dlat;
    }

    public void setDlat(double dlat) {
        this.dlat = dlat;
    }

    public double getDlon() {
        return dlon;
    }

    public void setDlon(double dlon) {
        this.dlon = dlon;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
