/*
 * Holds one charger's identity and settings as plain fields with getters and setters and no
 * checks, so any value, null included, is stored as given. Two constructors exist: the full one
 * fills the six stored fields, the empty one leaves everything at its default.
 */
package com.quavidex.charge.bean;

/**
 * One charger seen by a scan, keyed by its MAC (table DEVICE_BEAN, see DeviceBeanDao). online and
 * realName are not stored.
 */
public class DeviceBean {

    String mac;

    String name;

    int deviceModel;

    /**
     * Kept as a plain String and returned as is by getPassword.
     */
    String password;

    /**
     * Read by both getHistoryDevice and isHistoryDevice; the two return the same value.
     */
    boolean historyDevice;

    String firmVersion;

    /**
     * False unless setOnline is called; neither constructor sets it.
     */
    boolean online;

    /**
     * Has a setter but no getter here.
     */
    String realName;

    public DeviceBean(String mac, String name, int deviceModel, String password,
                      boolean historyDevice, String firmVersion) {
        this.mac = mac;
        this.name = name;
        this.deviceModel = deviceModel;
        this.password = password;
        this.historyDevice = historyDevice;
        this.firmVersion = firmVersion;
    }

    /**
     * Leaves the strings null, deviceModel 0 and both flags false.
     */
    public DeviceBean() {
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean getHistoryDevice() {
        return historyDevice;
    }

    public boolean isHistoryDevice() {
        return historyDevice;
    }

    public void setHistoryDevice(boolean historyDevice) {
        this.historyDevice = historyDevice;
    }

    public String getFirmVersion() {
        return firmVersion;
    }

    public void setFirmVersion(String firmVersion) {
        this.firmVersion = firmVersion;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Names the MAC: BleManager finds a repeated scan result by searching the list's text for it.
     */
    @Override
    public String toString() {
        // The text leaves out password, historyDevice, online and realName.
        return "DeviceBean{" +
                "mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", deviceModel=" + deviceModel +
                ", firmVersion='" + firmVersion + '\'' +
                '}';
    }
}
