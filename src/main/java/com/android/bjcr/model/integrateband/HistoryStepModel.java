/*
 * Holds one day's totals, a year, month and day plus step, meter and calorie counts, as plain int
 * fields with no validation.
 */
package com.android.bjcr.model.integrateband;

public class HistoryStepModel {

    private int year;
    /**
     * month is stored as given; nothing here fixes whether January is 0 or 1.
     */
    private int month;
    private int day;
    /**
     * The counts are independent ints; none is derived from another.
     */
    private int stepCount;
    private int meterCount;
    private int calorieCount;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getMeterCount() {
        return meterCount;
    }

    public void setMeterCount(int meterCount) {
        this.meterCount = meterCount;
    }

    public int getCalorieCount() {
        return calorieCount;
    }

    public void setCalorieCount(int calorieCount) {
        this.calorieCount = calorieCount;
    }
}
