// Stand-in for the phone that hosts the app (the Android host), under Robolectric.
package com.quavidex.charge.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.LocationManager;

import com.quavidex.charge.ble.BleApi;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Stand-in for the phone that hosts the app under Robolectric: Bluetooth and location switched on,
 * runtime permissions granted when asked, the services and screens the app starts created as
 * Android would (one back stack; the top screen has window focus and the orientation it asks
 * for), and one clock that drives both the main looper and RxJava's timers.
 */
public final class Phone {
    private static TestScheduler clock;
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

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
        stack.clear();
        // a fresh app process: the screens of an earlier test no longer get the app's events
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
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
     * Lets ms of phone time pass, in 10 ms steps, each with a moment of real time for the threads
     * the app starts.
     */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += 10) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            clock.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            startServices();
            startActivities();
        }
    }

    /**
     * Opens the app from its launcher intent, as the home screen does.
     */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return screen();
    }

    /**
     * Opens a screen of the app with the given intent.
     */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            show(stack.get(stack.size() - 1));
            return screen();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The screen on top of the back stack.
     */
    public static Activity screen() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Presses Home: the system tells the app (ACTION_CLOSE_SYSTEM_DIALOGS, reason "homekey") and
     * the top screen goes to the background.
     */
    public static void home() {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        stack.get(stack.size() - 1).pause().stop();
    }

    /**
     * Brings the app back from the background (its icon or the recent apps): the top screen
     * restarts and resumes.
     */
    public static void reopen() {
        show(stack.get(stack.size() - 1).restart().resume());
    }

    /**
     * The screen on top: the phone turns as it asks (landscape for one that asks for it, else
     * portrait), lays it out at that size and gives it window focus.
     */
    private static void show(ActivityController<? extends Activity> c) {
        RuntimeEnvironment.setQualifiers(
                ActivityInfo.isFixedOrientationLandscape(c.get().getRequestedOrientation()) ? "+land" : "+port");
        ShadowViewRootImpl root = Shadow.extract(c.get().getWindow().getDecorView().getViewRootImpl());
        root.callDispatchResized();
        c.windowFocusChanged(true);
    }

    /**
     * Creates the screens the app has started and closes the ones that finished, resuming the one
     * below; CLEAR_TOP closes the screens above an open one of the same class.
     */
    private static void startActivities() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
                continue;
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (ActivityController<? extends Activity> c : stack) {
                    if (c.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                        for (int i = stack.indexOf(c) + 1; i < stack.size(); i++) {
                            stack.get(i).get().finish();
                        }
                        break;
                    }
                }
            }
            open(intent);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean top = i == stack.size() - 1;
                stack.remove(i);
                if (top) {
                    c.pause().stop();
                    if (!stack.isEmpty()) {
                        show(stack.get(stack.size() - 1).restart().resume());
                    }
                }
                c.destroy();
            }
        }
    }
}
