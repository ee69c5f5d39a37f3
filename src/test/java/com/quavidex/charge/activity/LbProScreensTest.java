/*
 * Opens each LB Pro status and switcher screen and checks that the data-binding root is the
 * content view. It also checks that the toolbar and title are present and that the binding's
 * fields point at the same views findViewById returns. The binding is read through reflection from
 * each activity's own "binding" field. The binding's include and view fields are read with
 * public-field lookup, so the loops can cover several screen classes. A V2 charger is scanned for
 * and connected before each test.
 */
package com.quavidex.charge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.R;
import com.quavidex.charge.activity.sjty.BatteryStatusLb100ProActivity;
import com.quavidex.charge.activity.sjty.BatteryStatusLb150ProActivity;
import com.quavidex.charge.activity.sjty.BatteryStatusLb260ProActivity;
import com.quavidex.charge.activity.sjty.BatteryStatusLb60ProActivity;
import com.quavidex.charge.activity.sjty.SwitcherLB100ProActivity;
import com.quavidex.charge.activity.sjty.SwitcherLB260ProActivity;
import com.quavidex.charge.activity.sjty.SwitcherLB60ProActivity;
import com.quavidex.charge.databinding.ActivityBatteryStatusLb150proBinding;
import com.quavidex.charge.databinding.ActivityLb150proSwitcherBinding;
import com.quavidex.charge.host.Phone;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.sim.SimulatedCharger;
import com.quavidex.charge.weidge.CircleSeekBar;
import com.quavidex.view.TopToolbar;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The LB Pro screens of the other app version open as the host starts them and show the views
 * their data bindings map. Their status screens expect a connected charger (they read its stored
 * model by the connected MAC), so one is connected first, as the app does before any status screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LbProScreensTest {

    @Before
    public void chargerConnected() {
        Phone.switchOn();
        // Model 5 is the stored model the status screens read through the connected MAC.
        SimulatedCharger charger = SimulatedCharger.v2("AA:00:00:00:01:50", "LB150 Pro", 5, "123456").putOnAir();
        BleManager.getInstance().startScan();
        Phone.run(2000);
        BleManager.getInstance().connect(charger.getMac());
        Phone.run(1000);
        // Fails the setup early if the connection did not come up, rather than letting every
        // status screen fail later.
        assertTrue(BleManager.getInstance().isConnected());
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup() drives the activity through create, start and resume, and the 1500 ms wait lets
        // its posted work run.
        T activity = Robolectric.buildActivity(screen).setup().get();
        Phone.run(1500);
        return activity;
    }

    private static ViewDataBinding bindingOf(Activity activity) throws Exception {
        // getDeclaredField looks only at the screen class itself, so a screen whose binding field
        // is declared in a superclass throws NoSuchFieldException here.
        Field field = activity.getClass().getDeclaredField("binding");
        field.setAccessible(true);
        return (ViewDataBinding) field.get(activity);
    }

    private static void assertShown(Activity activity, ViewDataBinding binding) {
        // The first child of android.R.id.content is the view passed to setContentView, so
        // identity with the binding root shows that the screen displays its binding.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(binding.getRoot(), content);
        assertTrue(activity.findViewById(R.id.top_bar) instanceof TopToolbar);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_title).getVisibility());
    }

    @Test
    public void statusScreensShowTheirBoundViews() throws Exception {
        for (Class<? extends Activity> screen : new Class[]{BatteryStatusLb60ProActivity.class,
                BatteryStatusLb100ProActivity.class, BatteryStatusLb150ProActivity.class,
                BatteryStatusLb260ProActivity.class, BatteryStatusLB150ProActivity.class}) {
            Activity activity = start(screen);
            ViewDataBinding binding = bindingOf(activity);
            assertShown(activity, binding);
            // The includes are bound by their own bindings, on the views inside the screen.
            Field status = binding.getClass().getField("includeStatus");
            Field charging = binding.getClass().getField("includeCharging");
            Field mode = binding.getClass().getField("layChargeMode");
            assertSame(activity.findViewById(R.id.include_status), ((ViewDataBinding) status.get(binding)).getRoot());
            assertSame(activity.findViewById(R.id.include_charging), ((ViewDataBinding) charging.get(binding)).getRoot());
            assertSame(activity.findViewById(R.id.lay_charge_mode), ((ViewDataBinding) mode.get(binding)).getRoot());
            assertTrue(binding.getClass().getField("csbProgress").get(binding) instanceof CircleSeekBar);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_battery).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_voltage).getVisibility());
            // the readings are light, to read on the screens' black background
            for (int reading : new int[]{R.id.tv_mode, R.id.tv_mode_detail, R.id.tv_voltage, R.id.tv_current}) {
                // Luminance above 0.5 means a light colour. The screen name is the failure
                // message, so it tells which screen broke.
                assertTrue(screen.getSimpleName(), Color.luminance(((TextView) activity.findViewById(reading)).getCurrentTextColor()) > 0.5f);
            }
            // The charge-mode panel opens from the charging strip and closes with its handle.
            activity.findViewById(R.id.lay_charging_up).performClick();
            assertEquals(screen.getSimpleName(), View.VISIBLE, activity.findViewById(R.id.lay_charge_mode).getVisibility());
            // The panel is closed again so that each screen in the loop ends in the same state.
            activity.findViewById(R.id.iv_mode_down).performClick();
            assertEquals(View.GONE, activity.findViewById(R.id.lay_charge_mode).getVisibility());
        }
        ActivityBatteryStatusLb150proBinding lb150 = (ActivityBatteryStatusLb150proBinding) bindingOf(start(BatteryStatusLb150ProActivity.class));
        // On the LB150 Pro screen, the charging include sits directly inside layoutCharging.
        assertSame(lb150.layoutCharging, lb150.includeCharging.getRoot().getParent());
        assertEquals(View.VISIBLE, lb150.layChargeMode.tvModeSwitcher.getVisibility());
    }

    @Test
    public void switcherScreensShowTheirBoundViews() throws Exception {
        for (Class<? extends Activity> screen : new Class[]{SwitcherLB60ProActivity.class,
                SwitcherLB100ProActivity.class, SwitcherLB150ProActivity.class, SwitcherLB260ProActivity.class}) {
            Activity activity = start(screen);
            // The cast only succeeds if all four switcher screens use the one LB150 Pro switcher
            // binding class.
            ActivityLb150proSwitcherBinding binding = (ActivityLb150proSwitcherBinding) bindingOf(activity);
            assertShown(activity, binding);
            assertSame(activity.findViewById(R.id.edt_batt_1), binding.edtBatt1);
            assertSame(activity.findViewById(R.id.iv_mode_3_select), binding.ivMode3Select);
            assertSame(activity.findViewById(R.id.save), binding.save);
            assertEquals(activity.getString(R.string.switcher), ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        }
    }
}
