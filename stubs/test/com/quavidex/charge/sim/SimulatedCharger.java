/*
 * Stands in for the chargers themselves (the devices, not their firmware): a simulated Bluetooth LE
 * charger that plugs into Robolectric's Bluetooth shadows. It advertises like the real one, serves
 * its GATT table to a gatt the app connects, answers what the app writes and pushes live values
 * about every second on the main Looper (Robolectric's clock drives it). One subclass per protocol:
 * V1, V2, LB60 (V3), UC80 Pro (V4) and the "337" IBT tester.
 */
package com.quavidex.charge.sim;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

public abstract class SimulatedCharger {

    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final int R = BluetoothGattCharacteristic.PROPERTY_READ;
    static final int W = BluetoothGattCharacteristic.PROPERTY_WRITE;
    static final int N = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
    static final byte[] OK = {1};
    static final byte[] NO = {0};

    /** Models 1-5 (advertises 0x1818, service F501). */
    public static SimulatedCharger v1(String mac, String name, int model, String password) {
        return new V1Charger(mac, name, model, password);
    }

    /** Models 1-7 (advertises 0xFFF0, service FFF0, DeviceCommand frames). */
    public static SimulatedCharger v2(String mac, String name, int model, String password) {
        return new V2Charger(mac, name, model, password);
    }

    /** Model 9 "LB60" (advertises 0xFFF0 and manufacturer id 9, service A10A). */
    public static SimulatedCharger lb60(String mac, String name, String password) {
        return new Lb60Charger(mac, name, password);
    }

    /** Model 11 "UC80 Pro" (advertises 0xFFF0 and manufacturer id 11, service A10A). */
    public static SimulatedCharger uc80Pro(String mac, String name, String password) {
        return new Uc80ProCharger(mac, name, password);
    }

    /** The "337" IBT battery tester (advertises 0x1818, service F601 only); id is its free-form device ID. */
    public static SimulatedCharger tester(String mac, String name, String id) {
        return new IbtTester(mac, name, id);
    }

    final String mac;
    final String name;
    final int model;
    String password;
    int ticks;

    private final BluetoothGattService service;
    private final int advertisedUuid;
    private final int companyId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BluetoothGatt> pending = new ArrayList<>();
    private ScanResult scanResult;
    private volatile boolean onAir;
    private volatile BluetoothGatt link;
    private volatile Link linkCallback;
    private volatile int mtu = 23;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!linkAlive()) {
                return;
            }
            synchronized (SimulatedCharger.this) {
                ticks++;
                tick();
            }
            handler.postDelayed(this, 1000);
        }
    };

    SimulatedCharger(String mac, String name, int model, String password, UUID service,
                     int advertisedUuid, int companyId) {
        this.mac = mac;
        this.name = name;
        this.model = model;
        this.password = password;
        this.service = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        this.advertisedUuid = advertisedUuid;
        this.companyId = companyId;
    }

    /** Adds a characteristic; a notifiable one gets its CCCD (0x2902). */
    final void add(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & N) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        service.addCharacteristic(c);
    }

    /** The value a read of this characteristic returns now (a fresh array), or null for "unchanged". */
    abstract byte[] value(UUID characteristic);

    /** The app wrote this value. */
    abstract void write(UUID characteristic, byte[] value);

    /** About every second while a link is up: move on and push the live values. */
    abstract void tick();

    // ---------------------------------------------------------------- API for tests and the runner

    /** Starts advertising and accepting connections. Several chargers may be on air at once. */
    public SimulatedCharger putOnAir() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::onNewGatt);
        ScanResult advertising = null;
        List<BluetoothGatt> waiting;
        synchronized (this) {
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                byte[] v = value(c.getUuid());
                if (c.getValue() == null || v != null) {
                    c.setValue(v != null ? v : new byte[]{0});
                }
            }
            onAir = true;
            if (scanResult == null) {
                scanResult = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), -60,
                        SystemClock.elapsedRealtimeNanos());
                scanner().addScanResult(scanResult);
                advertising = scanResult;
            }
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        if (advertising != null) {
            // a scan that is running sees it now; a later startScan gets it from the shadow scanner
            for (ScanCallback callback : scanner().getScanCallbacks()) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertising);
            }
        }
        for (BluetoothGatt gatt : waiting) {
            connect(gatt);
        }
        return this;
    }

    /** Stops advertising and refuses new connections; a link that is up stays up. */
    public synchronized void takeOffAir() {
        onAir = false;
        if (scanResult != null) {
            Set<ScanResult> results = ReflectionHelpers.getField(scanner(), "scanResults");
            results.remove(scanResult);
            scanResult = null;
        }
    }

    /** Out of range: off air, and a link that is up drops (the app sees STATE_DISCONNECTED). */
    public void lose() {
        takeOffAir();
        BluetoothGatt gatt = link;
        if (gatt != null) {
            ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
            shadowGatt.notifyDisconnection(mac);
        }
    }

    public boolean isOnAir() {
        return onAir;
    }

    /** True while a gatt of the app is connected to this charger. */
    public boolean isConnected() {
        return linkAlive();
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    /** The model number the charger reports (V1 F50D, V2 0x27); 9, 11 and -3 for LB60, UC80 Pro and the tester. */
    public int getModel() {
        return model;
    }

    /** The current password; the tester's device ID. */
    public synchronized String getPassword() {
        return password;
    }

    /** The charge mode (V1, V2, LB60); -1 for the UC80 Pro and the tester. */
    public int getMode() {
        return -1;
    }

    /** LB60: the 8 profile bytes last written to B106, or null. */
    public byte[] getProfile() {
        return null;
    }

    /** UC80 Pro: the 96-byte slot configuration (B102) as kept now, or null for the others. */
    public byte[] getSlotConfig() {
        return null;
    }

    /** Tester: the percentage view mode (F606); -1 for the chargers. */
    public int getViewMode() {
        return -1;
    }

    // ---------------------------------------------------------------- helpers for the protocols

    /** Sends a notification (after what is running now), if the app enabled it through the CCCD. */
    final void notify(UUID characteristic, byte[] value) {
        if (value == null) {
            return;
        }
        byte[] copy = value.clone();
        handler.post(() -> deliver(characteristic, copy));
    }

    final void notifyValue(UUID characteristic) {
        notify(characteristic, value(characteristic));
    }

    /** A password check: [1] when the written text is the password, else [0]. */
    final byte[] check(byte[] written) {
        return new String(written, StandardCharsets.US_ASCII).equals(password) ? OK : NO;
    }

    /** A password change: old password in [0, at), the new one after `skip` more bytes. */
    final byte[] change(byte[] written, int at, int skip) {
        String s = new String(written, StandardCharsets.US_ASCII);
        if (at < 0 || at + skip > s.length() || !s.substring(0, at).equals(password)) {
            return NO;
        }
        password = s.substring(at + skip);
        return OK;
    }

    static byte[] le16(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- air and link

    private byte[] advertisement() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] head = {2, 0x01, 0x06, 3, 0x03, (byte) advertisedUuid, (byte) (advertisedUuid >> 8)};
        byte[] maker = companyId < 0 ? new byte[0]
                : new byte[]{4, (byte) 0xFF, (byte) companyId, (byte) (companyId >> 8), (byte) model};
        return concat(head, maker, new byte[]{(byte) (nameBytes.length + 1), 0x09}, nameBytes);
    }

    private static ShadowBluetoothLeScanner scanner() {
        return Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
    }

    /** connectGatt to this MAC: serve the table, see every write, then connect once connectGatt returned. */
    private void onNewGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        shadowGatt.setGattCallback(new Link(shadowGatt.getGattCallback()));
        shadowGatt.addDiscoverableService(service);
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            if ((c.getProperties() & N) != 0) {
                shadowGatt.allowCharacteristicNotification(c);
            }
        }
        handler.post(() -> {
            boolean inRange;
            synchronized (this) {
                inRange = onAir;
                if (!inRange) {
                    pending.add(gatt);
                }
            }
            if (inRange) {
                connect(gatt);
                return;
            }
            // as a phone does: a direct connect to a device out of range fails after 30 s
            handler.postDelayed(() -> {
                synchronized (this) {
                    if (!pending.remove(gatt) || shadowGatt.isClosed()) {
                        return;
                    }
                }
                shadowGatt.getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
            }, 30000);
        });
    }

    private void connect(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        if (!shadowGatt.isClosed()) {
            shadowGatt.notifyConnection(mac);
        }
    }

    private boolean linkAlive() {
        BluetoothGatt gatt = link;
        if (gatt == null) {
            return false;
        }
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        if (shadowGatt.isConnected() && !shadowGatt.isClosed()) {
            return true;
        }
        linkDown(gatt);
        return false;
    }

    private synchronized void linkUp(BluetoothGatt gatt, Link callback) {
        link = gatt;
        linkCallback = callback;
        mtu = 23;
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            for (BluetoothGattDescriptor d : c.getDescriptors()) {
                d.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    private synchronized void linkDown(BluetoothGatt gatt) {
        if (gatt == link) {
            link = null;
            linkCallback = null;
            handler.removeCallbacks(tick);
        }
    }

    private void deliver(UUID uuid, byte[] value) {
        BluetoothGatt gatt = link;
        Link callback = linkCallback;
        BluetoothGattCharacteristic c = service.getCharacteristic(uuid);
        if (!linkAlive() || callback == null || c == null) {
            return;
        }
        BluetoothGattDescriptor cccd = c.getDescriptor(CCCD);
        byte[] enabled = cccd == null ? null : cccd.getValue();
        if (enabled == null || enabled.length == 0 || enabled[0] == 0) {
            return;
        }
        // a notification carries at most MTU - 3 bytes
        byte[] v = value.length > mtu - 3 ? Arrays.copyOf(value, mtu - 3) : value;
        c.setValue(v);
        callback.app.onCharacteristicChanged(gatt, c, v);
    }

    /** Sits between the shadow gatt and the app's callback: the charger's side of the link. */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                linkUp(gatt, this);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                linkDown(gatt);
            }
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            byte[] written = c.getValue();
            if (status == BluetoothGatt.GATT_SUCCESS && gatt == link && written != null) {
                synchronized (SimulatedCharger.this) {
                    write(c.getUuid(), written.clone());
                }
            }
            app.onCharacteristicWrite(gatt, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value, int status) {
            byte[] now;
            synchronized (SimulatedCharger.this) {
                now = value(c.getUuid());
            }
            if (now != null) {
                c.setValue(now);
                value = now;
            }
            app.onCharacteristicRead(gatt, c, value, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && gatt == link) {
                SimulatedCharger.this.mtu = mtu;
            }
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(gatt, d, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor d, int status, byte[] value) {
            app.onDescriptorRead(gatt, d, status, value);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            app.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            app.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            app.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            app.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
            app.onConnectionUpdated(gatt, interval, latency, timeout, status);
        }
    }
}
