/*
 * Covers My devices and connection loss for one V2 charger stored as the add job stores it, with a
 * second, offline charger saved in the first test. The helpers shared with StartJobsTest open
 * screens, tap views, find dialogs and rows, and read stored devices. Tests tap a row to connect
 * and then check the resulting screen, dialog, stored flags and the charger's link. The lost-link
 * tests send the app home and reopen it, with or without the background refresh preference.
 */
package com.quavidex.charge.activity;

import static com.quavidex.charge.activity.StartJobsTest.MAC;
import static com.quavidex.charge.activity.StartJobsTest.assertScreen;
import static com.quavidex.charge.activity.StartJobsTest.dialog;
import static com.quavidex.charge.activity.StartJobsTest.open;
import static com.quavidex.charge.activity.StartJobsTest.row;
import static com.quavidex.charge.activity.StartJobsTest.stored;
import static com.quavidex.charge.activity.StartJobsTest.tap;
import static com.quavidex.charge.activity.StartJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quavidex.charge.R;
import com.quavidex.charge.dialog.DeleteDialogFragment;
import com.quavidex.charge.dialog.DisconnectedDialog;
import com.quavidex.charge.dialog.IncorrectPasswordDialog;
import com.quavidex.charge.dialog.ReconnectedDialog;
import com.quavidex.charge.host.Phone;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.charge.sim.SimulatedCharger;
import com.quavidex.charge.utils.SharePreferecnceUtils;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * My devices and connection loss: a charger saved as the add job leaves it
 * (V2, model 4 "LF-CC075LCDBT", name "Garage"), on air unless a test takes it off.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDevicesJobsTest {
    /**
     * Put on air in setup, so every test starts with the charger in range and not connected.
     */
    private SimulatedCharger charger;

    @Before
    public void savedCharger() {
        Phone.switchOn();
        charger = SimulatedCharger.v2(MAC, "IBC V2", 4, "123456").putOnAir();
        saved(MAC, "Garage", "123456");
    }

    /**
     * Stores the rows in the order PasswordActivity would leave them. The history flag is set
     * last, and that flag is what puts the charger on My devices.
     */
    private static void saved(String mac, String name, String password) {
        DaoSessionManager dao = DaoSessionManager.getInstance();
        dao.insertHistory(mac, "IBC Charger", "V2");
        dao.updateName(mac, name);
        dao.updateModel(mac, 4);
        dao.updatePassword(mac, password);
        dao.updateHistoryDevice(mac, true);
    }

    /** A saved charger's row as MyDeviceAdapter made it; SwipeRecyclerView wraps it in its swipe layout. */
    private static View device(String name) {
        // The parent of the name view is the adapter's row, one level inside the SwipeMenuLayout
        // that row() returns.
        return (View) row(R.id.rv_device, name).findViewById(R.id.tv_name).getParent();
    }

    /** My devices after its first scan. */
    private static void myDevices() {
        open(MyDeviceActivity.class);
        Phone.run(2000);
    }

    /** Taps the saved charger on My devices: connects, checks the stored password, opens its status screen. */
    private static void tapGarage() {
        myDevices();
        tap(device("Garage"));
        Phone.run(1500);
    }

    @Test
    public void savedChargerIsListedOnlineAndATapOpensItsStatusScreen() {
        saved("AA:00:00:00:00:07", "Shed", "123456");
        myDevices();
        View garage = device("Garage");
        assertEquals("Online", text(garage, R.id.tv_state));
        assertEquals("Offline", text(device("Shed"), R.id.tv_state));

        tap(device("Shed"));    // an offline row takes no tap; if it did, its connect would hold off the next one
        tap(garage);
        Phone.run(1500);
        assertScreen(BatteryStatusHighActivity.class);
        // The tap on the offline row sent no connect of its own, so the Garage tap could connect.
        assertTrue(charger.isConnected());
    }

    @Test
    public void swipeDeleteRemovesTheSavedCharger() {
        myDevices();
        SwipeMenuLayout garage = (SwipeMenuLayout) row(R.id.rv_device, "Garage");
        // The delete button sits in the right swipe menu, which has to be open before it can be
        // tapped.
        garage.smoothOpenRightMenu();
        Phone.run(500);
        ArrayList<View> delete = new ArrayList<>();
        garage.findViewsWithText(delete, "Delete", View.FIND_VIEWS_WITH_TEXT);
        // The tap goes to the parent of the "Delete" text view, the view that handles the click.
        tap((View) delete.get(0).getParent());
        DeleteDialogFragment confirm = dialog(DeleteDialogFragment.class);
        tap(confirm, R.id.tv_ok);
        assertFalse(stored(MAC).isHistoryDevice());
        assertEquals(View.VISIBLE, Phone.screen().findViewById(R.id.lay_empty).getVisibility());
    }

    @Test
    public void aPasswordChangedElsewhereIsToldAndTheChargerForgotten() {
        // The stored password no longer matches the charger's, as if the password had been changed
        // from another phone.
        DaoSessionManager.getInstance().updatePassword(MAC, "111111");
        tapGarage();
        assertScreen(MyDeviceActivity.class);
        IncorrectPasswordDialog told = dialog(IncorrectPasswordDialog.class);
        assertEquals("Password changed", text(told.getView(), R.id.tv_password_tip));
        tap(told, R.id.tv_ok);
        // Confirming the dialog clears the history flag, which empties the list.
        assertFalse(stored(MAC).isHistoryDevice());
        assertEquals(View.VISIBLE, Phone.screen().findViewById(R.id.lay_empty).getVisibility());
    }

    @Test
    public void aLostChargerShowsReconnectingThenDisconnectedWhoseOkReturnsToMyDevices() {
        tapGarage();
        // Going home drops the link; without it the charger could not be lost while the app is
        // away.
        Phone.home();
        Phone.run(1000);
        charger.lose();
        Phone.reopen();
        Phone.run(500);
        assertNotNull(dialog(ReconnectedDialog.class));
        // Twenty seconds lets the reconnect attempt give up, which replaces the reconnecting
        // dialog with the disconnected one.
        Phone.run(20000);
        assertNull(dialog(ReconnectedDialog.class));
        tap(dialog(DisconnectedDialog.class), R.id.tv_ok);
        assertScreen(MyDeviceActivity.class);
        // No connected MAC is left once the disconnected dialog's OK returns to My devices.
        assertNull(BleManager.getInstance().getConnectMac());
    }

    @Test
    public void comingBackReconnectsAChargerStillInRange() {
        tapGarage();
        Phone.home();
        Phone.run(1000);
        // With background refresh off, going home disconnects the charger even though it is still
        // on air.
        assertFalse(charger.isConnected());
        Phone.reopen();
        Phone.run(300);
        assertNotNull(dialog(ReconnectedDialog.class));
        Phone.run(2000);
        // A charger still in range reconnects within two seconds, and the dialog closes on its
        // own.
        assertNull(dialog(ReconnectedDialog.class));
        assertScreen(BatteryStatusHighActivity.class);
        assertTrue(charger.isConnected());
    }

    @Test
    public void withBackgroundRefreshOnHomeKeepsTheLink() {
        // With the preference on, going home keeps the link, so reopening shows no reconnecting
        // dialog.
        SharePreferecnceUtils.setBackgroundAppRefresh(true);
        tapGarage();
        Phone.home();
        Phone.run(1000);
        Phone.reopen();
        Phone.run(500);
        assertTrue(charger.isConnected());
        assertNull(dialog(ReconnectedDialog.class));
    }
}
