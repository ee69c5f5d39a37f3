/*
 * Checks each charger status screen against a simulated charger. The shared helper pairs the
 * charger and opens the screen, then checks the title, voltage, current and percentage. It opens
 * the mode panel and presses the given mode buttons in order. It then checks that the charger took
 * the mode and that the screen names it, and finally leaves through the left button, which must
 * disconnect the charger. The first test runs that helper once per screen and charger type, each
 * with its own address and bay. The second checks that the battery icon puts a charging charger
 * into standby and, once the charger is idle, opens the mode panel.
 */
package com.quavidex.charge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.quavidex.charge.R;
import com.quavidex.charge.host.Phone;
import com.quavidex.charge.sim.SimulatedCharger;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The seven status screens on a 360x640 dp phone: live readings from the charger, mode buttons
 * that the user can reach and that set the charger's mode, and the screen showing the mode
 * the charger then reports.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StatusScreensTest extends PairedChargerTest {

    /**
     * Taps a button as a user can: scrolled into view, on the screen at its full height (the
     * height its label needs).
     */
    private static void press(int id, long ms) {
        // The view is looked up on the screen the phone shows now, so the id must belong to the
        // foreground screen or this yields null.
        View button = Phone.screen().findViewById(id);
        int height = button.getHeight();
        // Asking for the whole button rectangle with immediate set scrolls it fully into view
        // before the checks, so a button below the fold still counts as reachable.
        button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), height), true);
        Rect shown = new Rect();
        // Measuring at the laid-out width with an unspecified height gives the height the label
        // wants; the assertion below compares it with the laid-out height.
        button.measure(View.MeasureSpec.makeMeasureSpec(button.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // Passes only when the button is shown, its visible rectangle on screen has its full
        // height, that height is above zero and it fits the measured label. For example, a 48 px
        // button cut to a 30 px visible rectangle fails, as does a 40 px button whose label
        // measures 52 px.
        assertTrue(button.isShown() && button.getGlobalVisibleRect(shown) && shown.height() == height
                && height > 0 && height >= button.getMeasuredHeight());
        // The tap waits the given milliseconds, which gives the charger's reply time to arrive
        // before the caller checks it.
        tap(id, ms);
    }

    private void showsReadingsAndSetsAMode(Class<? extends Activity> screenClass, SimulatedCharger charger,
                                           String volts, int mode, int modeText, int... buttons) {
        // Pairing comes first so the screen opened next has a connected charger to read.
        pair(charger);
        Activity screen = open(screenClass);
        String name = screenClass.getSimpleName();
        // The title only has to start with the charger name; each message leads with the screen
        // class name, so a failure names the screen.
        assertTrue(name, text(screen, R.id.tv_title).startsWith(charger.getName()));
        assertEquals(name, volts, text(screen, R.id.tv_voltage));
        // The current must read like 3.47 (3.40 to 3.59) and the percentage 65, 66 or 67.
        assertTrue(name + " current " + text(screen, R.id.tv_current), text(screen, R.id.tv_current).matches("3\\.[45]\\d"));
        assertTrue(name + " percent " + text(screen, R.id.tv_voltage_progress), text(screen, R.id.tv_voltage_progress).matches("6[5-7]"));

        // The mode panel has to be visible before the mode buttons inside it can pass the
        // reachability check in press.
        press(R.id.lay_charging_up, 100);
        assertEquals(name, View.VISIBLE, screen.findViewById(R.id.lay_charge_mode).getVisibility());
        // Buttons are pressed in the order given, with 2 s each for the charger to answer; for bay
        // 5 the three presses one, normal and cold must end in mode 4.
        for (int button : buttons) {
            // Each button must be enabled before it is pressed, so a button disabled by the
            // charger's voltage fails here rather than being skipped.
            assertTrue(name, screen.findViewById(button).isEnabled());
            press(button, 2000);
        }
        // The simulated charger's own mode is checked first, then the text the screen shows for
        // the mode the charger reports.
        assertEquals(name, mode, charger.getMode());
        assertEquals(name, screen.getString(modeText), text(screen, R.id.tv_mode));

        // Leaving the screen must drop the connection, so the next call in the same test starts
        // with a charger that is not connected.
        press(R.id.fl_left, 1000);
        assertFalse(name, charger.isConnected());
    }

    @Test
    public void eachStatusScreenShowsItsChargerAndSetsItsMode() {
        // The expected mode code, the string resource for its name and the buttons to press follow
        // the voltage string in each call.
        showsReadingsAndSetsAMode(BatteryStatusActivity.class, SimulatedCharger.v2("AA:00:00:00:00:01", "Bay 1", 1, "123456"),
                "12.6", 7, R.string.lithium, R.id.tv_mode_lithium);
        showsReadingsAndSetsAMode(BatteryStatusV1Activity.class, SimulatedCharger.v1("AA:00:00:00:00:03", "Bay 3", 3, "123456"),
                "12.6", 8, R.string.recover, R.id.tv_mode_recover);
        showsReadingsAndSetsAMode(BatteryStatusHighActivity.class, SimulatedCharger.v2("AA:00:00:00:00:04", "Bay 4", 4, "123456"),
                "13.0", 6, R.string.advance, R.id.tv_mode_three);
        // The same screen class runs twice, with bays 4 and 5, to cover a one-button path and a
        // three-button path.
        showsReadingsAndSetsAMode(BatteryStatusHighActivity.class, SimulatedCharger.v2("AA:00:00:00:00:05", "Bay 5", 5, "123456"),
                "13.0", 4, R.string.cold_agm, R.id.tv_mode_one, R.id.tv_mode_normal, R.id.tv_mode_cold);
        // This screen reaches mode 4 with two presses, where bay 5 above needs three.
        showsReadingsAndSetsAMode(BatteryStatusV1HighActivity.class, SimulatedCharger.v1("AA:00:00:00:00:02", "Bay 2", 2, "123456"),
                "13.0", 4, R.string.cold_agm, R.id.tv_mode_one, R.id.tv_mode_cold);
        showsReadingsAndSetsAMode(BatteryStatusHigh26Activity.class, SimulatedCharger.v2("AA:00:00:00:00:06", "Bay 6", 6, "123456"),
                "13.0", 5, R.string.silent_night_flash, R.id.tv_mode_silent_night);
        showsReadingsAndSetsAMode(BatteryStatusULGDActivity.class, SimulatedCharger.v2("AA:00:00:00:00:07", "Bay 7", 7, "123456"),
                "12.6", 7, R.string.mode_ulgd_4, R.id.tv_mode_rescue);
        showsReadingsAndSetsAMode(BatteryStatus060Activity.class, SimulatedCharger.lb60("AA:00:00:00:00:09", "Bay 9", "123456"),
                "12.6", 8, R.string.recover, R.id.tv_mode_recover);
    }

    @Test
    public void theBatteryIconStopsChargingAndTheVoltagePicksTheButtons() {
        // pair returns the simulated charger, which is kept so its mode can be read after the icon
        // is tapped.
        SimulatedCharger charger = pair(SimulatedCharger.v2("AA:00:00:00:00:01", "Bay 1", 1, "123456"));
        Activity screen = open(BatteryStatusActivity.class);
        // charging: the battery icon sends standby
        tap(R.id.iv_battery, 2000);
        // Standby reads back as mode 0 on the charger; the current and percentage fields then show
        // "--" instead of readings.
        assertEquals(0, charger.getMode());
        assertEquals(screen.getString(R.string.standby), text(screen, R.id.tv_mode));
        assertEquals("--", text(screen, R.id.tv_current));
        assertEquals("--", text(screen, R.id.tv_voltage_progress));

        // no mode selected: 12.6 V enables the 12 V and lithium buttons, not the 6 V one (2-7 V)
        assertFalse(screen.findViewById(R.id.tv_mode_one).isEnabled());
        // The enabled state follows the 12.6 V reading rather than any selected mode.
        assertTrue(screen.findViewById(R.id.tv_mode_two).isEnabled());
        assertTrue(screen.findViewById(R.id.tv_mode_lithium).isEnabled());

        // in standby the battery icon opens the mode panel
        assertEquals(View.GONE, screen.findViewById(R.id.lay_charge_mode).getVisibility());
        // The same icon tap that stopped charging now opens the panel, so what the icon does
        // depends on the charger's state.
        tap(R.id.iv_battery, 100);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_charge_mode).getVisibility());
    }
}
