/*
 * Maps each charger mode number to the string resource that names it, and back again. formatMode
 * turns a numeric code into a resource id, and formatIndex turns a displayed label into the code
 * by comparing it with each resource's text in the given context. Both fall back to MODE_6_NORMAL
 * when nothing matches, so an unknown value never raises an error.
 */
package com.quavidex.charge.utils;

import android.content.Context;

import com.quavidex.charge.R;

public enum CC060Utils {

    /**
     * Codes 01 through 07 are octal literals but equal their decimal values, since each digit is
     * below 8; 08 or 09 would not compile, which is why the last two are written as plain 8 and 9.
     */
    MODE_6_NORMAL(01, R.string.cc060_mode_1),
    MODE_6_COLD(02, R.string.cc060_mode_2),
    MODE_12_1_NORMAL(03, R.string.cc060_mode_3),
    MODE_12_1_COLD(04, R.string.cc060_mode_4),
    MODE_12_2_NORMAL(05, R.string.cc060_mode_5),
    MODE_12_2_COLD(06, R.string.cc060_mode_6),
    MODE_LITHIUM(07, R.string.lithium),
    MODE_RECOVER(8, R.string.recover),
    MODE_POWER_SUPPLY(9, R.string.mode_power_supply);

    private int value;
    private int res;

    CC060Utils(int _value, int res) {
        this.value = _value;
        this.res = res;
    }

    public int getValue() {
        return value;
    }

    public int getRes() {
        return res;
    }

    /**
     * Takes a long so a raw code can be compared directly, with each int value widened for ==; an
     * input of 12 matches no entry and yields the label resource of MODE_6_NORMAL.
     */
    public static int formatMode(long value) {
        if (value == MODE_6_NORMAL.getValue()) {
            return MODE_6_NORMAL.getRes();
        } else if (value == MODE_6_COLD.getValue()) {
            return MODE_6_COLD.getRes();
        } else if (value == MODE_12_1_NORMAL.getValue()) {
            return MODE_12_1_NORMAL.getRes();
        } else if (value == MODE_12_1_COLD.getValue()) {
            return MODE_12_1_COLD.getRes();
        } else if (value == MODE_12_2_NORMAL.getValue()) {
            return MODE_12_2_NORMAL.getRes();
        } else if (value == MODE_12_2_COLD.getValue()) {
            return MODE_12_2_COLD.getRes();
        } else if (value == MODE_LITHIUM.getValue()) {
            return MODE_LITHIUM.getRes();
        } else if (value == MODE_RECOVER.getValue()) {
            return MODE_RECOVER.getRes();
        } else if (value == MODE_POWER_SUPPLY.getValue()) {
            return MODE_POWER_SUPPLY.getRes();
        } else {
            return MODE_6_NORMAL.getRes();
        }
    }

    public static int formatIndex(Context context, String mode) {
        // mode must not be null, since equals is called on it, and the match is exact, so the
        // label must equal the text of the current locale.
        if (mode.equals(context.getString(MODE_6_NORMAL.getRes()))) {
            return MODE_6_NORMAL.getValue();
        } else if (mode.equals(context.getString(MODE_6_COLD.getRes()))) {
            return MODE_6_COLD.getValue();
        } else if (mode.equals(context.getString(MODE_12_1_NORMAL.getRes()))) {
            return MODE_12_1_NORMAL.getValue();
        } else if (mode.equals(context.getString(MODE_12_1_COLD.getRes()))) {
            return MODE_12_1_COLD.getValue();
        } else if (mode.equals(context.getString(MODE_12_2_NORMAL.getRes()))) {
            return MODE_12_2_NORMAL.getValue();
        } else if (mode.equals(context.getString(MODE_12_2_COLD.getRes()))) {
            return MODE_12_2_COLD.getValue();
        } else if (mode.equals(context.getString(MODE_LITHIUM.getRes()))) {
            return MODE_LITHIUM.getValue();
        } else if (mode.equals(context.getString(MODE_RECOVER.getRes()))) {
            return MODE_RECOVER.getValue();
        } else if (mode.equals(context.getString(MODE_POWER_SUPPLY.getRes()))) {
            return MODE_POWER_SUPPLY.getValue();
        } else {
            return MODE_6_NORMAL.getValue();
        }
    }
}
