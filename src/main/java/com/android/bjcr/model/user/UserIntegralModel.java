package com.android.bjcr.model.user;

public class UserIntegralModel {

    private int totalIntegral;

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(int totalIntegral) {
        this.totalIntegral = totalIntegral;
    }
}
