/*
 * Drives the BLE manager directly against simulated devices on air, with no screens. Scanning
 * stores each device's firmware and model, connecting posts a connected event that differs for the
 * tester, and password checks, mode changes and password changes each post app events that the
 * helpers count. Before each test the simulated phone is switched on and app events start
 * recording; recording stops after the test. Helpers clear the recording before each step so
 * counts cover only that step.
 */
package com.quavidex.charge.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavidex.charge.AppEvents;
import com.quavidex.charge.host.Phone;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.charge.sim.SimulatedCharger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * BleManager and BleApi against simulated chargers on air; the test creates BleApi when the app
 * starts it, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLayerTest {
    /**
     * Both are process-wide singletons, so a connection made by one helper is still open for the
     * next call in the same test.
     */
    private final BleManager ble = BleManager.getInstance();
    private final DaoSessionManager dao = DaoSessionManager.getInstance();
    private AppEvents events;

    @Before
    public void setUp() {
        Phone.switchOn();
        events = AppEvents.listen();
    }

    @After
    public void tearDown() {
        events.stop();
    }

    private void scan() {
        ble.startScan();
        // Two seconds of phone time let the scan find every device put on air before the test.
        Phone.run(2000);
    }

    private void connect(SimulatedCharger charger) {
        scan();
        // Clearing after the scan keeps scan events out of the connect assertions.
        events.clear();
        ble.connect(charger.getMac());
        Phone.run(1000);
    }

    private void passwordGives(String password, String message) {
        events.clear();
        // A true result only means the request went out; the reply arrives while the phone runs
        // and must post exactly one event under the given name.
        assertTrue(ble.checkPassword(password.getBytes()));
        Phone.run(500);
        assertEquals(1, events.values(message).size());
    }

    @Test
    public void scanStoresEachChargerWithItsFirmware() {
        SimulatedCharger.v1("AA:00:00:00:00:01", "IBC V1", 3, "123456").putOnAir();
        SimulatedCharger.v2("AA:00:00:00:00:02", "IBC V2", 4, "123456").putOnAir();
        SimulatedCharger.lb60("AA:00:00:00:00:09", "LB60", "123456").putOnAir();
        SimulatedCharger.uc80Pro("AA:00:00:00:00:0B", "UC80 Pro", "123456").putOnAir();
        scan();
        // One scan_device event per device on air, four here.
        assertEquals(4, events.values("scan_device").size());
        assertEquals("V1", dao.queryFirmVersion("AA:00:00:00:00:01"));
        assertEquals("V2", dao.queryFirmVersion("AA:00:00:00:00:02"));
        assertEquals("V3", dao.queryFirmVersion("AA:00:00:00:00:09"));
        assertEquals("V4", dao.queryFirmVersion("AA:00:00:00:00:0B"));
        // Only the UC80 Pro stores a model, 11; the LB60's model stays -1.
        assertEquals(11, dao.queryModel("AA:00:00:00:00:0B"));
        assertEquals(-1, dao.queryModel("AA:00:00:00:00:09"));
    }

    @Test
    public void connectingPostsDeviceConnectedAndTheTesterItsOwnEvent() {
        SimulatedCharger charger = SimulatedCharger.v2("AA:00:00:00:00:02", "IBC V2", 4, "123456").putOnAir();
        SimulatedCharger tester = SimulatedCharger.tester("AA:00:00:00:03:37", "IBT1", "T337").putOnAir();
        connect(charger);
        assertEquals(Collections.singletonList(charger.getMac()), events.values("device_connected"));
        // The wrong password and then the right one go over the same connection, so a failed check
        // leaves the connection usable.
        passwordGives("000000", "password_error");
        passwordGives("123456", "password_check");

        // Disconnecting and running before the clear keeps disconnect events out of the tester's
        // counts.
        ble.disconnect(true);
        Phone.run(500);
        events.clear();
        ble.connect(tester.getMac());
        Phone.run(1000);
        assertEquals(Collections.singletonList(tester.getMac()), events.values("device_connected_test"));
        // The tester posts only its own connected event and none of the charger kind.
        assertTrue(events.values("device_connected").isEmpty());
    }

    private void modeAndPasswordChangeTakeEffect(SimulatedCharger charger, byte mode) {
        connect(charger);
        passwordGives("123456", "password_check");
        events.clear();
        // The mode is set and then read back, each with a second of phone time; the charger must
        // hold the byte and a mode event must carry it.
        ble.setBatteryMode(mode);
        Phone.run(1000);
        ble.getBatteryMode();
        Phone.run(1000);
        assertEquals(mode, charger.getMode());
        assertTrue(events.values("mode").contains(mode));

        events.clear();
        // Old and new passwords are joined by an underscore; afterwards the charger holds "654321"
        // and exactly one password_check event follows.
        assertTrue(ble.checkChangePassword("123456_654321"));
        Phone.run(1000);
        assertEquals("654321", charger.getPassword());
        assertEquals(1, events.values("password_check").size());
    }

    @Test
    public void v1ChargerTakesAModeAndANewPassword() {
        // Each firmware generation gets its own mode byte, so a value left over from another run
        // cannot pass.
        modeAndPasswordChangeTakeEffect(SimulatedCharger.v1("AA:00:00:00:00:01", "IBC V1", 3, "123456").putOnAir(), (byte) 7);
    }

    @Test
    public void v2ChargerTakesAModeAndANewPassword() {
        modeAndPasswordChangeTakeEffect(SimulatedCharger.v2("AA:00:00:00:00:02", "IBC V2", 4, "123456").putOnAir(), (byte) 5);
    }

    @Test
    public void v3ChargerTakesAModeAndANewPassword() {
        modeAndPasswordChangeTakeEffect(SimulatedCharger.lb60("AA:00:00:00:00:09", "LB60", "123456").putOnAir(), (byte) 6);
    }
}
