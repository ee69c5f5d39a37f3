/*
 * Holds one editable set of charge settings for an indexed slot, together with a model number, as
 * plain fields behind getters and setters. Every field is a primitive or a String, so the clone
 * method gives a copy whose changes never reach the original. That lets a caller edit a copy and
 * keep or discard it. Numeric fields start at zero, size starts empty and discharge starts as
 * "Disable", so a new instance never holds a null string until a setter is given one.
 */
package com.quavidex.uc80pro.bean;

/**
 * Implementing Cloneable is what lets Object.clone copy this class instead of throwing.
 */
public class Uc80proConfigInfo implements Cloneable {

    int index;
    int uc80Model;

    /**
     * Starts empty rather than null, so toString and any text view can show it right away.
     */
    String size = "";
    /**
     * The default only applies to instances that no setter has changed; setDischarge accepts any
     * string, including null.
     */
    String discharge = "Disable";
    int capacity;
    int chargingCurrent;
    int cutCurrent;
    int dv;
    int trickleChargingCurrent;
    float targetVolt;
    float temperature;
    int cutTime;

    public Uc80proConfigInfo() {
    }

    /**
     * Leaves uc80Model at 0; the two-argument constructor sets both.
     */
    public Uc80proConfigInfo(int index) {
        this.index = index;
    }

    public Uc80proConfigInfo(int index, int uc80Model) {
        this.index = index;
        this.uc80Model = uc80Model;
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getUc80Model() {
        return uc80Model;
    }

    public void setUc80Model(int uc80Model) {
        this.uc80Model = uc80Model;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDischarge() {
        return discharge;
    }

    public void setDischarge(String discharge) {
        this.discharge = discharge;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getChargingCurrent() {
        return chargingCurrent;
    }

    public void setChargingCurrent(int chargingCurrent) {
        this.chargingCurrent = chargingCurrent;
    }

    public int getCutCurrent() {
        return cutCurrent;
    }

    public void setCutCurrent(int cutCurrent) {
        this.cutCurrent = cutCurrent;
    }

    public int getDv() {
        return dv;
    }

    public void setDv(int dv) {
        this.dv = dv;
    }

    public int getTrickleChargingCurrent() {
        return trickleChargingCurrent;
    }

    public void setTrickleChargingCurrent(int trickleChargingCurrent) {
        this.trickleChargingCurrent = trickleChargingCurrent;
    }

    public float getTargetVolt() {
        return targetVolt;
    }

    public void setTargetVolt(float targetVolt) {
        this.targetVolt = targetVolt;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public int getCutTime() {
        return cutTime;
    }

    public void setCutTime(int cutTime) {
        this.cutTime = cutTime;
    }

    @Override
    public String toString() {
        // All twelve fields are included, and the strings are quoted so that an empty value shows
        // as ''.
        return "Uc80proConfigInfo{" +
                "index=" + index +
                ", uc80Model=" + uc80Model +
                ", size='" + size + '\'' +
                ", discharge='" + discharge + '\'' +
                ", capacity=" + capacity +
                ", chargingCurrent=" + chargingCurrent +
                ", cutCurrent=" + cutCurrent +
                ", dv=" + dv +
                ", trickleChargingCurrent=" + trickleChargingCurrent +
                ", targetVolt=" + targetVolt +
                ", temperature=" + temperature +
                ", cutTime=" + cutTime +
                '}';
    }

    /**
     * Object.clone copies each field directly. Since ints, floats and Strings cannot be shared
     * mutably, the copy and the original can be edited independently.
     */
    @Override
    public Uc80proConfigInfo clone() throws CloneNotSupportedException {
        // The exception cannot occur because the class is Cloneable, but the signature still
        // forces callers to catch or declare it.
        return (Uc80proConfigInfo) super.clone();
    }
}
