/*
 * Plain holder for one visitor invitation: ids, the visitor's name, gender and mobile, a reason
 * code, two time strings, a password, arrival and face state codes, and a face link, all reached
 * through getters and setters. Codes are stored as raw ints with no constants or range checks, so
 * the setters keep whatever value they receive. There is no constructor that takes values, so
 * unset ints read 0 and unset strings read null.
 */
package com.android.bjcr.model.community;

/**
 * A visitor invitation. visitorReasion 1..5, 9 = reason code; arriveState 0 unused, 1 used, 2
 * expired, 3 cancelled;
 * faceLink is the QR code content.
 */
public class VisitorAccessModel {

    /**
     * id and houseId are int, while HouseModel keeps its id as long, so matching against a
     * HouseModel needs a type conversion.
     */
    private int id;
    private int houseId;
    private String visitorName;
    private int visitorGender;
    private String visitorMobile;
    private int visitorReasion;
    /**
     * Both times are stored as unparsed strings, so any check of whether the invitation has
     * expired must parse them first.
     */
    private String visitorDateStr;
    private String expireTimeStr;
    private String password;
    /**
     * Unset, arriveState reads 0, which is one of the listed states rather than a separate unknown
     * value.
     */
    private int arriveState;
    private int faceState;
    private String faceLink;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public int getVisitorGender() {
        return visitorGender;
    }

    public void setVisitorGender(int visitorGender) {
        this.visitorGender = visitorGender;
    }

    public String getVisitorMobile() {
        return visitorMobile;
    }

    public void setVisitorMobile(String visitorMobile) {
        this.visitorMobile = visitorMobile;
    }

    public int getVisitorReasion() {
        return visitorReasion;
    }

    public void setVisitorReasion(int visitorReasion) {
        this.visitorReasion = visitorReasion;
    }

    public String getVisitorDateStr() {
        return visitorDateStr;
    }

    public void setVisitorDateStr(String visitorDateStr) {
        this.visitorDateStr = visitorDateStr;
    }

    public String getExpireTimeStr() {
        return expireTimeStr;
    }

    public void setExpireTimeStr(String expireTimeStr) {
        this.expireTimeStr = expireTimeStr;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getArriveState() {
        return arriveState;
    }

    public void setArriveState(int arriveState) {
        this.arriveState = arriveState;
    }

    public int getFaceState() {
        return faceState;
    }

    public void setFaceState(int faceState) {
        this.faceState = faceState;
    }

    public String getFaceLink() {
        return faceLink;
    }

    public void setFaceLink(String faceLink) {
        this.faceLink = faceLink;
    }
}
