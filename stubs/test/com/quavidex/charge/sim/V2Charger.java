/*
 * Stands in for a V2-firmware charger (models 1-7): a simulated device that advertises 0xFFF0 and
 * runs the DeviceCommand frame machine on FFF1 ([code, len, payload, XOR]) with passwords on FFF2.
 */
package com.quavidex.charge.sim;

import static com.quavidex.charge.manager.DeviceCommand.*;

import java.util.UUID;

class V2Charger extends SimulatedCharger {

    private int mode = 3;
    private int enable;
    private int percent = 65;
    private final int volts;

    V2Charger(String mac, String name, int model, String password) {
        super(mac, name, model, password, SERVICE_V2, 0xFFF0, -1);
        volts = model == 1 || model == 3 || model == 7 ? 126 : 130;
        add(CHARACTERISTIC_DATA_V2, W | N);
        add(CHARACTERISTIC_PASSWORD_V2, W | N);
    }

    /** [code, payload.length, payload..., XOR of all before]. */
    static byte[] frame(int code, byte... payload) {
        byte[] f = new byte[payload.length + 3];
        f[0] = (byte) code;
        f[1] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 2, payload.length);
        for (int i = 0; i < f.length - 1; i++) {
            f[f.length - 1] ^= f[i];
        }
        return f;
    }

    private boolean charging() {
        return mode != 0 && enable == 0 && percent < 100;
    }

    @Override
    byte[] value(UUID c) {
        return null;
    }

    @Override
    void write(UUID c, byte[] v) {
        if (CHARACTERISTIC_PASSWORD_V2.equals(c)) {
            notify(c, v.length == 13 && v[6] == '_' ? change(v, 6, 1) : check(v));
            return;
        }
        if (!CHARACTERISTIC_DATA_V2.equals(c) || v.length < 4 || v.length != (v[1] & 0xFF) + 3) {
            return;
        }
        byte xor = 0;
        for (int i = 0; i < v.length - 1; i++) {
            xor ^= v[i];
        }
        if (xor != v[v.length - 1]) {
            return;
        }
        switch (v[0]) {
            case BATTERY_STATUS:
                notify(c, frame(BATTERY_STATUS, (byte) 1));
                break;
            case ERROR_STATUS:
                notify(c, frame(ERROR_STATUS, (byte) 0, (byte) 0));
                break;
            case BATTERY_MODE_READ:
                notify(c, frame(BATTERY_MODE_READ, (byte) mode));
                break;
            case BATTERY_STEP:
                notify(c, frame(BATTERY_STEP, (byte) (1 + percent * 7 / 100)));
                break;
            case ENABLE_BATTERY_READ:
                notify(c, frame(ENABLE_BATTERY_READ, (byte) enable));
                break;
            case BATTERY_MODEL:
                notify(c, frame(BATTERY_MODEL, (byte) model));
                break;
            case BATTERY_MODE_WRITE:
                mode = v[2];
                notify(c, frame(ANSWER, (byte) 0));
                break;
            case ENABLE_BATTERY_WRITE:
                enable = v[2];
                notify(c, frame(ANSWER, (byte) 0));
                break;
            default:
                // 0xA0 app free/busy and 0x00 the app's acks: no reply
                break;
        }
    }

    @Override
    void tick() {
        if (charging() && ticks % 5 == 0) {
            percent++;
        }
        byte[] tenths = le16(volts + (percent - 65) / 10);
        byte[] centiamps = le16(charging() ? 350 - (percent - 65) * 8 + ticks % 3 : 0);
        notify(CHARACTERISTIC_DATA_V2, frame(BATTERY_VOLTAGE, tenths));
        notify(CHARACTERISTIC_DATA_V2, frame(BATTERY_CURRENT, centiamps));
        notify(CHARACTERISTIC_DATA_V2, frame(BATTERY_PERCENTAGE, (byte) percent));
    }

    @Override
    public synchronized int getMode() {
        return mode;
    }
}
