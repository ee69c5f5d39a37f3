/*
 * Stands in for the UC80 Pro 8-slot charger (model 11, firmware "V4"): a simulated device that
 * advertises 0xFFF0 with manufacturer id 11 and serves service A10A: the 56-byte status on B101,
 * the 96-byte slot configuration on B102 (kept as written), passwords on B108/B109.
 */
package com.quavidex.charge.sim;

import static com.quavidex.uc80pro.ble.Uc80proBleConstant.*;

import java.util.UUID;

class Uc80ProCharger extends SimulatedCharger {

    // per slot: status code (2 NiMH fast, 12 Li-ion CC, 14 Li-ion full, 22 LiFePO4 CC, 0 empty), %, mV, s
    private final int[] status = {12, 2, 22, 14, 0, 0, 0, 0};
    private final int[] percent = {40, 55, 30, 100, 0, 0, 0, 0};
    private final int[] millivolts = {3850, 1380, 3300, 4200, 0, 0, 0, 0};
    private final int[] seconds = {1200, 900, 600, 5400, 0, 0, 0, 0};
    private final byte[] config = new byte[96];
    private byte[] checked = NO;
    private byte[] changed = NO;

    Uc80ProCharger(String mac, String name, String password) {
        super(mac, name, DEV_TYPE_UC80PRO, password, SERVICE_V4, 0xFFF0, DEV_TYPE_UC80PRO);
        add(CHARGER_STATUS, R | N);
        add(CHARGER_CHANNEL_DATA, R | W);
        add(CHECK_PASSWORD_V4, R | W);
        add(CHANGE_PASSWORD_V4, R | W | N);
        int[] target = {4200, 1650, 3650, 4200, 4200, 4200, 4200, 4200};
        for (int i = 0; i < 8; i++) {
            put(config, i * 2, 36000);          // cut time, s
            put(config, 16 + i * 2, 1000);      // charging current, mA
            put(config, 32 + i * 2, target[i]); // target volt, mV
            put(config, 48 + i * 2, 100);       // cut / trickle current, mA
            put(config, 64 + i * 2, 3000);      // capacity, mAh
            config[88 + i] = 5;                 // dv
        }
        for (int i = 0; i < 4; i++) {
            put(config, 80 + i * 2, 45);        // temperature limits
        }
    }

    private static void put(byte[] to, int at, int value) {
        to[at] = (byte) value;
        to[at + 1] = (byte) (value >> 8);
    }

    private static int get(byte[] from, int at) {
        return (from[at] & 0xFF) | (from[at + 1] & 0xFF) << 8;
    }

    @Override
    byte[] value(UUID c) {
        if (CHARGER_STATUS.equals(c)) {
            byte[] s = new byte[56];
            for (int i = 0; i < 8; i++) {
                s[i] = (byte) status[i];
                s[8 + i] = (byte) percent[i];
                put(s, 16 + i * 2, millivolts[i]);
                put(s, 32 + i * 2, seconds[i]);
            }
            for (int i = 0; i < 4; i++) {
                put(s, 48 + i * 2, 28 + i + ticks % 2);
            }
            return s;
        } else if (CHARGER_CHANNEL_DATA.equals(c)) {
            return config.clone();
        } else if (CHECK_PASSWORD_V4.equals(c)) {
            return checked.clone();
        } else if (CHANGE_PASSWORD_V4.equals(c)) {
            return changed.clone();
        }
        return null;
    }

    @Override
    void write(UUID c, byte[] v) {
        if (CHARGER_CHANNEL_DATA.equals(c) && v.length == 96) {
            System.arraycopy(v, 0, config, 0, 96);
        } else if (CHECK_PASSWORD_V4.equals(c)) {
            checked = check(v);
        } else if (CHANGE_PASSWORD_V4.equals(c)) {
            changed = v.length == 12 ? change(v, 6, 0) : NO;
            notifyValue(c);
        }
    }

    @Override
    void tick() {
        for (int i = 0; i < 8; i++) {
            if (status[i] != 2 && status[i] != 12 && status[i] != 22) {
                continue;
            }
            // a charging slot climbs towards its configured target volt and stops at its cut time
            seconds[i]++;
            millivolts[i] = Math.min(get(config, 32 + i * 2), millivolts[i] + 3);
            if (ticks % 5 == 0) {
                percent[i] = Math.min(100, percent[i] + 1);
            }
            if (percent[i] == 100 || seconds[i] >= get(config, i * 2)) {
                status[i] = status[i] == 2 ? 3 : status[i] + 2;
            }
        }
        notifyValue(CHARGER_STATUS);
    }

    @Override
    public synchronized byte[] getSlotConfig() {
        return config.clone();
    }
}
