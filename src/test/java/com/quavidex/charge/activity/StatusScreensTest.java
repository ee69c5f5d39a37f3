package com.quavidex.charge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quavidex.charge.R;
import com.quavidex.charge.host.Phone;
import com.quavidex.charge.sim.SimulatedCharger;

import org.junit.Test;

/**
 * The seven status screens (jobs.md J5): live readings from the charger, a mode button that sets
 * the charger's mode, and the screen showing the mode the charger then reports.
 */
public class StatusScreensTest extends PairedChargerTest {

    private void showsReadingsAndSetsAMode(Class<? extends Activity> screenClass, SimulatedCharger charger,
                                           String volts, int button, int mode, int modeText) {
        pair(charger);
        Activity screen = open(screenClass);
        String name = screenClass.getSimpleName();
        assertTrue(name, text(screen, R.id.tv_title).startsWith(charger.getName()));
        assertEquals(name, volts, text(screen, R.id.tv_voltage));
        assertTrue(name + " current " + text(screen, R.id.tv_current), text(screen, R.id.tv_current).matches("3\\.[45]\\d"));
        assertTrue(name + " percent " + text(screen, R.id.tv_voltage_progress), text(screen, R.id.tv_voltage_progress).matches("6[5-7]"));

        tap(R.id.lay_charging_up, 100);
        assertEquals(name, View.VISIBLE, screen.findViewById(R.id.lay_charge_mode).getVisibility());
        assertTrue(name, screen.findViewById(button).isEnabled());
        tap(button, 2000);
        assertEquals(name, mode, charger.getMode());
        assertEquals(name, screen.getString(modeText), text(screen, R.id.tv_mode));

        tap(R.id.fl_left, 1000);
        assertFalse(name, charger.isConnected());
    }

    @Test
    public void eachStatusScreenShowsItsChargerAndSetsItsMode() {
        showsReadingsAndSetsAMode(BatteryStatusActivity.class, SimulatedCharger.v2("AA:00:00:00:00:01", "Bay 1", 1, "123456"),
                "12.6", R.id.tv_mode_lithium, 7, R.string.lithium);
        showsReadingsAndSetsAMode(BatteryStatusV1Activity.class, SimulatedCharger.v1("AA:00:00:00:00:03", "Bay 3", 3, "123456"),
                "12.6", R.id.tv_mode_recover, 8, R.string.recover);
        showsReadingsAndSetsAMode(BatteryStatusHighActivity.class, SimulatedCharger.v2("AA:00:00:00:00:04", "Bay 4", 4, "123456"),
                "13.0", R.id.tv_mode_three, 6, R.string.advance);
        showsReadingsAndSetsAMode(BatteryStatusV1HighActivity.class, SimulatedCharger.v1("AA:00:00:00:00:02", "Bay 2", 2, "123456"),
                "13.0", R.id.tv_mode_lithium, 7, R.string.lithium);
        showsReadingsAndSetsAMode(BatteryStatusHigh26Activity.class, SimulatedCharger.v2("AA:00:00:00:00:06", "Bay 6", 6, "123456"),
                "13.0", R.id.tv_mode_silent_night, 5, R.string.silent_night_flash);
        showsReadingsAndSetsAMode(BatteryStatusULGDActivity.class, SimulatedCharger.v2("AA:00:00:00:00:07", "Bay 7", 7, "123456"),
                "12.6", R.id.tv_mode_rescue, 7, R.string.mode_ulgd_4);
        showsReadingsAndSetsAMode(BatteryStatus060Activity.class, SimulatedCharger.lb60("AA:00:00:00:00:09", "Bay 9", "123456"),
                "12.6", R.id.tv_mode_recover, 8, R.string.recover);
    }

    @Test
    public void theBatteryIconStopsChargingAndTheVoltagePicksTheButtons() {
        SimulatedCharger charger = pair(SimulatedCharger.v2("AA:00:00:00:00:01", "Bay 1", 1, "123456"));
        Activity screen = open(BatteryStatusActivity.class);
        // charging: the battery icon sends standby
        tap(R.id.iv_battery, 2000);
        assertEquals(0, charger.getMode());
        assertEquals(screen.getString(R.string.standby), text(screen, R.id.tv_mode));
        assertEquals("--", text(screen, R.id.tv_current));
        assertEquals("--", text(screen, R.id.tv_voltage_progress));

        // no mode selected: 12.6 V enables the 12 V and lithium buttons, not the 6 V one (2-7 V)
        assertFalse(screen.findViewById(R.id.tv_mode_one).isEnabled());
        assertTrue(screen.findViewById(R.id.tv_mode_two).isEnabled());
        assertTrue(screen.findViewById(R.id.tv_mode_lithium).isEnabled());

        // in standby the battery icon opens the mode panel
        assertEquals(View.GONE, screen.findViewById(R.id.lay_charge_mode).getVisibility());
        tap(R.id.iv_battery, 100);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_charge_mode).getVisibility());
    }
}
