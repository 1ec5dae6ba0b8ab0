// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
// Reported by a band only; nothing in this stand-in creates one.
package com.crrepa.ble.conn.bean;

public class CRPStepInfo {
    private final int steps;
    private final int distance;
    private final int calories;

    public CRPStepInfo(int steps, int distance, int calories) {
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
    }

    public int getSteps() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }
}
