/*
 * Reads and writes a few app settings in the private preferences file "charger": a background
 * refresh flag and, per model string, a saved voltage and a saved index. The per-model keys are
 * the prefix followed by the model, and each getter returns false or 0 when nothing was stored.
 */
package com.quavidex.charge.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavidex.charge.ChargeApplication;

public class SharePreferecnceUtils {

    private static final String SHARE_CHARGER = "charger";
    private static final String REFRESH = "backgroundAppRefresh";
    //60
    private static final String INDEX = "index";
    private static final String VOLTAGE = "voltage";

    //背景刷新
    public static boolean isBackgroundAppRefresh() {
        return getSharePreference().getBoolean(REFRESH, false);
    }

    public static void setBackgroundAppRefresh(boolean isAllow) {
        // apply writes to disk asynchronously, but the next get sees the new value at once.
        getSharePreference().edit().putBoolean(REFRESH, isAllow).apply();
    }


    //Measure Voltage Storage
    public static int getVoltage(String model) {
        // For model "A1" the key becomes "voltageA1"; a null model gives "voltagenull".
        return getSharePreference().getInt(VOLTAGE + model, 0);
    }

    public static void setVoltage(String model, int voltage) {
        getSharePreference().edit().putInt(VOLTAGE + model, voltage).apply();
    }

    //60
    public static long get60SaveIndex(String model) {
        return getSharePreference().getLong(INDEX + model, 0);
    }

    public static void set60SaveIndex(String model, long index) {
        getSharePreference().edit().putLong(INDEX + model, index).apply();
    }


    private static SharedPreferences getSharePreference() {
        return ChargeApplication.getInstance().getSharedPreferences(SHARE_CHARGER, Context.MODE_PRIVATE);
    }
}
