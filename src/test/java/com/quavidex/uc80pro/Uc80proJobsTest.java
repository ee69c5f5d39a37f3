/*
 * Runs the UC80 Pro screens against a simulated UC80 Pro. Before each test a charger with a fresh
 * address is put on air, scanned and saved with its password, then connected and checked, and the
 * dashboard is opened. The tests read slot tiles through a private field, drive the slot settings
 * fragments by tag, and read the slot config bytes the charger received. They also read the log
 * files written under the external cache. Taps use short phone runs so replies and screen changes
 * settle before each check.
 */
package com.quavidex.uc80pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavidex.charge.AppEvents;
import com.quavidex.charge.R;
import com.quavidex.charge.activity.SaveDataActivity;
import com.quavidex.charge.host.Phone;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.charge.sim.SimulatedCharger;
import com.quavidex.uc80pro.activity.Uc80proActivity;
import com.quavidex.uc80pro.activity.Uc80proSettingActivity;
import com.quavidex.uc80pro.bean.Uc80proConfigInfo;
import com.quavidex.uc80pro.db.ConfigSaveDbManager;
import com.quavidex.uc80pro.dialog.OkAndSaveDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The UC80 Pro dashboard, its slot settings and presets, and the saved log files, on a simulated
 * UC80 Pro that is saved and connected as the app does (scan stores model 11, connect, password
 * check); the dashboard is opened as My devices opens it (that route is tested elsewhere).
 */
@RunWith(RobolectricTestRunner.class)
public class Uc80proJobsTest {
    /**
     * Indexed by slot number, 0 to 7, so TILES[3] is the fourth tile.
     */
    private static final int[] TILES = {R.id.charge1, R.id.charge2, R.id.charge3, R.id.charge4,
            R.id.charge5, R.id.charge6, R.id.charge_7, R.id.charge_8};
    // ConfigSaveDbManager keeps its first DaoSession for the whole JVM: each test gets its own MAC
    private static int chargers;
    private Application app;
    private SimulatedCharger charger;
    private String mac;
    private Activity dashboard;

    @Before
    public void dashboardOfAConnectedUc80Pro() {
        Phone.switchOn();
        app = RuntimeEnvironment.getApplication();
        // The counter gives each test its own address suffix, e.g. the third test gets
        // AA:00:00:00:0B:03.
        mac = String.format("AA:00:00:00:0B:%02X", ++chargers);
        charger = SimulatedCharger.uc80Pro(mac, "UC80 Pro", "123456").putOnAir();
        BleManager.getInstance().startScan();
        Phone.run(1500);
        // saved as PasswordActivity saves it; then My devices connects and checks the password
        DaoSessionManager.getInstance().updatePassword(mac, "123456");
        DaoSessionManager.getInstance().updateHistoryDevice(mac, true);
        BleManager.getInstance().connect(mac);
        Phone.run(1000);
        BleManager.getInstance().checkPassword("123456".getBytes());
        Phone.run(500);
        // The scan must have stored model 11; the log directory named "11" below also depends on
        // it.
        assertEquals(11, DaoSessionManager.getInstance().queryModel(mac));
        // The dashboard gets 1.5 s to receive readings and write its first log before any test
        // starts.
        dashboard = Phone.open(new Intent(app, Uc80proActivity.class));
        Phone.run(1500);
    }

    /** Leaves the app: screens left open would stay on the EventBus and act in the next test. */
    private String[] tile(int slot) {
        return ReflectionHelpers.getField(dashboard.findViewById(TILES[slot]), "text");
    }

    private File[] logs() {
        // Logs live in the "11" folder of the external cache; listFiles returns null if that
        // folder does not exist.
        return new File(app.getExternalCacheDir(), "11").listFiles();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Taps a slot tile; returns the settings screen it opens. */
    private Uc80proSettingActivity openSlot(int slot) {
        // Half a second lets the settings screen start; the cast fails if any other screen is on
        // top.
        dashboard.findViewById(TILES[slot]).performClick();
        Phone.run(500);
        return (Uc80proSettingActivity) Phone.screen();
    }

    private static View view(FragmentActivity screen, String fragment, int id) {
        // The tag "setting" names the slot view fragment and "settingEdit" the edit fragment; the
        // fragment must be added and have its view.
        return screen.getSupportFragmentManager().findFragmentByTag(fragment).getView().findViewById(id);
    }

    private static void click(FragmentActivity screen, String fragment, int id) {
        view(screen, fragment, id).performClick();
        // Each click gets 100 ms of phone time so its result shows before the next step.
        Phone.run(100);
    }

    private static String text(FragmentActivity screen, String fragment, int id) {
        return ((TextView) view(screen, fragment, id)).getText().toString();
    }

    private static void type(FragmentActivity screen, int id, String value) {
        ((TextView) view(screen, "settingEdit", id)).setText(value);
    }

    /** Opens the size list of the edit view and picks an entry. */
    private void chooseSize(FragmentActivity screen, String size) {
        click(screen, "settingEdit", R.id.tv_value_size);
        // The size entries are the text children of the latest popup window; every child whose
        // text equals the size is clicked.
        ViewGroup list = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(size)) {
                list.getChildAt(i).performClick();
            }
        }
        Phone.run(100);
    }

    /** Whether the phone shows the screen in landscape. */
    private static boolean landscape(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Compares the decor view's width with its height, so the screen must already be laid out.
        return root.getWidth() > root.getHeight();
    }

    private static int u16(byte[] block, int at) {
        // Little-endian: the low byte comes first, and the masks stop sign extension; bytes B8 0B
        // give 0x0BB8 = 3000.
        return (block[at] & 0xFF) | (block[at + 1] & 0xFF) << 8;
    }

    @Test
    public void dashboardShowsTheEightSlotsAndLogsThem() throws IOException {
        // Statuses are checked for the first six slots only; all eight must show 1000 mA and 3000
        // mAh.
        String[] status = {"CC-charging", "fast-charging", "CC-charging", "full", "no battery", "no battery"};
        for (int slot = 0; slot < 8; slot++) {
            List<String> lines = Arrays.asList(tile(slot));
            if (slot < 6) {
                assertEquals(status[slot], lines.get(0));
            }
            // current and capacity come from the slot config (B102)
            assertTrue(lines.toString(), lines.contains("1000 mA") && lines.contains("3000 mAh"));
        }
        assertEquals("NiMH", tile(1)[1]);
        assertEquals("4.20 V", tile(3)[3]);

        File[] logs = logs();
        // Setup must have written exactly one log file.
        assertEquals(1, logs.length);
        String log = read(logs[0]);
        assertTrue(log.startsWith("UC80 Pro\n"));
        // Each channel gets its own voltage line; slot 3 logs 4.2 where its tile shows "4.20 V".
        assertTrue(log, log.contains("\nCh0 Voltage: 3.85") && log.contains("\nCh3 Voltage: 4.2\n")
                && log.contains("\nCh7 Voltage: 0.0\n"));

        Uc80proSettingActivity settings = openSlot(3);
        assertEquals("Li_ion", text(settings, "setting", R.id.tv_model));
        assertEquals("3000 mAh", text(settings, "setting", R.id.tv_value_capacity));

        // both screens turn the phone to landscape; the curve, set up when the screen gets window
        // focus, draws the slot's voltage samples
        assertTrue(landscape(dashboard) && landscape(settings));
        Phone.run(2000);
        List<Float> curve = ReflectionHelpers.getField(view(settings, "setting", R.id.vt_curve), "datas");
        // More than one sample, the first being slot 3's 4.2 V.
        assertTrue(curve.toString(), curve.size() > 1 && curve.get(0) == 4.2f);
    }

    @Test
    public void editedSlotGoesToTheChargerAndStaysItsDefault() throws IOException {
        Uc80proSettingActivity settings = openSlot(3);
        click(settings, "setting", R.id.tv_edit);
        chooseSize(settings, "AA");
        // An empty capacity makes OK fail with a toast, and the charger keeps 3000 at offset 70
        // (64 + 3 * 2).
        type(settings, R.id.tv_value_capacity, "");
        click(settings, "settingEdit", R.id.tv_ok);
        assertEquals(app.getString(R.string.uc80pro_capacity_parameter_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(3000, u16(charger.getSlotConfig(), 64 + 3 * 2));

        type(settings, R.id.tv_value_capacity, "2500");
        type(settings, R.id.tv_value_charging_current, "800");
        String volt = text(settings, "settingEdit", R.id.tv_value_target_volt);
        // A lone "." as target volt is refused with its own toast; the value read first is then
        // restored so the send can go through.
        type(settings, R.id.tv_value_target_volt, ".");
        click(settings, "settingEdit", R.id.tv_ok);
        assertEquals(app.getString(R.string.uc80pro_target_volt_parameter_empty), ShadowToast.getTextOfLatestToast());
        type(settings, R.id.tv_value_target_volt, volt);
        click(settings, "settingEdit", R.id.tv_ok);
        byte[] config = charger.getSlotConfig();
        assertEquals(2500, u16(config, 64 + 3 * 2));
        // Currents start at offset 16 and capacities at 64, two bytes per slot, so slot 3 is at 22
        // and 70.
        assertEquals(800, u16(config, 16 + 3 * 2));
        // The sent values are also kept as slot 3's default config, and the slot view shows the
        // new capacity.
        Uc80proConfigInfo kept = ConfigSaveDbManager.getInstance().queryConfigDefault(mac, 3).getUc80proConfigInfo();
        assertEquals("AA", kept.getSize());
        assertEquals(2500, kept.getCapacity());
        assertEquals("2500 mAh", text(settings, "setting", R.id.tv_value_capacity));

        // back on the dashboard: the tile shows the slot's new size, current and capacity, and the
        // log names this one-slot update by its channel
        click(settings, "setting", R.id.tv_back);
        String[] slot = tile(3);
        assertEquals("AA 800 mA 2500 mAh", slot[2] + " " + slot[4] + " " + slot[5]);
        String log = read(logs()[0]);
        // Updates in the log are split by blank lines; the last must have two lines and end with
        // slot 3's voltage line, so only that channel was logged.
        String[] updates = log.split("\n\n");
        String last = updates[updates.length - 1];
        assertEquals(log, 2, last.split("\n").length);
        assertTrue(last, last.endsWith("\nCh3 Voltage: 4.2\n"));
    }

    @Test
    public void okAndSaveStoresAPresetThatLoadsBack() {
        Uc80proSettingActivity settings = openSlot(1);
        click(settings, "setting", R.id.tv_edit);
        click(settings, "settingEdit", R.id.tv_save2);
        // Picking the second preset while it is empty loads a capacity of 0.
        assertEquals("0", text(settings, "settingEdit", R.id.tv_value_capacity));
        chooseSize(settings, "AA");
        type(settings, R.id.tv_value_capacity, "2000");
        type(settings, R.id.tv_value_charging_current, "500");
        click(settings, "settingEdit", R.id.tv_ok_save);
        // OK-and-save both sends the values to the charger (slot 1's capacity at offset 66) and
        // stores them under the address, 1 and 1.
        assertEquals(2000, u16(charger.getSlotConfig(), 64 + 2));
        assertEquals(2000, ConfigSaveDbManager.getInstance().queryConfig(mac, 1, 1).getUc80proConfigInfo().getCapacity());

        click(settings, "setting", R.id.tv_edit);
        click(settings, "settingEdit", R.id.tv_save3);
        // Another preset shows an empty size, and going back to the second loads the saved size,
        // capacity and current.
        assertEquals("", text(settings, "settingEdit", R.id.tv_value_size));
        click(settings, "settingEdit", R.id.tv_save2);
        assertEquals("AA", text(settings, "settingEdit", R.id.tv_value_size));
        assertEquals("2000", text(settings, "settingEdit", R.id.tv_value_capacity));
        assertEquals("500", text(settings, "settingEdit", R.id.tv_value_charging_current));

        // with no preset picked, OK-and-save only shows its tip
        click(settings, "settingEdit", R.id.tv_back);
        click(settings, "setting", R.id.tv_edit);
        click(settings, "settingEdit", R.id.tv_ok_save);
        Fragment edit = settings.getSupportFragmentManager().findFragmentByTag("settingEdit");
        // The tip is a child dialog of the edit fragment, and it is the first child fragment
        // there.
        assertTrue(edit.getChildFragmentManager().getFragments().get(0) instanceof OkAndSaveDialog);
    }

    @Test
    public void savedDataListsTheLogsNewestFirstAndExportsTheChosenOne() throws IOException {
        File dir = new File(app.getExternalCacheDir(), "11");
        String current = logs()[0].getName();
        // The current log's time is the reference for the two older files.
        long now = logs()[0].lastModified();
        // two earlier logs, a day and two days old, named out of date order
        String[] earlier = {"20000101000000.txt", "20990101000000.txt"};
        // The later-dated name is the older file, so the order below shows sorting by modification
        // time, not by name.
        for (int i = 0; i < 2; i++) {
            File log = new File(dir, earlier[i]);
            Files.write(log.toPath(), "UC80 Pro\n".getBytes(StandardCharsets.UTF_8));
            assertTrue(log.setLastModified(now - (i + 1) * 86400000L));
        }
        Uc80proSettingActivity settings = openSlot(0);
        // Tapping the curve opens the saved data screen, which must stay portrait.
        click(settings, "setting", R.id.vt_curve);
        Phone.run(400);
        SaveDataActivity saved = (SaveDataActivity) Phone.screen();
        assertFalse(landscape(saved));
        ViewGroup files = saved.findViewById(R.id.rv_files);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < files.getChildCount(); i++) {
            names.add(((TextView) files.getChildAt(i)).getText().toString());
        }
        // Newest first: the current log, then the one a day old, then the one two days old.
        assertEquals(Arrays.asList(current, "20000101000000.txt", "20990101000000.txt"), names);

        // The third row is chosen, and export starts a chooser wrapping an ACTION_SEND intent for
        // that file.
        files.getChildAt(2).performClick();
        saved.findViewById(R.id.export).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI is built from the file provider authority, the external cache root, the
        // "11" folder and the file name.
        assertEquals("content://com.quavidex.charge.fileprovider/external_cache/11/20990101000000.txt", uri.toString());

        // Cancel, then Continue with the charger still connected: the stored password goes again
        // and the screen closes back to the slot settings
        AppEvents events = AppEvents.listen();
        saved.findViewById(R.id.cancel).performClick();
        Phone.run(100);
        ((DialogFragment) saved.getSupportFragmentManager().findFragmentByTag("")).getView()
                .findViewById(R.id.continuous).performClick();
        // A dialog stays shown until the password reply arrives, then closes within the second of
        // phone time.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Phone.run(1000);
        events.stop();
        assertFalse(events.values("password_check").isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Closing returns to the slot settings screen, which is in landscape again.
        assertTrue(Phone.screen() instanceof Uc80proSettingActivity && landscape(Phone.screen()));
    }
}
