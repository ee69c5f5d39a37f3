/*
 * Stands in for the LB60 charger (model 9, firmware "V3"): a simulated device that advertises
 * 0xFFF0 with manufacturer id 9 and serves service A10A: live values on B101-B103, status on B104,
 * mode on B105, the switcher profile on B106, passwords on B108/B109.
 */
package com.quavidex.charge.sim;

import static com.quavidex.charge.manager.DeviceCommand.*;

import java.util.UUID;

/**
 * Simulates the charger's state: a mode and a charge percent that each tick raises by one every
 * fifth tick while mode is nonzero and below 100, and from which voltage, current and status bytes
 * derive. Writes set the mode directly or from slot 1 of an eight-byte little-endian profile, and
 * answer password checks and changes.
 */
class Lb60Charger extends SimulatedCharger {

    private int mode = 3;
    private int percent = 65;
    private int battery;
    private byte[] profile;
    private byte[] checked = NO;
    private byte[] changed = NO;

    Lb60Charger(String mac, String name, String password) {
        super(mac, name, INDEX_CC060LCDBT, password, SERVICE_V3, 0xFFF0, INDEX_CC060LCDBT);
        add(CHARGER_VOLTAGE_V3, R | N);
        add(CHARGER_CURRENT_V3, R | N);
        add(CHARGER_CAPACITY_V3, R | N);
        add(STATUS_V3, R | N);
        add(SET_PARAMS_V3, W);
        add(SAVE_PARAMS_V3, W);
        add(CHECK_PASSWORD_V3, R | W);
        add(CHANGE_PASSWORD_V3, R | W | N);
    }

    private boolean charging() {
        return mode != 0 && percent < 100;
    }

    @Override
    byte[] value(UUID c) {
        if (CHARGER_VOLTAGE_V3.equals(c)) {
            return le16(126 + (percent - 65) / 10);
        } else if (CHARGER_CURRENT_V3.equals(c)) {
            return le16(charging() ? 35 - (percent - 65) / 5 : 0);
        } else if (CHARGER_CAPACITY_V3.equals(c)) {
            return le16(percent);
        } else if (STATUS_V3.equals(c)) {
            // [mode<<4 | step, enable | batteries 1-3 present | the active battery]
            return new byte[]{(byte) (mode << 4 | (1 + percent * 7 / 100)), (byte) (0x02 | 0x1C | 0x20 << battery)};
        } else if (CHECK_PASSWORD_V3.equals(c)) {
            return checked.clone();
        } else if (CHANGE_PASSWORD_V3.equals(c)) {
            return changed.clone();
        }
        return null;
    }

    @Override
    void write(UUID c, byte[] v) {
        if (SET_PARAMS_V3.equals(c) && v.length > 0) {
            mode = v[0] & 0x0F;
            notifyValue(STATUS_V3);
        } else if (SAVE_PARAMS_V3.equals(c) && v.length == 8) {
            // little-endian 64 bits; slot 1 (the one charging first): battery bits 0-1, mode bits 2-11
            profile = v;
            long p = 0;
            for (int i = 7; i >= 0; i--) {
                p = p << 8 | (v[i] & 0xFF);
            }
            battery = (int) (p & 0x03) % 3;
            mode = (int) (p >> 2 & 0x3FF) & 0x0F;
            notifyValue(STATUS_V3);
        } else if (CHECK_PASSWORD_V3.equals(c)) {
            checked = check(v);
        } else if (CHANGE_PASSWORD_V3.equals(c)) {
            changed = v.length == 12 ? change(v, 6, 0) : NO;
            notifyValue(c);
        }
    }

    @Override
    void tick() {
        if (charging() && ticks % 5 == 0) {
            percent++;
            notifyValue(STATUS_V3);
        }
        notifyValue(CHARGER_VOLTAGE_V3);
        notifyValue(CHARGER_CURRENT_V3);
        notifyValue(CHARGER_CAPACITY_V3);
    }

    @Override
    public synchronized int getMode() {
        return mode;
    }

    @Override
    public synchronized byte[] getProfile() {
        return profile == null ? null : profile.clone();
    }
}
