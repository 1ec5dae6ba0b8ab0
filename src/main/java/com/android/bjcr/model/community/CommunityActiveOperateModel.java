/*
 * Bundles the ids and two status codes of one community activity as ints, set one by one through
 * setters and read back by the receiver. There is no constructor that takes values, so a field
 * that is never set reads as 0.
 */
package com.android.bjcr.model.community;

/**
 * State of a community activity handed to its detail page; also posted as an event when it
 * changes.
 */
public class CommunityActiveOperateModel {

    /**
     * These ids are int, while CommunityModel and HouseModel keep their ids as long, so a value
     * moved between them needs a narrowing cast.
     */
    private int communityId1;
    private int houseId1;
    private int activityId1;
    private int relationId1;
    private int signUpStatus1;
    private int activeState1;

    public int getCommunityId1() {
        return communityId1;
    }

    public void setCommunityId1(int communityId1) {
        this.communityId1 = communityId1;
    }

    public int getHouseId1() {
        return houseId1;
    }

    public void setHouseId1(int houseId1) {
        this.houseId1 = houseId1;
    }

    public int getActivityId1() {
        return activityId1;
    }

    public void setActivityId1(int activityId1) {
        this.activityId1 = activityId1;
    }

    public int getRelationId1() {
        return relationId1;
    }

    public void setRelationId1(int relationId1) {
        this.relationId1 = relationId1;
    }

    public int getSignUpStatus1() {
        return signUpStatus1;
    }

    public void setSignUpStatus1(int signUpStatus1) {
        this.signUpStatus1 = signUpStatus1;
    }

    public int getActiveState1() {
        return activeState1;
    }

    public void setActiveState1(int activeState1) {
        this.activeState1 = activeState1;
    }
}
