package com.drarebex.cocktail.entity;

/**
 * The scale the app connects to, as saved in the preferences.
 */
public class BleDevice {
    private String deviceAddress;
    private String deviceName;

    public String getDeviceAddress() {
        return deviceAddress;
    }
    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
    public String getDeviceName() {
        return deviceName;
    }
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
