/*
 * Carries one tester reading: who it came from (productId, mac, name) and what it showed
 * (percentage, voltage, updatetime), as plain fields with unchecked getters and setters.
 */
package com.quavidex.charge.bean;

/**
 * One reading of the IBT tester (table TEST_DEVICE, see TestDeviceDao). id is null until the row is
 * inserted.
 */
public class TestDevice {

    /**
     * A boxed Long so it can be null; the primitive fields below default to zero instead.
     */
    Long id;

    String productId;

    String mac;

    String name;

    /**
     * Stored as given; no setter here checks a range.
     */
    int percentage;

    int voltage;

    long updatetime;

    /**
     * Pass a null id for a reading not yet stored.
     */
    public TestDevice(Long id, String productId, String mac, String name, int percentage,
                      int voltage, long updatetime) {
        this.id = id;
        this.productId = productId;
        this.mac = mac;
        this.name = name;
        this.percentage = percentage;
        this.voltage = voltage;
        this.updatetime = updatetime;
    }

    /**
     * Leaves id and the strings null and every number 0.
     */
    public TestDevice() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }
}
