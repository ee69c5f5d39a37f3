/*
 * Drives the device settings screen and the LB60 switcher through their views on a charger paired
 * by PairedChargerTest. It then checks what reached the simulated charger, the DAO and the status
 * screen. The settings tests cover a rename with a password change on each protocol version, and
 * the rejection of a short or stale old password. The switcher tests pick presets from
 * bottom-sheet lists with pick(), save them, and compare the charger's stored profile with an
 * expected 64-bit value that littleEndian() turns into its byte order.
 */
package com.quavidex.charge.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.charge.R;
import com.quavidex.charge.dialog.MissingInfoDialog;
import com.quavidex.charge.host.Phone;
import com.quavidex.charge.sim.SimulatedCharger;
import com.quavidex.charge.utils.SharePreferecnceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Device settings from a status screen's right title icon, and the LB60 switcher presets.
 */
public class ChargerSettingsTest extends PairedChargerTest {

    private static void type(int id, String text) {
        ((EditText) Phone.screen().findViewById(id)).setText(text);
    }

    /**
     * Pairs and opens one status screen, edits name and password on the settings screen, then
     * checks that the charger, the stored password and the status title all carry the new values.
     */
    private void renamesAndChangesPassword(SimulatedCharger charger, Class<? extends Activity> statusScreen) {
        pair(charger);
        Activity status = open(statusScreen);
        tap(R.id.fl_right, 500);
        assertTrue(Phone.screen() instanceof DeviceSettingActivity);
        // The settings screen is pre-filled with the password stored at pairing.
        assertEquals("123456", text(Phone.screen(), R.id.et_password));
        type(R.id.et_name, "Garage");
        type(R.id.et_password, "654321");
        // The 2500 ms wait gives time for the password exchange with the charger and the return to
        // the status screen.
        tap(R.id.tv_save, 2500);

        assertEquals("654321", charger.getPassword());
        assertEquals("654321", dao.queryPassword(charger.getMac()));
        // A non-null view means the success toast was shown with a custom view.
        assertNotNull(ShadowToast.getLatestToast().getView());
        // Saving closes the settings screen and returns to the same status activity instance, not
        // a new one.
        assertSame(status, Phone.screen());
        assertTrue(text(status, R.id.tv_title).startsWith("Garage"));
        tap(R.id.fl_left, 1000);
    }

    @Test
    public void renamesAChargerAndChangesItsPasswordOnV1V2AndV3() {
        // Each charger has its own MAC and status screen, so the three calls run in sequence
        // within one test.
        renamesAndChangesPassword(SimulatedCharger.v1("AA:00:00:00:00:03", "Bay 3", 3, "123456"), BatteryStatusV1Activity.class);
        renamesAndChangesPassword(SimulatedCharger.v2("AA:00:00:00:00:01", "Bay 1", 1, "123456"), BatteryStatusActivity.class);
        renamesAndChangesPassword(SimulatedCharger.lb60("AA:00:00:00:00:09", "Bay 9", "123456"), BatteryStatus060Activity.class);
    }

    @Test
    public void aShortOrWrongOldPasswordChangesNothing() {
        SimulatedCharger charger = pair(SimulatedCharger.v2("AA:00:00:00:00:01", "Bay 1", 1, "123456"));
        open(BatteryStatusActivity.class);
        // the stored password is out of date: it goes out as the old half of the change
        dao.updatePassword(charger.getMac(), "000000");
        tap(R.id.fl_right, 500);
        // Five digits fail the six-digit check on the phone, so only the toast appears and nothing
        // is sent.
        type(R.id.et_password, "65432");
        tap(R.id.tv_save, 1500);
        assertEquals(Phone.screen().getString(R.string.password_is_six_digits), ShadowToast.getTextOfLatestToast());

        type(R.id.et_password, "654321");
        tap(R.id.tv_save, 1500);
        // The stale stored password goes out as the old half of the change, so the charger answers
        // "fail" and keeps its password, and the database keeps "000000".
        assertEquals("fail", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", charger.getPassword());
        assertEquals("000000", dao.queryPassword(charger.getMac()));
    }

    /** Taps a row of the bottom sheet list on top (Save-, Mode- or BattDialogFragment). */
    private static void pick(int row) {
        // The list is looked up inside the dialog window, because a bottom sheet's views are not
        // part of the activity's view tree.
        RecyclerView list = ((DialogFragment) topFragment()).getDialog().findViewById(R.id.rv_saves);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list scrolls and time runs before the click.
        list.scrollToPosition(row);
        Phone.run(100);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Phone.run(500);
    }

    private Activity openSwitcher(SimulatedCharger charger) {
        pair(charger);
        Activity status = open(BatteryStatus060Activity.class);
        // Opening the charging strip is what makes the mode-switcher button reachable.
        tap(R.id.lay_charging_up, 100);
        assertTrue(status.findViewById(R.id.tv_mode_switcher).isEnabled());
        tap(R.id.tv_mode_switcher, 500);
        assertTrue(Phone.screen() instanceof SwitcherActivity);
        return status;
    }

    /**
     * Writes the low byte first. For example, 0x0102 gives bytes[0] = 0x02, bytes[1] = 0x01 and
     * six zero bytes, which is the order the charger's profile is compared in.
     */
    private static byte[] littleEndian(long profile) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (profile >> (i * 8));
        }
        return bytes;
    }

    @Test
    public void switcherSavesACyclePresetAndTheLb60GetsItsProfile() {
        SimulatedCharger charger = SimulatedCharger.lb60("AA:00:00:00:00:09", "Bay 9", "123456");
        Activity status = openSwitcher(charger);
        assertEquals("Cycle mode save 1", text(Phone.screen(), R.id.tv_save_name));
        tap(R.id.iv_save_select, 500);
        // Row 1 is the second preset, so the header changes from save 1 to save 2.
        pick(1);
        assertEquals("Cycle mode save 2", text(Phone.screen(), R.id.tv_save_name));
        tap(R.id.iv_mode_1_select, 500);
        pick(6);
        assertEquals(status.getString(R.string.lithium), text(Phone.screen(), R.id.tv_batt_1_mode));
        type(R.id.edt_batt_1, "12");
        type(R.id.edt_batt_2, "");
        tap(R.id.save, 500);
        // With battery 2 left empty, saving shows MissingInfoDialog for up to two seconds and
        // sends no profile.
        assertTrue(topFragment() instanceof MissingInfoDialog);
        Phone.run(2000);
        assertFalse(topFragment() instanceof MissingInfoDialog);
        assertNull(charger.getProfile());

        type(R.id.edt_batt_2, "4");
        tap(R.id.save, 2000);
        assertSame(status, Phone.screen());
        // slots (battery, mode, hours) at bits 0/2/12, 18/20/32, 38/40/50; hours at most 10; preset id + 1 at bit 58
        assertArrayEquals(littleEndian(7L << 2 | 10L << 12 | 1L << 18 | 1L << 20 | 4L << 32 | 2L << 38 | 1L << 40 | 10L << 50 | 2L << 58),
                charger.getProfile());
        assertEquals(status.getString(R.string.lithium), text(status, R.id.tv_mode));

        // the switcher reopens on the saved preset
        tap(R.id.tv_mode_switcher, 500);
        assertEquals("Cycle mode save 2", text(Phone.screen(), R.id.tv_save_name));
        // The reopened switcher shows the capped 10 rather than the 12 that was typed.
        assertEquals("10", text(Phone.screen(), R.id.edt_batt_1));
        assertEquals("4", text(Phone.screen(), R.id.edt_batt_2));
        assertEquals(status.getString(R.string.lithium), text(Phone.screen(), R.id.tv_batt_1_mode));
    }

    @Test
    public void sequencePresetSendsTheBatteryOrderPicked() {
        SimulatedCharger charger = SimulatedCharger.lb60("AA:00:00:00:00:09", "Bay 9", "123456");
        Activity status = openSwitcher(charger);
        tap(R.id.iv_save_select, 500);
        pick(3);
        assertEquals(status.getString(R.string.sequence_mode), text(Phone.screen(), R.id.tv_target_mode));
        // A sequence preset hides the hours field of battery 1.
        assertEquals(View.GONE, Phone.screen().findViewById(R.id.edt_batt_1).getVisibility());
        tap(R.id.iv_batt_1_select, 500);
        pick(2);
        // battery 3 first: it swaps places with the battery that was first
        assertEquals(status.getString(R.string.batt_3), text(Phone.screen(), R.id.first_batt));
        assertEquals(status.getString(R.string.batt_1), text(Phone.screen(), R.id.third_batt));
        tap(R.id.save, 2000);
        // Battery 2 (batt_3) now fills slot 1 and battery 0 fills slot 3. Both sequence
        // expectations set bit 56, and row 3 gives id + 1 = 4 at bit 58.
        assertArrayEquals(littleEndian(2L | 1L << 2 | 10L << 12 | 1L << 18 | 1L << 20 | 10L << 32 | 1L << 40 | 10L << 50 | 1L << 56 | 4L << 58),
                charger.getProfile());
        assertEquals(R.drawable.bg_fd1600_4, shadowOf(status.findViewById(R.id.tv_mode_batt_3).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aSequencePresetShownFirstSavesWithItsStoredHours() {
        SimulatedCharger charger = SimulatedCharger.lb60("AA:00:00:00:00:09", "Bay 9", "123456");
        // A stored preset index of 3 makes the switcher open on the first sequence preset, and it
        // is saved without any edits.
        SharePreferecnceUtils.set60SaveIndex(charger.getMac(), 3);
        openSwitcher(charger);
        assertEquals("Sequency mode save 1", text(Phone.screen(), R.id.tv_save_name));
        tap(R.id.save, 2000);
        assertArrayEquals(littleEndian(1L << 2 | 10L << 12 | 1L << 18 | 1L << 20 | 10L << 32 | 2L << 38 | 1L << 40 | 10L << 50 | 1L << 56 | 4L << 58),
                charger.getProfile());
    }
}
