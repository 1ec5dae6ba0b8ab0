// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
package com.crrepa.ble.conn.bean;

public class CRPTodayWeatherInfo {
    private String city;
    private int temp;
    private int weatherId;

    public void setCity(String city) {
        this.city = city;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setWeatherId(int weatherId) {
        this.weatherId = weatherId;
    }
}
