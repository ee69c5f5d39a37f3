/*
 * Checks the device database layer against one fixed address. Repeated inserts keep the first
 * firmware and a single device row. Name, model and password updates read back, and deleting a
 * device clears only its password and history flag. The tests also cover the label built from
 * name, model and firmware, the switcher preset list, and the UC80 Pro per-slot configs, keyed by
 * address and two numbers.
 */
package com.quavidex.charge.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.quavidex.charge.bean.DeviceBean;
import com.quavidex.charge.bean.SwitcherBean;
import com.quavidex.uc80pro.bean.Uc80proConfigInfo;
import com.quavidex.uc80pro.db.ConfigSaveBean;
import com.quavidex.uc80pro.db.ConfigSaveDbManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private final DaoSessionManager dao = DaoSessionManager.getInstance();

    @Test
    public void keepsTheFirmwareAChargerWasFirstSeenWith() {
        dao.insertHistory(MAC, "IBC Charger", "V1");
        // The second insert neither replaces the firmware nor adds a row, and without updateModel
        // the model reads -1.
        dao.insertHistory(MAC, "IBC Charger", "V2");
        assertEquals("V1", dao.queryFirmVersion(MAC));
        assertEquals(-1, dao.queryModel(MAC));
        assertEquals(1, dao.queryDevices().size());
    }

    @Test
    public void storesModelNameAndPasswordAndDeleteClearsUserData() {
        dao.insertHistory(MAC, "IBC Charger", "V2");
        dao.updateName(MAC, "Garage");
        dao.updateModel(MAC, 4);
        dao.updatePassword(MAC, "123456");
        dao.updateHistoryDevice(MAC, true);
        assertEquals("Garage", dao.queryName(MAC));
        assertEquals(4, dao.queryModel(MAC));
        assertEquals("123456", dao.queryPassword(MAC));
        assertTrue(dao.queryDevice(MAC).get(0).isHistoryDevice());

        // Deletion keeps the row: the password becomes empty and the history flag false, while
        // name, model and firmware stay.
        dao.deleteDevice(MAC);
        DeviceBean left = dao.queryDevice(MAC).get(0);
        assertEquals("", left.getPassword());
        assertFalse(left.isHistoryDevice());
        assertEquals("IBC Charger", dao.queryName(MAC));
        assertEquals(4, dao.queryModel(MAC));
        assertEquals("V2", dao.queryFirmVersion(MAC));
    }

    @Test
    public void deviceNameAndModelFollowsTheModel() {
        dao.insertHistory(MAC, "IBC Charger", "V1.2");
        dao.updateName(MAC, "Bay");
        dao.updateModel(MAC, 3);
        // Model 3 appends the firmware after an underscore, giving "Bay_V1.2"; model 6 gives the
        // name alone.
        assertEquals("Bay_V1.2", dao.getDeviceNameAndModel(MAC));
        dao.updateModel(MAC, 6);
        assertEquals("Bay", dao.getDeviceNameAndModel(MAC));
        dao.updateName(MAC, "");
        dao.updateModel(MAC, -1);
        // With an empty name and model -1 the label falls back to "IBT1 Tester".
        assertEquals("IBT1 Tester", dao.getDeviceNameAndModel(MAC));
    }

    @Test
    public void switcherPresetsAreInsertedAndListed() {
        SwitcherDaoManager switchers = SwitcherDaoManager.getInstance();
        // The count is taken first because the list may already hold presets; the new one must
        // come back last.
        int before = switchers.querySwitchers().size();
        switchers.insertSwitcher(new SwitcherBean(40, "Cycle mode save 9", 2, 0, 1, 5, 6, 7, 1, 2, 3));
        List<SwitcherBean> all = switchers.querySwitchers();
        assertEquals(before + 1, all.size());
        SwitcherBean back = all.get(all.size() - 1);
        assertEquals("Cycle mode save 9", back.getName());
        // Three fields read back as the second, seventh and last constructor arguments, 2, 6 and
        // 3.
        assertEquals(2, back.getBatt1());
        assertEquals(6, back.getBattHr2());
        assertEquals(3, back.getBattMode3());
    }

    @Test
    public void uc80ProSlotConfigIsStoredAndReloaded() {
        Uc80proConfigInfo info = new Uc80proConfigInfo(5, 2);
        info.setSize("AA");
        info.setCapacity(2500);
        info.setTargetVolt(1.48f);
        ConfigSaveDbManager.getInstance().insertConfig(new ConfigSaveBean(MAC, 5, 3, info));
        // Stored under address, 5 and 3; the same address with 5 and 4 returns null below because
        // nothing was saved there.
        Uc80proConfigInfo back = ConfigSaveDbManager.getInstance().queryConfig(MAC, 5, 3).getUc80proConfigInfo();
        assertEquals("AA", back.getSize());
        assertEquals(2500, back.getCapacity());
        // A delta of 0 demands the exact float 1.48f back.
        assertEquals(1.48f, back.getTargetVolt(), 0f);
        assertEquals(null, ConfigSaveDbManager.getInstance().queryConfig(MAC, 5, 4));
    }
}
