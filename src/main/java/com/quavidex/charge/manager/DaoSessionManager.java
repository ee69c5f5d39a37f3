/*
 * Keeps one greenDAO session for the whole process over the "device.db" database. It offers
 * lookups and edits of DeviceBean rows keyed by mac, plus removal of TestDevice rows. initGreenDao
 * must run first, and until then each query returns an empty or -1 default and each write does
 * nothing. Lookups and updates act on the first row matching the mac, and getDeviceNameAndModel
 * combines the name, model and firmware lookups into one display label.
 */
package com.quavidex.charge.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.quavidex.charge.bean.DeviceBean;
import com.quavidex.charge.bean.TestDevice;
import com.quavidex.prouser.greendao.DaoMaster;
import com.quavidex.prouser.greendao.DaoSession;
import com.quavidex.prouser.greendao.DeviceBeanDao;
import com.quavidex.prouser.greendao.TestDeviceDao;

import java.util.ArrayList;
import java.util.List;

public class DaoSessionManager {

    /**
     * Created lazily by getInstance on first use and reused after that.
     */
    private static volatile DaoSessionManager instance;

    /**
     * Null until initGreenDao runs, and each method checks it before touching the database.
     */
    private DaoSession daoSession;

    public static DaoSessionManager getInstance() {
        if (instance == null) {
            instance = new DaoSessionManager();
        }
        return instance;
    }

    public void initGreenDao(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "device.db");
        // Opens the database for writing, creating it if needed, and builds the session that every
        // other method uses.
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * 查询所有历史记录
     */
    public List<DeviceBean> queryDevices() {
        if (daoSession == null) return new ArrayList<>();
        // Returns every DeviceBean row, whatever its history flag.
        return daoSession.loadAll(DeviceBean.class);
    }

    /**
     * 只查询mac地址
     */
    public List<DeviceBean> queryDevice(String mac) {
        if (daoSession == null) return new ArrayList<>();
        // The mac is bound as a query parameter after the WHERE clause, so a mac containing quotes
        // is matched literally.
        return daoSession.queryRaw(DeviceBean.class, "where mac = ?", mac);
    }

    /**
     * 查询设备名称
     */
    public String queryName(String mac) {
        logShow("mac: " + mac);
        // Without a session this returns an empty string, but with a session and no row or a blank
        // name it returns the "IBC Charger" default instead.
        if (daoSession == null) return "";
        List<DeviceBean> deviceBeans = daoSession.queryRaw(DeviceBean.class, "where mac = ?", mac);
        logShow("deviceBeans: " + deviceBeans.size());
        if (deviceBeans.size() == 0 || TextUtils.isEmpty(deviceBeans.get(0).getName())) {
            return "IBC Charger";
        }
        return deviceBeans.get(0).getName();
    }

    /**
     * Uses the same lookup as queryName with a different fallback label, and getDeviceNameAndModel
     * calls it when the model is not one it handles.
     */
    public String queryTestName(String mac) {
        logShow("queryTestNamemac: " + mac);
        if (daoSession == null) return "";
        List<DeviceBean> deviceBeans = daoSession.queryRaw(DeviceBean.class, "where mac = ?", mac);
        logShow("queryTestNamedeviceBeans: " + deviceBeans.size());
        if (deviceBeans.size() == 0 || TextUtils.isEmpty(deviceBeans.get(0).getName())) {
            return "IBT1 Tester";
        }
        return deviceBeans.get(0).getName();
    }

    /**
     * 查询设备型号
     */
    public int queryModel(String mac) {
        if (daoSession == null) return -1;
        List<DeviceBean> deviceBeans = daoSession.queryRaw(DeviceBean.class, "where mac = ?", mac);
        // A value of -1 covers both an uninitialized session and a missing row, and it is also the
        // model insertHistory stores, so callers cannot tell these cases apart.
        if (deviceBeans.size() == 0) return -1;
        return deviceBeans.get(0).getDeviceModel();
    }

    /**
     * 查询密码
     */
    public String queryPassword(String mac) {
        if (daoSession == null) return "";
        List<DeviceBean> deviceBeans = daoSession.queryRaw(DeviceBean.class, "where mac = ?", mac);
        if (deviceBeans.size() == 0) return "";
        // May return the empty password that insertHistory and deleteDevice store.
        return deviceBeans.get(0).getPassword();
    }

    /**
     * 查询固件版本
     */
    public String queryFirmVersion(String mac) {
        if (daoSession == null) return "";
        List<DeviceBean> deviceBeans = daoSession.queryRaw(DeviceBean.class, "where mac = ?", mac);
        if (deviceBeans.size() == 0) return "";
        return deviceBeans.get(0).getFirmVersion();
    }

    /**
     * 添加设备记录
     */
    public void insertHistory(String mac, String name, String firmVersion) {
        if (daoSession == null) return;
        // An existing row for this mac is left unchanged, so a later call with a new firmVersion
        // does not update it.
        if (queryDevice(mac).size() != 0) return;
        DeviceBeanDao deviceBeanDao = daoSession.getDeviceBeanDao();

        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setMac(mac);
        // A new row starts with an empty name and model -1. Until updateName and updateModel run,
        // queryName returns the default label and getDeviceNameAndModel takes its default branch.
        deviceBean.setName("");
        deviceBean.setPassword("");
        deviceBean.setDeviceModel(-1);
        deviceBean.setHistoryDevice(false);
        deviceBean.setFirmVersion(firmVersion);
        deviceBeanDao.insert(deviceBean);
    }

    /**
     * 更新设备名称
     */
    public void updateName(String mac, String name) {
        if (daoSession == null) return;
        // Changes only the first row for the mac, and an unknown mac is ignored rather than
        // inserted. The other update methods follow the same pattern.
        List<DeviceBean> deviceBeans = daoSession.queryRaw(DeviceBean.class, "where mac = ?", mac);
        if (deviceBeans.size() == 0) return;
        DeviceBean deviceBean = deviceBeans.get(0);
        deviceBean.setName(name);
        daoSession.update(deviceBean);
    }

    /**
     * 更新密码
     */
    public void updatePassword(String mac, String password) {
        if (daoSession == null) return;
        List<DeviceBean> deviceBeans = daoSession.queryRaw(DeviceBean.class, "where mac = ?", mac);
        if (deviceBeans.size() == 0) return;
        DeviceBean deviceBean = deviceBeans.get(0);
        deviceBean.setPassword(password);
        daoSession.update(deviceBean);
    }

    /**
     * 更新型号
     */
    public void updateModel(String mac, int deviceModel) {
        if (daoSession == null) return;
        List<DeviceBean> deviceBeans = daoSession.queryRaw(DeviceBean.class, "where mac = ?", mac);
        if (deviceBeans.size() == 0) return;
        DeviceBean deviceBean = deviceBeans.get(0);
        deviceBean.setDeviceModel(deviceModel);
        daoSession.update(deviceBean);
    }

    /**
     * 更新历史连接
     */
    public void updateHistoryDevice(String mac, boolean historyDevice) {
        if (daoSession == null) return;
        List<DeviceBean> deviceBeans = daoSession.queryRaw(DeviceBean.class, "where mac = ?", mac);
        if (deviceBeans.size() == 0) return;
        DeviceBean deviceBean = deviceBeans.get(0);
        deviceBean.setHistoryDevice(historyDevice);
        daoSession.update(deviceBean);
    }

    public void deleteDevice(String mac) {
        if (daoSession == null) return;
        List<DeviceBean> deviceBeans = daoSession.queryRaw(DeviceBean.class, "where mac = ?", mac);
        if (deviceBeans.size() == 0) return;
        // Clears the name, password and history flag but keeps the row along with its model and
        // firmware. insertHistory therefore still treats the mac as known, and queryName falls
        // back to the default.
        DeviceBean deviceBean = deviceBeans.get(0);
        deviceBean.setPassword("");
        deviceBean.setName("");
        deviceBean.setHistoryDevice(false);
        daoSession.update(deviceBean);
    }

    public String getDeviceNameAndModel(String mac) {
        String name = queryName(mac);
        int deviceModel = queryModel(mac);

        String replaceName;
        // Models 1 to 4 append the firmware, so model 2 with name "Alpha" and firmware "1.0" gives
        // "Alpha_1.0", and a blank name gives "IBC Charger_1.0". Models 5 and 6 use the name
        // alone. Any other value, including -1, goes to queryTestName, so an unnamed device shows
        // "IBT1 Tester".
        switch (deviceModel) {
            case 1: {
                replaceName = name + "_" + queryFirmVersion(mac);
                break;
            }
            case 2: {
                replaceName = name + "_" + queryFirmVersion(mac);
                break;
            }
            case 3: {
                replaceName = name + "_" + queryFirmVersion(mac);
                break;
            }
            case 4: {
                replaceName = name + "_" + queryFirmVersion(mac);
                break;
            }
            case 5:
            case 6: {
                replaceName = name;
                break;
            }
            default: {
                replaceName = queryTestName(mac);
                break;
            }
        }
        return replaceName;
    }

    public DaoSession getDaoSession() {
        // Null before initGreenDao runs, so callers must check it.
        return daoSession;
    }

    private static final String TAG = "DaoSessionManager";

    private void logShow(String msg) {
        // Logs at error level under the "DaoSessionManager" tag.
        Log.e(TAG, msg);
    }

    /**
     * 删除测试设备
     */
    public void deleteTestDevice(String mac) {
        if (daoSession == null) return;

        TestDeviceDao testDeviceDao = daoSession.getTestDeviceDao();
        // Unlike deleteDevice, this removes every matching TestDevice row outright instead of
        // clearing its fields.
        List<TestDevice> deviceBeans = daoSession.queryRaw(TestDevice.class, "where mac = ?", mac);
        for (TestDevice obj : deviceBeans) {
            testDeviceDao.delete(obj);
        }
    }
}
