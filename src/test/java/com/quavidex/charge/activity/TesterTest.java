/*
 * Checks the battery tester screen against a simulated tester. Each test starts paired with the
 * tester and with the tester screen open. The tests then read the screen's title, voltage range
 * and reading text, and the history rows the app stores under the tester's address. They also use
 * the settings screen reached from the right title button. The history query is shared so every
 * test counts only this tester's rows.
 */
package com.quavidex.charge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.quavidex.charge.R;
import com.quavidex.charge.bean.TestDevice;
import com.quavidex.charge.host.Phone;
import com.quavidex.charge.sim.SimulatedCharger;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The IBT battery tester and its settings.
 */
public class TesterTest extends PairedChargerTest {
    /**
     * Set anew before each test, so no test sees another's tester or screen.
     */
    private SimulatedCharger tester;
    private Activity ibt;

    @Before
    public void testerOpen() {
        // The tester's address keys every history row that the assertions count.
        tester = pair(SimulatedCharger.tester("AA:00:00:00:03:37", "Shed tester", "T337"));
        ibt = open(IBTTesterActivity.class);
    }

    private List<TestDevice> history() {
        // Filters on the tester's address alone, so rows stored for other devices never count.
        return dao.getDaoSession().queryRaw(TestDevice.class, "where mac = ?", tester.getMac());
    }

    @Test
    public void showsVoltageAndPercentageAndStoresOneHistoryRowPerSlot() {
        assertEquals("Shed tester", text(ibt, R.id.tv_title));
        assertEquals(ibt.getString(R.string.voltage_12), text(ibt, R.id.tv_voltage));
        String shown = text(ibt, R.id.tv_electricity);
        // Requires two decimals after 12.6 and captures the percentage; for example "Battery
        // 12.64V, 93%" matches and yields 93.
        Matcher reading = Pattern.compile("Battery 12\\.6\\dV, (\\d+)%").matcher(shown);
        assertTrue(shown, reading.matches());
        assertTrue(shown, Integer.parseInt(reading.group(1)) >= 90);

        // many readings within one two-hour slot: one row
        assertEquals(1, history().size());
        // The stored row carries the same high percentage as the screen.
        assertTrue(history().get(0).getPercentage() >= 90);
    }

    @Test
    public void settingsSwitchTheViewModeRenameTheTesterAndClearItsHistory() {
        tap(R.id.fl_right, 500);
        Activity settings = Phone.screen();
        assertTrue(settings instanceof DeviceReSettingActivity);
        assertEquals("T337", text(settings, R.id.et_device_id));
        assertTrue(settings.findViewById(R.id.voltage_12).isSelected());

        tap(R.id.voltage_24, 1000);
        // The 24 V button must reach the tester itself as view mode 0x82, not only change the
        // screen.
        assertEquals(0x82, tester.getViewMode());
        assertTrue(settings.findViewById(R.id.voltage_24).isSelected());
        assertFalse(settings.findViewById(R.id.voltage_12).isSelected());

        assertEquals(1, history().size());
        tap(R.id.remove_histtory, 500);
        ((DialogFragment) topFragment()).getDialog().findViewById(R.id.tv_ok).performClick();
        // Confirming the dialog deletes every row for this tester, and the toast below confirms
        // it.
        assertEquals(0, history().size());
        assertEquals("Remove History Success", ShadowToast.getTextOfLatestToast());
        // Runs the phone for 500 ms so the toast and dialog finish before the name is edited.
        Phone.run(500);

        ((EditText) settings.findViewById(R.id.et_name)).setText("Garage tester");
        tap(R.id.save, 1000);
        // Saving returns to the very screen instance opened before each test, which then shows the
        // new name and the 24 V range.
        assertSame(ibt, Phone.screen());
        assertEquals("Garage tester", text(ibt, R.id.tv_title));
        assertEquals(ibt.getString(R.string.voltage_24), text(ibt, R.id.tv_voltage));
    }

    @Test
    public void theChartLeavesOutRecordsDroppedForBeingOver29DaysOld() {
        // The newest real row's time is the reference, so the fake rows are exactly 40 and 35 days
        // older than a real reading.
        long newest = history().get(0).getUpdatetime();
        dao.getDaoSession().getTestDeviceDao().deleteAll();
        for (long days : new long[]{40, 35}) {
            // days is a long, so the product is computed in long: 40 days gives 3,456,000,000 ms,
            // which would overflow an int.
            dao.getDaoSession().getTestDeviceDao().insert(new TestDevice(null, null, tester.getMac(), "Shed tester", 50, 0, newest - days * 24 * 3600 * 1000));
        }
        // the next reading stores the current slot again and redraws the chart
        Phone.run(2000);
        // After the next reading one row is left: the two old rows are gone and the current slot
        // is stored again.
        assertEquals(1, history().size());
        // Reads the chart's private points list by reflection; a single point shows the chart drew
        // only the fresh row.
        List<long[]> points = ReflectionHelpers.getField(ReflectionHelpers.getField(ibt, "mIBTLineView"), "points");
        assertEquals(1, points.size());
    }
}
