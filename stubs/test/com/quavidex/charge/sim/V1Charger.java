/*
 * Stands in for a V1-firmware charger (models 1-5): a simulated device that advertises 0x1818 and
 * serves service F501, one characteristic per value.
 */
package com.quavidex.charge.sim;

import static com.quavidex.charge.manager.DeviceCommand.*;

import java.util.UUID;

class V1Charger extends SimulatedCharger {

    private int mode = 3;
    private int percent = 65;
    private final int volts;

    V1Charger(String mac, String name, int model, String password) {
        super(mac, name, model, password, SERVICE_V1, 0x1818, -1);
        volts = model == 1 || model == 3 ? 126 : 130;
        add(CHARGER_ENABLE_V1, R | N);
        add(CHARGER_MODE_V1, R | W | N);
        add(CHARGER_STEP_V1, R | N);
        add(BATTERY_CONNECTED_V1, R | N);
        add(ERROR_CODE_V1, R | N);
        add(BATTERY_VOLTAGE_CHARGER_V1, R | N);
        add(CHARGER_CURRENT_V1, R | N);
        add(BATTERY_CAPACITY_CHARGER_V1, R | N);
        add(CHARACTERISTIC_PASSWORD_V1, W | N);
        add(CHANGE_PASSWORD_V1, W | N);
        add(CHARACTERISTIC_MODEL_V1, R | N);
    }

    private boolean charging() {
        return mode != 0 && percent < 100;
    }

    @Override
    byte[] value(UUID c) {
        if (CHARGER_MODE_V1.equals(c)) {
            return new byte[]{(byte) mode};
        } else if (CHARGER_STEP_V1.equals(c)) {
            return new byte[]{(byte) (1 + percent * 7 / 100)};
        } else if (BATTERY_CONNECTED_V1.equals(c)) {
            return new byte[]{1};
        } else if (CHARGER_ENABLE_V1.equals(c) || ERROR_CODE_V1.equals(c)) {
            return new byte[]{0};
        } else if (BATTERY_VOLTAGE_CHARGER_V1.equals(c)) {
            return le16(volts + (percent - 65) / 10);
        } else if (CHARGER_CURRENT_V1.equals(c)) {
            return le16(charging() ? 350 - (percent - 65) * 8 + ticks % 3 : 0);
        } else if (BATTERY_CAPACITY_CHARGER_V1.equals(c)) {
            return new byte[]{(byte) percent};
        } else if (CHARACTERISTIC_MODEL_V1.equals(c)) {
            return new byte[]{(byte) model};
        }
        return null;
    }

    @Override
    void write(UUID c, byte[] v) {
        if (CHARGER_MODE_V1.equals(c) && v.length > 0) {
            mode = v[0];
            notifyValue(CHARGER_MODE_V1);
        } else if (CHARACTERISTIC_PASSWORD_V1.equals(c)) {
            notify(c, check(v));
        } else if (CHANGE_PASSWORD_V1.equals(c)) {
            notify(c, v.length == 12 ? change(v, 6, 0) : NO);
        }
    }

    @Override
    void tick() {
        if (charging() && ticks % 5 == 0) {
            percent++;
            notifyValue(CHARGER_STEP_V1);
        }
        notifyValue(BATTERY_VOLTAGE_CHARGER_V1);
        notifyValue(CHARGER_CURRENT_V1);
        notifyValue(BATTERY_CAPACITY_CHARGER_V1);
    }

    @Override
    public synchronized int getMode() {
        return mode;
    }
}
