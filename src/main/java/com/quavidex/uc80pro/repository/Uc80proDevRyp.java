/*
 * Keeps one shared copy of the state of eight charger slots, indexed 0 to 7: a status object, a
 * config object and a rolling voltage history for each slot. The single instance loads each slot's
 * config from the database when it is created. After init it listens to the BLE interaction, whose
 * callbacks copy incoming fields into the existing objects and post the changed slot indices on
 * two LiveData fields. saveConfigToDev applies a user edit locally first and then writes it to the
 * device when one is attached. init must run after a connection for device updates to arrive, and
 * onClear detaches the listener.
 */
package com.quavidex.uc80pro.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.quavidex.charge.manager.BleManager;
import com.quavidex.uc80pro.bean.Uc80proConfigInfo;
import com.quavidex.uc80pro.bean.Uc80proInfo;
import com.quavidex.uc80pro.ble.DeviceV4Interaction;
import com.quavidex.uc80pro.db.ConfigDefaultBean;
import com.quavidex.uc80pro.db.ConfigSaveDbManager;
import com.quavidex.uc80pro.utils.Uc80proConstant;

import java.util.ArrayList;
import java.util.List;

public class Uc80proDevRyp {

    private static final String TAG = Uc80proDevRyp.class.getSimpleName();
    /**
     * This is a plain array, not LiveData; a change to an entry is announced by posting its index
     * on statusUpdatePosLd.
     */
    public Uc80proInfo[] statusLd = new Uc80proInfo[8];
    public MutableLiveData<int[]> statusUpdatePosLd = new MutableLiveData<>();
    public Uc80proConfigInfo[] infoArr = new Uc80proConfigInfo[8];
    public MutableLiveData<Integer> configUpdatePosLd = new MutableLiveData<>();
    /**
     * Each list stays null until the slot's first voltage reading, then holds at most the latest
     * 40 readings, oldest first.
     */
    public List<Float>[] voltArr = new List[8];

    DeviceV4Interaction uc80proInteraction;
    public ConfigSaveDbManager configSaveDbManager;

    private volatile static Uc80proDevRyp instance;

    /**
     * Double-checked locking on a volatile field, so the constructor and its database reads run
     * once even if threads race here.
     */
    public static Uc80proDevRyp getInstance() {
        if (instance == null) {
            synchronized (Uc80proDevRyp.class) {
                if (instance == null) {
                    instance = new Uc80proDevRyp();
                }
            }
        }
        return instance;
    }

    private Uc80proDevRyp() {
        onCreate();
    }

    /**
     * Each value in status is a slot index into both the local arrays and the arrays passed in, so
     * it must lie in 0 to 7.
     */
    private DeviceV4Interaction.DeviceInfoListener deviceInfoListener = new DeviceV4Interaction.DeviceInfoListener() {
        @Override
        public void onDevInfoChange(int[] status, Uc80proInfo[] uc80proInfoArr) {
            for (int j = 0; j < status.length; j++) {
                // Fields are copied into the existing objects rather than replacing them, so
                // anyone holding statusLd[pos] sees the new values.
                updateStatus(status[j], uc80proInfoArr[status[j]]);
                updateVoltage(status[j], uc80proInfoArr[status[j]]);
                statusUpdatePosLd.postValue(status);
            }
            for (int j = 0; j < status.length; j++) {
                // Only a change of model touches the config, so config observers are not signalled
                // for every status packet.
                if (infoArr[status[j]].getUc80Model() != uc80proInfoArr[status[j]].getModel()) {
                    infoArr[status[j]].setUc80Model(uc80proInfoArr[status[j]].getModel());
                    configUpdatePosLd.postValue(status[j]);
                }
            }
        }

        @Override
        public void onDevConfigInfoChange(int[] status, Uc80proConfigInfo[] uc80proConfigInfoArr) {
            for (int j = 0; j < status.length; j++) {
                updateConfig(status[j], uc80proConfigInfoArr[status[j]]);
                configUpdatePosLd.postValue(status[j]);
            }
            for (int j = 0; j < status.length; j++) {
                // Charging current and capacity are mirrored from config into status so the status
                // screen can show them.
                statusLd[status[j]].setChargingCurrent(uc80proConfigInfoArr[status[j]].getChargingCurrent());
                statusLd[status[j]].setChargingCapacity(uc80proConfigInfoArr[status[j]].getCapacity());
            }
            Log.e(TAG, "onDevConfigInfoChange");
            statusUpdatePosLd.postValue(status);
        }
    };

    /**
     * Reruns onCreate, so slot configs are reloaded for the MAC connected now. Entries are
     * replaced but the arrays stay the same objects, so view models holding the arrays see the new
     * entries, while references to old entries go stale. If the interaction is still null, no
     * listener is added and init must be called again.
     */
    public void init() {
        onCreate();
        uc80proInteraction = BleManager.getInstance().getUc80proInteraction();
        if (uc80proInteraction == null) return;
        uc80proInteraction.addDeviceInfoListener(deviceInfoListener);
    }

    /**
     * Dropping the reference makes later saveConfigToDev calls change only local state; a second
     * call returns at the null check.
     */
    private void unInit() {
        if (uc80proInteraction == null) return;
        uc80proInteraction.removeDeviceInfoListener(deviceInfoListener);
        uc80proInteraction = null;
    }

    public void onClear() {
        unInit();
    }

    private void onCreate() {
        configSaveDbManager = ConfigSaveDbManager.getInstance();
        // With no connected MAC the test MAC is used as the database key, so configs saved under
        // it are loaded.
        String mac = BleManager.getInstance().getConnectMac();
        if (mac == null) {
            mac = Uc80proConstant.TEST_MAC;
        }
        for (int i = 0; i < 8; i++) {
            // 状态信息初始化
            statusLd[i] = new Uc80proInfo();

            // 配置信息初始化
            ConfigDefaultBean configDefaultBean = configSaveDbManager.queryConfigDefault(mac, i);
            // With no saved row the slot gets a default config built from its index; a saved row
            // also sets the status charge type from its size.
            if (configDefaultBean == null) {
                infoArr[i] = new Uc80proConfigInfo(i);
            } else {
                infoArr[i] = configDefaultBean.getUc80proConfigInfo();
                statusLd[i].setChargeType(infoArr[i].getSize());
            }
        }
    }

    public void saveConfigToDev(int pos, Uc80proConfigInfo uc80proConfigInfo) {
        // Size and discharge are copied here because updateConfig does not include them.
        infoArr[pos].setSize(uc80proConfigInfo.getSize());
        infoArr[pos].setDischarge(uc80proConfigInfo.getDischarge());
        updateConfig(pos, uc80proConfigInfo);
        configUpdatePosLd.postValue(pos);

        statusLd[pos].setChargeType(uc80proConfigInfo.getSize());
        statusLd[pos].setChargingCurrent(uc80proConfigInfo.getChargingCurrent());
        statusLd[pos].setChargingCapacity(uc80proConfigInfo.getCapacity());
        statusUpdatePosLd.postValue(new int[]{pos});

        // Local state is already updated, so with no device attached the edit still shows in the
        // UI but is not written.
        if (uc80proInteraction == null) {
            return;
        }
        uc80proInteraction.writeSetting(pos, uc80proConfigInfo);
    }

    private void updateStatus(int pos, Uc80proInfo uc80proInfo) {
        statusLd[pos].setStatus(uc80proInfo.getStatus());
        statusLd[pos].setStatusStr(uc80proInfo.getStatusStr());
        statusLd[pos].setModel(uc80proInfo.getModel());
        statusLd[pos].setModelName(uc80proInfo.getModelName());
        statusLd[pos].setChargingVolt(uc80proInfo.getChargingVolt());
        statusLd[pos].setPercent(uc80proInfo.getPercent());
        statusLd[pos].setChargingTime(uc80proInfo.getChargingTime());
        statusLd[pos].setTemperature(uc80proInfo.getTemperature());

    }

    private void updateConfig(int pos, Uc80proConfigInfo uc80proConfigInfo) {
        infoArr[pos].setCapacity(uc80proConfigInfo.getCapacity());
        infoArr[pos].setChargingCurrent(uc80proConfigInfo.getChargingCurrent());
        infoArr[pos].setCutCurrent(uc80proConfigInfo.getCutCurrent());
        infoArr[pos].setTrickleChargingCurrent(uc80proConfigInfo.getTrickleChargingCurrent());
        infoArr[pos].setDv(uc80proConfigInfo.getDv());
        infoArr[pos].setTargetVolt(uc80proConfigInfo.getTargetVolt());
        infoArr[pos].setTemperature(uc80proConfigInfo.getTemperature());
        infoArr[pos].setCutTime(uc80proConfigInfo.getCutTime());
    }

    /**
     * Keeps a sliding window of the last 40 readings: the 41st reading grows the list to 41 and
     * remove(0) drops the oldest, bringing it back to 40.
     */
    private void updateVoltage(int pos, Uc80proInfo uc80proInfo) {
        float volt = uc80proInfo.getChargingVolt();
        if (voltArr[pos] == null) {
            voltArr[pos] = new ArrayList<>(40);
        }
        voltArr[pos].add(volt);
        if (voltArr[pos].size() > 40) {
            voltArr[pos].remove(0);
        }
    }
}
