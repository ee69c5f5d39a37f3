/*
 * Walks the start jobs through the app's own screens: the splash and permission gate, adding a
 * charger or tester, app settings, and the privacy page. Each test starts from an empty phone,
 * opens its first screen, taps and types on views, and advances simulated time with Phone.run. The
 * static helpers are also imported by MyDevicesJobsTest. tap() asserts that a click was handled
 * and then runs half a second. dialog() returns only a showing dialog fragment of the given type.
 * row() finds a list row by the text it shows. stored() reads the device row kept for a MAC.
 */
package com.quavidex.charge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.charge.R;
import com.quavidex.charge.bean.DeviceBean;
import com.quavidex.charge.dialog.DisconnectedDialog;
import com.quavidex.charge.dialog.IncorrectPasswordDialog;
import com.quavidex.charge.dialog.ToastDialog;
import com.quavidex.charge.host.Phone;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.charge.sim.SimulatedCharger;
import com.quavidex.charge.weidge.SwitchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The start jobs: launcher and permission gate, adding a charger, app settings and privacy page,
 * each driven from its first screen through the app's views.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Shared with MyDevicesJobsTest, so the charger added here and the one saved there have the
     * same address.
     */
    static final String MAC = "AA:00:00:00:00:02";

    @Before
    public void setUp() {
        Phone.switchOn();
    }

    static Activity open(Class<? extends Activity> screen) {
        // Unlike PairedChargerTest.open, no time runs after the start, so callers wait themselves
        // when the screen loads asynchronously.
        return Phone.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Taps a view of the top screen and lets half a second pass. */
    static void tap(int id) {
        tap(Phone.screen().findViewById(id));
    }

    static void tap(DialogFragment shown, int id) {
        assertNotNull(shown);
        tap(shown.getView().findViewById(id));
    }

    static void tap(View view) {
        // performClick returns false when the view has no click listener, so tapping a dead view
        // fails the test here.
        assertTrue(view.performClick());
        Phone.run(500);
    }

    static void type(int id, String text) {
        ((EditText) Phone.screen().findViewById(id)).setText(text);
    }

    static void assertScreen(Class<? extends Activity> screen) {
        assertEquals(screen, Phone.screen().getClass());
    }

    /** The dialog fragment of this type the top screen shows, or null. */
    static <T extends DialogFragment> T dialog(Class<T> type) {
        for (Fragment f : ((FragmentActivity) Phone.screen()).getSupportFragmentManager().getFragments()) {
            // A dismissed fragment still in the manager is skipped, so null means nothing of that
            // type is on screen.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of a list on the top screen that shows this text. */
    static View row(int listId, String shown) {
        ViewGroup list = Phone.screen().findViewById(listId);
        // Only rows that are currently laid out are searched, which is why callers scroll a long
        // list before using row().
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    static DeviceBean stored(String mac) {
        // Takes the first row for the MAC, so a MAC with no stored row throws
        // IndexOutOfBoundsException.
        return DaoSessionManager.getInstance().queryDevice(mac).get(0);
    }

    @Test
    public void launcherShowsSplashThenTheGateLeadsToMyDevicesAddDeviceAndSettings() {
        Phone.launch();
        assertScreen(SplashActivity.class);
        Phone.run(1400);
        // At 1400 ms the splash is still shown; by 1600 ms it has opened the permission gate.
        assertScreen(SplashActivity.class);
        Phone.run(200);
        assertScreen(DevicePermissionActivity.class);

        tap(R.id.iv_scan);
        assertScreen(MyDeviceActivity.class);
        tap(R.id.fl_left);
        tap(R.id.fl_right);
        assertScreen(AddDeviceActivity.class);
        tap(R.id.fl_left);
        // The first back leaves Add device, and the back on My devices leads to settings.
        tap(R.id.fl_left);
        assertScreen(SettingActivity.class);
    }

    @Test
    public void gateAsksToSwitchBluetoothAndLocationOnBeforeMyDevices() {
        Activity gate = open(DevicePermissionActivity.class);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Both switches are off, so the gate has two steps to go through before My devices.
        shadowOf((LocationManager) gate.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        assertTrue(gate.findViewById(R.id.iv_scan).performClick());
        Intent asked = shadowOf(gate).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.getAction());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(gate).receiveResult(asked, Activity.RESULT_OK, null);
        // Once Bluetooth is on, the gate turns to location and shows a help dialog whose positive
        // button opens the location settings.
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        tap(help.getButton(AlertDialog.BUTTON_POSITIVE));
        asked = shadowOf(gate).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.getAction());
        assertScreen(DevicePermissionActivity.class);

        shadowOf((LocationManager) gate.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // The result is RESULT_CANCELED yet the gate still moves on, because location is now
        // enabled.
        shadowOf(gate).receiveResult(asked, Activity.RESULT_CANCELED, null);
        Phone.run(500);
        assertScreen(MyDeviceActivity.class);
    }

    @Test
    public void addingAV2ChargerSavesItUnderItsNameWithTheModelItReports() {
        SimulatedCharger charger = SimulatedCharger.v2(MAC, "IBC V2", 4, "123456").putOnAir();
        open(AddDeviceActivity.class);
        tap(row(R.id.rv_device_model, "LF-CC075LCDBT"));
        assertScreen(ScanAndConnectActivity.class);
        // Scanning and connecting take up to 2500 ms before PasswordActivity opens.
        Phone.run(2500);
        assertScreen(PasswordActivity.class);
        assertTrue(charger.isConnected());

        type(R.id.et_device_name, "Garage");
        type(R.id.et_password, "654321");
        tap(R.id.tv_ok);
        IncorrectPasswordDialog wrong = dialog(IncorrectPasswordDialog.class);
        assertEquals("Incorrect password", text(wrong.getView(), R.id.tv_password_tip));
        tap(wrong, R.id.tv_ok);
        Phone.run(500);
        // After a wrong password the charger is not marked as saved.
        assertFalse(stored(MAC).isHistoryDevice());

        type(R.id.et_password, "123456");
        tap(R.id.tv_ok);
        Phone.run(500);
        assertScreen(MyDeviceActivity.class);
        DeviceBean saved = stored(MAC);
        assertTrue(saved.isHistoryDevice());
        assertEquals("Garage", saved.getName());
        assertEquals("123456", saved.getPassword());
        // Model 4 is what the charger reports, which matches the "LF-CC075LCDBT" row that was
        // picked.
        assertEquals(4, saved.getDeviceModel());
    }

    @Test
    public void aChargerLostDuringThePasswordCheckLeavesNoTimeoutOnTheClosedScreen() {
        SimulatedCharger charger = SimulatedCharger.v2(MAC, "IBC V2", 4, "123456").putOnAir();
        open(AddDeviceActivity.class);
        tap(row(R.id.rv_device_model, "LF-CC075LCDBT"));
        Phone.run(2500);
        type(R.id.et_password, "123456");
        charger.lose();
        List<Throwable> errors = new ArrayList<>();
        // Collects errors that RxJava routes to its global handler. The handler is set back to
        // null at the end so later tests keep the default behaviour.
        RxJavaPlugins.setErrorHandler(errors::add);
        tap(R.id.tv_ok);
        Phone.run(500);
        tap(dialog(DisconnectedDialog.class), R.id.tv_ok);
        assertScreen(MyDeviceActivity.class);
        // Five seconds is enough for a password-check timeout to fire if it was still scheduled
        // after the screen closed.
        Phone.run(5000);
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    @Test
    public void addingATesterFromTheLauncherWithItsIdTypedBeforeTheNameListsIt() {
        SimulatedCharger.tester(MAC, "IBT1", "T337").putOnAir();
        Phone.launch();
        Phone.run(1600);
        tap(R.id.iv_scan);
        tap(R.id.iv_add);
        ((RecyclerView) Phone.screen().findViewById(R.id.rv_device_model)).scrollToPosition(7);
        Phone.run(100);
        tap(row(R.id.rv_device_model, "337"));
        Phone.run(2500);
        assertScreen(PasswordActivity.class);
        // The tester ID is typed before the name, and OK must still be enabled.
        type(R.id.et_device_id, "T337");
        type(R.id.et_device_name, "Shed tester");
        assertTrue(Phone.screen().findViewById(R.id.tv_ok).isEnabled());
        tap(R.id.tv_ok);
        Phone.run(500);
        assertScreen(MyDeviceActivity.class);
        // A tester's ID is stored in the password field.
        assertEquals("T337", stored(MAC).getPassword());
        row(R.id.rv_device, "Shed tester");
    }

    @Test
    public void addDeviceGoesBackToTheModelsWhenNothingIsFoundOrTheModelDiffers() {
        open(AddDeviceActivity.class);
        tap(row(R.id.rv_device_model, "LF-CC075LCDBT"));
        // With nothing on air, the scan ends after five seconds with a "No device found." dialog.
        Phone.run(5000);
        ToastDialog toast = dialog(ToastDialog.class);
        assertEquals("No device found.", text(toast.getView(), R.id.tv_toast_detail));
        tap(toast, R.id.tv_ok);
        assertScreen(AddDeviceActivity.class);

        SimulatedCharger.v2(MAC, "IBC V2", 4, "123456").putOnAir();
        // The charger on air reports model 4, so picking "LF-CC040BT" connects but ends in a model
        // mismatch.
        tap(row(R.id.rv_device_model, "LF-CC040BT"));
        Phone.run(2500);
        type(R.id.et_password, "123456");
        tap(R.id.tv_ok);
        Phone.run(500);
        toast = dialog(ToastDialog.class);
        assertEquals("The device model does not match.", text(toast.getView(), R.id.tv_toast_detail));
        tap(toast, R.id.tv_ok);
        assertScreen(AddDeviceActivity.class);
        assertFalse(stored(MAC).isHistoryDevice());
    }

    @Test
    public void backgroundRefreshSwitchIsKeptWhenSettingsOpenAgain() {
        open(SettingActivity.class);
        SwitchView refresh = Phone.screen().findViewById(R.id.sv_refresh);
        assertFalse(refresh.isOpened());
        // The switch change is stored when the switch is clicked, so reopening settings shows the
        // new state.
        refresh.performClick();
        tap(R.id.fl_left);
        open(SettingActivity.class);
        assertTrue(((SwitchView) Phone.screen().findViewById(R.id.sv_refresh)).isOpened());
        Phone.screen().findViewById(R.id.sv_refresh).performClick();
        tap(R.id.fl_left);
        open(SettingActivity.class);
        assertFalse(((SwitchView) Phone.screen().findViewById(R.id.sv_refresh)).isOpened());
    }

    @Test
    public void privacyPageOpensFromSettingsAndBackReturns() {
        open(SettingActivity.class);
        tap(R.id.lay_privacy);
        assertScreen(Privacyctivity.class);
        // The title is looked up through the decor view because text() takes a View, not an
        // Activity.
        assertEquals("Privacy policy", text(Phone.screen().getWindow().getDecorView(), R.id.tv_title));
        tap(R.id.fl_left);
        assertScreen(SettingActivity.class);
    }
}
