/*
 * Carries the data of a home invitation or join request as plain fields with getters and setters.
 * Unlike HomeInfoModel it does not implement Parcelable, so it cannot be put into a Parcel as it
 * stands.
 */
package com.android.bjcr.model.home;

/**
 * Content of a home invitation QR code, and of a request to join a home.
 */
public class JoinHomeModel {

    private long familyId;
    private String familyTitle;
    /**
     * The superAdmin fields and the user fields are independent; nothing here checks that userId
     * differs from superAdminId.
     */
    private long superAdminId;
    private String superAdminName;
    private String superAdminMobile;
    private long userId;
    private String userName;
    /**
     * status is an int code with no values defined in this class; it reads 0 until set.
     */
    private int status;

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public String getFamilyTitle() {
        return familyTitle;
    }

    public void setFamilyTitle(String familyTitle) {
        this.familyTitle = familyTitle;
    }

    public long getSuperAdminId() {
        return superAdminId;
    }

    public void setSuperAdminId(long superAdminId) {
        this.superAdminId = superAdminId;
    }

    public String getSuperAdminName() {
        return superAdminName;
    }

    public void setSuperAdminName(String superAdminName) {
        this.superAdminName = superAdminName;
    }

    public String getSuperAdminMobile() {
        return superAdminMobile;
    }

    public void setSuperAdminMobile(String superAdminMobile) {
        this.superAdminMobile = superAdminMobile;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
