/*
 * Holds one complaint or praise record as a Parcelable: submitter and contact, community and
 * house, content and pictures, reply text and pictures, status, and three long values named with
 * Current. Instances come either from the public no-argument constructor plus setters, or from a
 * Parcel through CREATOR. The Parcel constructor and writeToParcel must keep the same nineteen
 * fields in the same order and types, because the Parcel holds only positional values.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplaintPraiseModel implements Parcelable {
    private long id;
    private int type;
    private long userId;
    private long communityId;
    /**
     * communityTitle is declared long and is parceled with writeLong and readLong like the ids, so
     * changing its type means changing the field, both parcel calls, and its getter and setter
     * together.
     */
    private long communityTitle;
    private String  contactName;
    private String contactPhone;
    private String content;
    private long houseId;
    private String houseAddress;
    private String picUrl;
    private String praiseObject;
    /**
     * No code here links replyStatus to reply or replyPicUrl; each is stored and parceled on its
     * own, so they can disagree if set separately.
     */
    private int replyStatus; //是否回复：0-否，1-是
    private String reply;
    private String replyPicUrl;
    private long  replyCurrent;
    private int status;
    private long updateCurrent;
    private long createCurrent;

    /**
     * Reads in write order: longs and ints for ids and codes, strings for text. A mismatched
     * position or type shifts every later value. Strings written as null come back as null.
     */
    protected ComplaintPraiseModel(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        userId = in.readLong();
        communityId = in.readLong();
        communityTitle = in.readLong();
        contactName = in.readString();
        contactPhone = in.readString();
        content = in.readString();
        houseId = in.readLong();
        houseAddress = in.readString();
        picUrl = in.readString();
        praiseObject = in.readString();
        replyStatus = in.readInt();
        reply = in.readString();
        replyPicUrl = in.readString();
        replyCurrent = in.readLong();
        status = in.readInt();
        updateCurrent = in.readLong();
        createCurrent = in.readLong();
    }

    /**
     * Android finds this public static CREATOR to rebuild records from a Parcel and to allocate
     * arrays of them.
     */
    public static final Creator<ComplaintPraiseModel> CREATOR = new Creator<ComplaintPraiseModel>() {
        @Override
        public ComplaintPraiseModel createFromParcel(Parcel in) {
            return new ComplaintPraiseModel(in);
        }

        @Override
        public ComplaintPraiseModel[] newArray(int size) {
            return new ComplaintPraiseModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence, from id through createCurrent, is the layout the Parcel constructor reads
        // back, so both methods must change together.
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeLong(userId);
        dest.writeLong(communityId);
        dest.writeLong(communityTitle);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeString(content);
        dest.writeLong(houseId);
        dest.writeString(houseAddress);
        dest.writeString(picUrl);
        dest.writeString(praiseObject);
        dest.writeInt(replyStatus);
        dest.writeString(reply);
        dest.writeString(replyPicUrl);
        dest.writeLong(replyCurrent);
        dest.writeInt(status);
        dest.writeLong(updateCurrent);
        dest.writeLong(createCurrent);
    }

    public long getCreateCurrent() {
        return createCurrent;
    }

    public void setCreateCurrent(long createCurrent) {
        this.createCurrent = createCurrent;
    }

    /**
     * Leaves all numeric fields at 0 and all strings null; unlike CommunityBoundModel, no field
     * here has a -1 default.
     */
    public ComplaintPraiseModel(){}

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public long getCommunityTitle() {
        return communityTitle;
    }

    public void setCommunityTitle(long communityTitle) {
        this.communityTitle = communityTitle;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getHouseId() {
        return houseId;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPraiseObject() {
        return praiseObject;
    }

    public void setPraiseObject(String praiseObject) {
        this.praiseObject = praiseObject;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyPicUrl() {
        return replyPicUrl;
    }

    public void setReplyPicUrl(String replyPicUrl) {
        this.replyPicUrl = replyPicUrl;
    }

    public long getReplyCurrent() {
        return replyCurrent;
    }

    public void setReplyCurrent(long replyCurrent) {
        this.replyCurrent = replyCurrent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateCurrent() {
        return updateCurrent;
    }

    public void setUpdateCurrent(long updateCurrent) {
        this.updateCurrent = updateCurrent;
    }
}
