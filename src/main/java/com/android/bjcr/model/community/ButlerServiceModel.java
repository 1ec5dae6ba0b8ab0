/*
 * Holds one housekeeper's display data as five strings: combined name and duty text, a picture, a
 * phone, and separate working date and time strings. Nothing here parses or validates them, and
 * each stays null until its setter runs.
 */
package com.android.bjcr.model.community;

public class ButlerServiceModel {

    private String nameAndDuty;
    private String housekeeperPic;
    private String housekeeperPhone;
    /**
     * Date and time are kept apart and unparsed, so any formatting or combining is left to the
     * code that reads them.
     */
    private String workingDate;
    private String workingTime;

    public String getNameAndDuty() {
        return nameAndDuty;
    }

    public void setNameAndDuty(String nameAndDuty) {
        this.nameAndDuty = nameAndDuty;
    }

    public String getHousekeeperPic() {
        return housekeeperPic;
    }

    public void setHousekeeperPic(String housekeeperPic) {
        this.housekeeperPic = housekeeperPic;
    }

    public String getHousekeeperPhone() {
        return housekeeperPhone;
    }

    public void setHousekeeperPhone(String housekeeperPhone) {
        this.housekeeperPhone = housekeeperPhone;
    }

    public String getWorkingDate() {
        return workingDate;
    }

    public void setWorkingDate(String workingDate) {
        this.workingDate = workingDate;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }
}
