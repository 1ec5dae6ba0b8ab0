/*
 * Update event posted on EventBus: type 1 carries the step reached, type 3 an error text, and
 * progress is set only by the three-argument constructor.
 */
package com.android.bjcr.ble.update;

public class BleUpdateEvent {
    public int type,step,progress;
    public String error;

    public BleUpdateEvent(int type,int step){
        this.type=type;
        this.step=step;
    }

    public BleUpdateEvent(int type,int step,int progress){
        this.type=type;
        this.step=step;
        this.progress=progress;
    }
    public BleUpdateEvent(int type,String error){
        this.type=type;
        this.error=error;
    }

}
