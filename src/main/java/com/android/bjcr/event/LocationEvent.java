/*
 * Reports a location outcome, either as a position with result 0 or as a result code alone.
 */
package com.android.bjcr.event;

import com.android.bjcr.model.PositionModel;

public class LocationEvent {
    public PositionModel aMapLocation;
    public int result;

    public LocationEvent(PositionModel aMapLocation) {
        this.result = 0;
        this.aMapLocation = aMapLocation;
    }

    /**
     * The position stays null in this case.
     */
    public LocationEvent(int result) {
        this.result = result;
    }
}
