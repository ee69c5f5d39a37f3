package com.quavidex.charge.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavidex.charge.AppEvents;
import com.quavidex.charge.host.Phone;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.charge.sim.SimulatedCharger;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared setup of the charger screen tests: a charger saved and connected as the app does it
 * (scan; name, model and password stored as PasswordActivity stores them; connect and the stored
 * password sent as My devices sends it), then its screen opened with the intent My devices uses.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PairedChargerTest {
    protected final BleManager ble = BleManager.getInstance();
    protected final DaoSessionManager dao = DaoSessionManager.getInstance();
    protected AppEvents events;

    @Before
    public void phoneOn() {
        Phone.switchOn();
        events = AppEvents.listen();
    }

    @After
    public void stopListening() {
        events.stop();
    }

    protected SimulatedCharger pair(SimulatedCharger charger) {
        String mac = charger.putOnAir().getMac();
        ble.startScan();
        Phone.run(2000);
        dao.updateName(mac, charger.getName());
        dao.updateModel(mac, charger.getModel());
        dao.updatePassword(mac, charger.getPassword());
        dao.updateHistoryDevice(mac, true);
        ble.connect(mac);
        Phone.run(1000);
        events.clear();
        ble.checkPassword(charger.getPassword().getBytes());
        Phone.run(500);
        assertEquals(1, events.values("password_check").size());
        return charger;
    }

    protected static Activity open(Class<? extends Activity> screen) {
        Phone.open(new Intent(RuntimeEnvironment.getApplication(), screen));
        Phone.run(4000);
        return Phone.screen();
    }

    /** Taps a view of the top screen and lets time pass. */
    protected static void tap(int id, long ms) {
        Phone.screen().findViewById(id).performClick();
        Phone.run(ms);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The last fragment added to the top screen (its dialogs). */
    protected static Fragment topFragment() {
        List<Fragment> fragments = ((FragmentActivity) Phone.screen()).getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }
}
