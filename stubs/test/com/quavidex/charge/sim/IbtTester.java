/*
 * Stands in for the "337" IBT battery tester: a simulated device that advertises 0x1818 and serves
 * service F601 only: its device ID on F50A, battery millivolts on F604, percentage on F605, the
 * 6/12/24 V view mode on F606, date and history on F602/F603.
 */
package com.quavidex.charge.sim;

import static com.quavidex.charge.manager.DeviceCommand.*;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

class IbtTester extends SimulatedCharger {

    private int viewMode = 0x81;
    private byte[] date = {0};
    private byte[] history = {0};

    IbtTester(String mac, String name, String id) {
        super(mac, name, TEST_MODEL_YES, id, SERVICE_TEST, 0x1818, -1);
        add(CHARACTERISTIC_PASSWORD_V1, W | N);
        add(CHANGE_PASSWORD_V1, N);
        add(SET_DATE_V1, R | W | N);
        add(GET_HISTORY_LIST_V1, R | W | N);
        add(BATTERY_VOLTAGE_TESTER_V1, R | N);
        add(BATTERY_CAPACITY_TESTER_V1, R | N);
        add(TESTER_PERCENTAGE_VIEW_MODE_V1, R | W | N);
    }

    private int millivolts() {
        return 12650 + (ticks % 5) * 10 - 20;
    }

    @Override
    byte[] value(UUID c) {
        if (BATTERY_VOLTAGE_TESTER_V1.equals(c)) {
            return le16(millivolts());
        } else if (BATTERY_CAPACITY_TESTER_V1.equals(c)) {
            // the view mode names the nominal battery (0 6 V, 1 12 V, 2 24 V): empty at 98.3 %, full at 105.8 %
            int nominal = 6 << (viewMode & 0x03);
            int empty = nominal * 983;
            int full = nominal * 1058;
            return new byte[]{(byte) Math.max(0, Math.min(100, (millivolts() - empty) * 100 / (full - empty)))};
        } else if (TESTER_PERCENTAGE_VIEW_MODE_V1.equals(c)) {
            return new byte[]{(byte) viewMode};
        } else if (SET_DATE_V1.equals(c)) {
            return date.clone();
        } else if (GET_HISTORY_LIST_V1.equals(c)) {
            return history.clone();
        }
        return null;
    }

    @Override
    void write(UUID c, byte[] v) {
        if (CHARACTERISTIC_PASSWORD_V1.equals(c)) {
            // the ID, or "oldID_newID" to change it
            int at = new String(v, StandardCharsets.US_ASCII).indexOf('_');
            byte[] result = check(v);
            notify(c, result == OK || at < 0 ? result : change(v, at, 1));
        } else if (TESTER_PERCENTAGE_VIEW_MODE_V1.equals(c) && v.length > 0) {
            // only 0x00-0x02 and 0x80-0x82 are modes
            if ((v[0] & 0x7F) <= 2) {
                viewMode = v[0] & 0xFF;
            }
            notifyValue(c);
        } else if (SET_DATE_V1.equals(c) && v.length > 0) {
            date = v;
            notifyValue(c);
        } else if (GET_HISTORY_LIST_V1.equals(c) && v.length > 0) {
            history = v;
            notifyValue(c);
        }
    }

    @Override
    void tick() {
        notifyValue(BATTERY_VOLTAGE_TESTER_V1);
        notifyValue(BATTERY_CAPACITY_TESTER_V1);
    }

    @Override
    public synchronized int getViewMode() {
        return viewMode;
    }
}
