/*
 * Drives an eight-channel charger over the SERVICE_V4 Bluetooth LE service through an injected
 * AppCommandSendInterface: it asks for status and configuration reads, writes a 96-byte
 * configuration block, and runs password checks that disconnect on failure or timeout. Replies
 * come back through praseData, and sendMessage routes them by characteristic UUID either to
 * EventBus password events or to parseStatus/parseConfig. Those two refill eight cached
 * per-channel objects and pass them to every registered DeviceInfoListener.
 * setAppCommandSendInterface must come first: until then reads and writes are dropped and the
 * checks return false. configData is shared state, replaced by each parsed config block and
 * patched by writeSetting before being written back whole.
 */
package com.quavidex.uc80pro.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.deviceinterface.AppCommandSendInterface;
import com.quavidex.charge.deviceinterface.DeviceInteractionInterface;
import com.quavidex.charge.utils.FormatUtils;
import com.quavidex.uc80pro.bean.Uc80proConfigInfo;
import com.quavidex.uc80pro.bean.Uc80proInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import static com.quavidex.uc80pro.ble.Uc80proBleConstant.CHANGE_PASSWORD_V4;
import static com.quavidex.uc80pro.ble.Uc80proBleConstant.CHARGER_CHANNEL_DATA;
import static com.quavidex.uc80pro.ble.Uc80proBleConstant.CHARGER_STATUS;
import static com.quavidex.uc80pro.ble.Uc80proBleConstant.CHECK_PASSWORD_V4;
import static com.quavidex.uc80pro.ble.Uc80proBleConstant.SERVICE_V4;

public class DeviceV4Interaction implements DeviceInteractionInterface {

    private static boolean DEBUG = true;

    private static final String TAG = DeviceV4Interaction.class.getSimpleName();
    /**
     * Every read and write in this class goes to this service; checkPassword names SERVICE_V4
     * directly, which is the same value.
     */
    private final UUID service = Uc80proBleConstant.SERVICE_V4;

    private AppCommandSendInterface appCommandSendInterface;
    /**
     * Five-second watchdog started after a six-byte password is accepted; sendMessage cancels it
     * when a password reply arrives, otherwise it fires and disconnects.
     */
    private Disposable checkPasswordDisposable;
    //目前有8条通道数据，状态数据和配置数据用8个数组分别存放 --- 反馈给外界的数据者是这一批
    private Uc80proInfo[] statusArr = new Uc80proInfo[8];
    /**
     * Entries are created lazily on the first parse and then reused, so listeners get the same
     * array and objects on every report, with updated values.
     */
    private Uc80proConfigInfo[] infoArr = new Uc80proConfigInfo[8];
    /**
     * Always all eight indices, sent with each report so listeners know which channel each array
     * slot holds.
     */
    private int[] posArr = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
    /**
     * 96 bytes of little-endian 16-bit fields, eight per group: cut time at 0, charging current at
     * 16, target volt at 32, cut/trickle current at 48, capacity at 64, four temperature values at
     * 80, then one dv byte per channel at 88.
     */
    private byte[] configData = new byte[96];
    /**
     * Copy-on-write lets listeners be added or removed while a report is iterating over them.
     */
    List<DeviceInfoListener> deviceInfoListener = new CopyOnWriteArrayList<>();

    @Override
    public void getBatteryStatus() {
        // No value is returned here; the reply arrives later through praseData and reaches
        // listeners via parseStatus.
        readData(CHARGER_STATUS);
    }

    @Override
    public void getVoltage() {

    }

    @Override
    public void getCurrent() {

    }

    @Override
    public void getCapacity() {
        readData(CHARGER_CHANNEL_DATA);
    }

    @Override
    public void getBatteryMode() {

    }

    @Override
    public void getBatteryStep() {

    }

    @Override
    public void getErrorStatus() {

    }

    @Override
    public void getPreselectionBatteryMode() {

    }

    @Override
    public void setBatteryPreselectionMode(byte mode) {

    }

    @Override
    public void getEnableBattery() {

    }

    @Override
    public void setBatteryMode(byte mode) {

    }

    @Override
    public void getBatteryModel() {

    }

    @Override
    public void initResend() {

    }

    @Override
    public void setAppCommandSendInterface(AppCommandSendInterface appCommandSendInterface) {
        this.appCommandSendInterface = appCommandSendInterface;
    }

    private void readData(UUID characteristic) {
        // Without a sender the request is silently dropped.
        if (appCommandSendInterface == null) {
            return;
        }
        appCommandSendInterface.readData(service, characteristic);
    }

    private void sendData(byte[] data, UUID characteristic) {
        if (appCommandSendInterface == null) {
            return;
        }
        appCommandSendInterface.writeData(data, service, characteristic);
    }

    @Override
    public boolean checkPassword(byte[] passwordArr) {
        if (appCommandSendInterface == null) {
            return false;
        }
        // Accepted six-byte password: start the watchdog. Rejected: disconnect at once. Accepted
        // with any other length: no watchdog.
        boolean checkPassword = appCommandSendInterface.checkPassword(passwordArr);
        // The device's verdict is fetched by a read 100 ms later; it comes back through praseData
        // to sendMessage. This timer is not kept, so it cannot be cancelled.
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            if (appCommandSendInterface == null) {
                return;
            }
            //读取0xb108获取校验结果
            appCommandSendInterface.readData(SERVICE_V4, CHECK_PASSWORD_V4);
        });
        Log.e(TAG, "checkPassword: " + checkPassword);
        if (checkPassword && passwordArr.length == 6) {

            //密码通过后，把定时器打开，如果5秒内无数据返回，则断开连接
            dispose(checkPasswordDisposable);
            // Any earlier watchdog is disposed first, so at most one disconnect timer is pending.
            checkPasswordDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribe(aLong -> {
                logShow("check timeout");
                if (appCommandSendInterface != null) {
                    appCommandSendInterface.disconnect(true);
                }
            });

        } else if (!checkPassword) {
            appCommandSendInterface.disconnect(true);
        }
        return checkPassword;
    }

    @Override
    public boolean checkChangePassword(String pass) {
        //发送密码校验
        if (appCommandSendInterface == null) {
            return false;
        }
        // Underscores are stripped before the bytes are taken, so "12_34_56" becomes the six bytes
        // of "123456" and the watchdog starts.
        pass = pass.replace("_", "");
        byte[] passwordArr = pass.getBytes();
        // No follow-up read is scheduled here; sendMessage treats a value on CHANGE_PASSWORD_V4
        // the same as a check result.
        boolean checkPassword = appCommandSendInterface.checkChangePassword(passwordArr);
        Log.e(TAG, "checkPassword: " + checkPassword);
        if (checkPassword && passwordArr.length == 6) {

            //密码通过后，把定时器打开，如果5秒无数据返回，则断开连接
            dispose(checkPasswordDisposable);
            checkPasswordDisposable = Observable.timer(5, TimeUnit.SECONDS).subscribe(aLong -> {
                logShow("check timeout");
                appCommandSendInterface.disconnect(true);
            });

        } else if (!checkPassword) {
            appCommandSendInterface.disconnect(true);
        }
        return checkPassword;
    }

    /**
     * channel must be 0 to 7, since configData[88 + 8] is out of range. The whole block is
     * written, so the other channels keep the values from the last parseConfig, or zeros. There is
     * no null check on the sender, so setAppCommandSendInterface must already have been called.
     */
    public void writeSetting(int channel, Uc80proConfigInfo info) {
        int time = info.getCutTime();
        // Low byte first, then high byte; only 16 bits survive. Example: cut time 300 = 0x012C
        // gives 0x2C then 0x01.
        configData[channel * 2] = (byte) time;
        configData[channel * 2 + 1] = (byte) (time >> 8);
        int chargeCurrent = info.getChargingCurrent();
        configData[16 + channel * 2] = (byte) chargeCurrent;
        configData[16 + channel * 2 + 1] = (byte) (chargeCurrent >> 8);
        // The float target volt is truncated to an int before it is split into bytes.
        int targetVolt = (int) info.getTargetVolt();
        configData[32 + channel * 2] = (byte) targetVolt;
        configData[32 + channel * 2 + 1] = (byte) (targetVolt >> 8);
        int battCurrent;
        // The same slot holds cut current for model 1 and trickle current otherwise; parseConfig
        // copies the read value into both fields.
        if (info.getUc80Model() == 1) {
            battCurrent = info.getCutCurrent();
        } else {
            battCurrent = info.getTrickleChargingCurrent();
        }
        configData[48 + channel * 2] = (byte) battCurrent;
        configData[48 + channel * 2 + 1] = (byte) (battCurrent >> 8);
        //修改容量
        int capacity = info.getCapacity();
        configData[64 + channel * 2] = (byte) capacity;
        configData[64 + channel * 2 + 1] = (byte) (capacity >> 8);
        //设置温控
        float temperatureF = info.getTemperature();
        int temp = (int) temperatureF;
        byte highByte = (byte) (temp >> 8);
        byte lowByte = (byte) temp;
        // Temperature slots are shared: channel 0 uses 80, channels 1–2 use 82, channels 3–4 use
        // 84, channel 5 uses 86. Writing channel 4 therefore also changes channel 3's value.
        if (channel == 0) {
            configData[80] = lowByte;//温控低字节
            configData[81] = highByte;//温控高字节
        } else if (channel < 3) {
            configData[82] = lowByte;
            configData[83] = highByte;
        } else if (channel < 5) {
            configData[84] = lowByte;
            configData[85] = highByte;
        } else if (channel == 5) {
            configData[86] = lowByte;
            configData[87] = highByte;
        }
        //6-7通道这里不需要设置温控
        //设置dv
        int dv = info.getDv();
        // Only the low eight bits of dv are kept.
        configData[88 + channel] = (byte) dv;
        Log.e(TAG, "writeSetting: " + FormatUtils.byteArrayToString(configData));
        appCommandSendInterface.writeData(configData, service, CHARGER_CHANNEL_DATA);
    }

    /**
     * 返回值表示数据是否已解析为状态或配置
     */
    private boolean sendMessage(byte[] data, String receiver) {
        // Password replies cancel the watchdog, then post "password_check" if the first byte is 1
        // and "password_error" otherwise. They need at least one byte and return false because
        // they are neither status nor config.
        if (receiver.equalsIgnoreCase(CHECK_PASSWORD_V4.toString()) || receiver.equalsIgnoreCase(CHANGE_PASSWORD_V4.toString())) {
            if (checkPasswordDisposable != null) {
                logShow("checkPasswordDisposable dispose");
                checkPasswordDisposable.dispose();
                checkPasswordDisposable = null;
            }
            if (data[0] == 1) {

                EventBus.getDefault().post(new EventBusMessage("password_check"));
            } else {

                EventBus.getDefault().post(new EventBusMessage("password_error"));
            }
        } else if (CHARGER_STATUS.toString().equalsIgnoreCase(receiver)) {
            //解析状态指令并上报
            parseStatus(data);
            return true;
        } else if (CHARGER_CHANNEL_DATA.toString().equalsIgnoreCase(receiver)) {
            //解析配置指令并上报
            parseConfig(data);
            return true;
        }
        return false;
    }


    /**
     * Layout: bytes 0–7 are per-channel status codes, 8–15 percent, 16–31 voltage in millivolts,
     * 32–47 charging time, and 48–55 four temperature values. Bytes past 56 are ignored.
     */
    private void parseStatus(byte[] data) {
        if (data.length < 56) {
            Log.e(TAG, "data length error not 56, is: " + data.length);
            return;
        }
        for (int i = 0; i < 8; i++) {
            if (statusArr[i] == null) {
                statusArr[i] = new Uc80proInfo();
            }
            Uc80proInfo info = statusArr[i];
            info.setStatus(data[i]);
            info.setStatusStr(getStatusStr(data[i]));
            info.setModel(getModel(data[i]));
            info.setModelName(getModelStr(getModel(data[i])));
            // Example: 0x10, 0x0E gives 0x0E10 = 3600, stored as 3.6.
            info.setChargingVolt(((data[16 + i * 2] & 0xFF) + ((data[16 + i * 2 + 1] & 0xFF) * 256)) / 1000f);
            info.setPercent(data[8 + i]);
            info.setChargingTime(((data[32 + i * 2] & 0xFF) + ((data[32 + i * 2 + 1] & 0xFF) * 256)));
        }
        // Sensor 0 feeds channel 0, sensor 1 channels 1–2, sensor 2 channels 3–4 and sensor 3
        // channel 5. Channels 6 and 7 never get a temperature here.
        for (int i = 0; i < 4; i++) {
            int temperature = (data[48 + i * 2] & 0xFF) + ((data[48 + i * 2 + 1] & 0xFF) * 256);
            if (i == 0) {
                statusArr[0].setTemperature(temperature);
            } else if (i == 1) {
                statusArr[1].setTemperature(temperature);
                statusArr[2].setTemperature(temperature);
            } else if (i == 2) {
                statusArr[3].setTemperature(temperature);
                statusArr[4].setTemperature(temperature);
            } else if (i == 3) {
                statusArr[5].setTemperature(temperature);
            }
        }
        reportDevInfo(posArr, statusArr);
    }

    private void parseConfig(byte[] data) {
        if (data.length < 96) {
            Log.e(TAG, "data length error not 96, is: " + data.length);
            return;
        }
        // The received array is kept as configData, so a later writeSetting edits the device's
        // current values rather than zeros.
        configData = data;
        for (int i = 0; i < 8; i++) {
            if (infoArr[i] == null) {
                infoArr[i] = new Uc80proConfigInfo();
            }
            Uc80proConfigInfo info = infoArr[i];
            info.setCutTime((data[i * 2] & 0xFF) + ((data[i * 2 + 1] & 0xFF) * 256));
            info.setChargingCurrent((data[16 + i * 2] & 0xFF) + ((data[16 + i * 2 + 1] & 0xFF) * 256));
            info.setTargetVolt((data[32 + i * 2] & 0xFF) + ((data[32 + i * 2 + 1] & 0xFF) * 256));
            int temp = (data[48 + i * 2] & 0xFF) + ((data[48 + i * 2 + 1] & 0xFF) * 256);
            info.setCutCurrent(temp);
            info.setTrickleChargingCurrent(temp);
            info.setCapacity((data[64 + i * 2] & 0xFF) + ((data[64 + i * 2 + 1] & 0xFF) * 256));
            // dv is read as a signed byte, unlike the unsigned 16-bit fields above.
            info.setDv(data[88 + i]);
        }
        for (int i = 0; i < 4; i++) {
            int temperature = (data[80 + i * 2] & 0xFF) + ((data[80 + i * 2 + 1] & 0xFF) * 256);
            if (i == 0) {
                infoArr[0].setTemperature(temperature);
            } else if (i == 1) {
                infoArr[1].setTemperature(temperature);
                infoArr[2].setTemperature(temperature);
            } else if (i == 2) {
                infoArr[3].setTemperature(temperature);
                infoArr[4].setTemperature(temperature);
            } else if (i == 3) {
                infoArr[5].setTemperature(temperature);
            }
        }

        reportDevConfigInfo(posArr, infoArr);
    }

    private void dispose(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean praseData(String praseDataUUID, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        String receiver = characteristic.getUuid().toString();
        Log.e(TAG, "praseDataUUID: " + receiver + "; praseData: \n" + byteArrayToString8(data));
        return sendMessage(data, receiver);
    }

    public void addDeviceInfoListener(DeviceInfoListener listener) {
        // Duplicates are not rejected, so a listener added twice is called twice per report.
        deviceInfoListener.add(listener);
    }

    public void removeDeviceInfoListener(DeviceInfoListener listener) {
        deviceInfoListener.remove(listener);
    }

    //这里把接受到的充电器状态数据为0-7回调给外界
    private void reportDevInfo(int[] position, Uc80proInfo[] data) {
        for (DeviceInfoListener listener :
                deviceInfoListener) {
            listener.onDevInfoChange(position, data);
        }
    }

    //这里把接受到的充电器配置数据为0-7回调给外界
    private void reportDevConfigInfo(int[] position, Uc80proConfigInfo[] data) {
        for (DeviceInfoListener listener :
                deviceInfoListener) {
            listener.onDevConfigInfoChange(position, data);

        }
    }

    public interface DeviceInfoListener {
        //这里是状态
        void onDevInfoChange(int[] position, Uc80proInfo[] data);
        //这里是配置
        void onDevConfigInfoChange(int[] position, Uc80proConfigInfo[] data);
    }

    /**
     * Hex dump with eight bytes per line, for example ten bytes give "01 … 08 " then a newline and
     * "09 0a ". Null gives an empty string.
     */
    public static String byteArrayToString8(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i % 8 == 0 && i != 0) {
                builder.append("\n");
            }
            builder.append(String.format("%02x ", data[i]));
        }
        return builder.toString();
    }

    /**
     * Returns without logging while DEBUG is true, so these messages reach Log.e only when DEBUG
     * is false.
     */
    private void logShow(String log) {
        if (DEBUG) {
            return;
        }
        Log.e(TAG, log);
    }

    /**
     * Status codes 1–4 or 6 map to model 1, 11–16 to 2 and 21–26 to 3. Codes 0, 20 and any others
     * give -1, which getModelStr turns into an empty name.
     */
    private int getModel(byte value) {
        if ((value >= 1 && value <= 4) || value == 6) {
            return 1;
        } else if (value >= 11 && value <= 16) {
            return 2;
        } else if (value >= 21 && value <= 26) {
            return 3;
        } else {
            return -1;
        }
    }

    private String getModelStr(int value) {
        if (value == 1) {
            return "NiMH";
        } else if (value == 2) {
            return "Li_ion";
        } else if (value == 3) {
            return "LiFePO4";
        } else {
            return "";
        }
    }

    /**
     * Codes fall into the same three model ranges as getModel, with 0 meaning no battery and 20
     * detection. Unlisted codes give an empty string.
     */
    private String getStatusStr(byte value) {
        if (value == 0) {
            return "no battery";
        } else if (value == 1) {
            return "pre-charging";
        } else if (value == 2) {
            return "fast-charging";
        } else if (value == 3) {
            return "trickle-charging";
        } else if (value == 4) {
            return "error";
        } else if (value == 6) {
            return "TEMP too high";
        } else if (value == 11) {
            return "pre-charging";
        } else if (value == 12) {
            return "CC-charging";
        } else if (value == 13) {
            return "CV-charging";
        } else if (value == 14) {
            return "full";
        } else if (value == 15) {
            return "error";
        } else if (value == 16) {
            return "TEMP too high";
        } else if (value == 20) {
            return "detect state";
        } else if (value == 21) {
            return "pre-charging";
        } else if (value == 22) {
            return "CC-charging";
        } else if (value == 23) {
            return "CV-charging";
        } else if (value == 24) {
            return "full";
        } else if (value == 25) {
            return "error";
        } else if (value == 26) {
            return "TEMP too high";
        } else {
            return "";
        }
    }
}
