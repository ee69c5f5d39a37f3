/*
 * Holds one snapshot of charging state as plain fields: a status code with its text, a model
 * number with its name, the charge type, and the running voltage, current, capacity, percent, time
 * and temperature readings. There is no logic beyond getters, setters and toString, and nothing
 * links a code to its matching text.
 */
package com.quavidex.uc80pro.bean;

/**
 * Unlike the settings class this one is not Cloneable, so a copy has to be built field by field.
 */
public class Uc80proInfo {

    int status;
    /**
     * The string fields start empty rather than null, so a snapshot can be displayed before it is
     * filled in.
     */
    String statusStr = "";
    /**
     * model and modelName are set separately, so the code does not check that they agree; the same
     * holds for status and statusStr.
     */
    int model;
    String modelName = "";
    String chargeType = "";
    float chargingVolt;
    int chargingCurrent;
    int chargingCapacity;
    /**
     * percent is a float, while capacity and time are ints, so fractional progress is kept and the
     * caller decides how to round it.
     */
    float percent;
    int chargingTime;
    float temperature;

    public Uc80proInfo() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public float getChargingVolt() {
        return chargingVolt;
    }

    public void setChargingVolt(float chargingVolt) {
        this.chargingVolt = chargingVolt;
    }

    public int getChargingCurrent() {
        return chargingCurrent;
    }

    public void setChargingCurrent(int chargingCurrent) {
        this.chargingCurrent = chargingCurrent;
    }

    public int getChargingCapacity() {
        return chargingCapacity;
    }

    public void setChargingCapacity(int chargingCapacity) {
        this.chargingCapacity = chargingCapacity;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public int getChargingTime() {
        return chargingTime;
    }

    public void setChargingTime(int chargingTime) {
        this.chargingTime = chargingTime;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        // Prints all eleven fields and quotes the three strings, so an empty value shows as ''
        // instead of vanishing.
        return "Uc80proInfo{" +
                "status=" + status +
                ", statusStr='" + statusStr + '\'' +
                ", model=" + model +
                ", modelName='" + modelName + '\'' +
                ", chargeType='" + chargeType + '\'' +
                ", chargingVolt=" + chargingVolt +
                ", chargingCurrent=" + chargingCurrent +
                ", chargingCapacity=" + chargingCapacity +
                ", percent=" + percent +
                ", chargingTime=" + chargingTime +
                ", temperature=" + temperature +
                '}';
    }
}
