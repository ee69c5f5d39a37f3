package com.quavidex.charge.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.quavidex.charge.ble.BleApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Stand-in for the phone that hosts the app under Robolectric: Bluetooth and location switched on,
 * runtime permissions granted when asked, the services the app starts created as Android would,
 * and one clock that drives both the main looper and RxJava's timers.
 */
public final class Phone {
    private static TestScheduler clock;

    private Phone() {
    }

    /**
     * Switches Bluetooth and location on, grants the permissions the app asks for and puts
     * RxJava's timers on the phone's clock. Call before the app's first timer.
     */
    public static void switchOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> clock);
        startServices();
    }

    /**
     * Creates each service the app has started since the last call (BleApi).
     */
    public static void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (BleApi.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(BleApi.class, intent).create();
            }
        }
    }

    /**
     * Lets ms of phone time pass, in 10 ms steps.
     */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += 10) {
            clock.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            startServices();
        }
    }
}
