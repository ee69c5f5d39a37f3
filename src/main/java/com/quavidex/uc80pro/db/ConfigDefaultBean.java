/*
 * A plain record that pairs a device address string and a sub-device index with one
 * Uc80proConfigInfo. ConfigSaveDbManager writes it with insertOrReplace and looks it up by those
 * two keys, returning the first match or null.
 */
package com.quavidex.uc80pro.db;

import com.quavidex.uc80pro.bean.Uc80proConfigInfo;

public class ConfigDefaultBean {

    String mac;

    int subDevIndex;

    Uc80proConfigInfo uc80proConfigInfo;


    public ConfigDefaultBean(String mac, int subDevIndex, Uc80proConfigInfo uc80proConfigInfo) {
        this.mac = mac;
        this.subDevIndex = subDevIndex;
        this.uc80proConfigInfo = uc80proConfigInfo;
    }

    /**
     * The no-arg constructor leaves mac null, subDevIndex 0 and the config null until the setters
     * run.
     */
    public ConfigDefaultBean() {
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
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
                ", uc80proConfigInfo=" + uc80proConfigInfo +
                '}';
    }
}
