/*
 * Holds one saved configuration slot: a device address, a sub-device index, a slot number and the
 * Uc80proConfigInfo stored in that slot. ConfigSaveDbManager.queryConfig matches on all three keys
 * together and returns the first row it finds.
 */
package com.quavidex.uc80pro.db;

import com.quavidex.uc80pro.bean.Uc80proConfigInfo;

/**
 * Uc80Pro保存的配置
 */
public class ConfigSaveBean {

    String mac;
    int subDevIndex;

    /**
     * Slot number, used as the third lookup key beside mac and subDevIndex. ConfigDefaultBean has
     * no such field, so only these records are split into slots.
     */
    int saveIndex;

    Uc80proConfigInfo uc80proConfigInfo;


    public ConfigSaveBean(String mac, int subDevIndex, int saveIndex, Uc80proConfigInfo uc80proConfigInfo) {
        this.mac = mac;
        this.subDevIndex = subDevIndex;
        this.saveIndex = saveIndex;
        this.uc80proConfigInfo = uc80proConfigInfo;
    }

    /**
     * Left empty so a bean can be built first and filled in through the setters; the ints start at
     * 0 and the references start at null.
     */
    public ConfigSaveBean() {
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getSaveIndex() {
        return saveIndex;
    }

    public void setSaveIndex(int saveIndex) {
        this.saveIndex = saveIndex;
    }

    public int getSubDevIndex() {
        return subDevIndex;
    }

    public void setSubDevIndex(int subDevIndex) {
        this.subDevIndex = subDevIndex;
    }

    public Uc80proConfigInfo getUc80proConfigInfo() {
        return uc80proConfigInfo;
    }

    public void setUc80proConfigInfo(Uc80proConfigInfo uc80proConfigInfo) {
        this.uc80proConfigInfo = uc80proConfigInfo;
    }

    @Override
    public String toString() {
        return "ConfigSaveBean{" +
                "mac='" + mac + '\'' +
                ", subDevIndex=" + subDevIndex +
                ", saveIndex=" + saveIndex +
                ", uc80proConfigInfo=" + uc80proConfigInfo +
                '}';
    }
}
