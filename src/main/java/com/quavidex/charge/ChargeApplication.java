/*
 * Sets up the app at process start: it initializes the BLE manager and both database managers, and
 * registers a receiver for the system "close dialogs" broadcast. On first run it seeds six default
 * switcher rows. It also keeps a static instance and a class-keyed registry of live activities,
 * which BaseActivity fills in onCreate and empties in onDestroy. The home-key receiver sets
 * isTouchHomeKey and disconnects BLE when background refresh is off. BaseActivity reads that flag
 * to suppress its disconnect dialog and clears it in onResume.
 */
package com.quavidex.charge;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.quavidex.charge.bean.SwitcherBean;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.charge.manager.SwitcherDaoManager;
import com.quavidex.charge.utils.SharePreferecnceUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 基础应用程序
 */
public class ChargeApplication extends Application {

    private static ChargeApplication mInstance;
    /**
     * Keyed by activity class, so it holds one activity per class and a newer instance of the same
     * class replaces the older entry. Being a LinkedHashMap, iteration follows the order in which
     * each class was first added.
     */
    private HashMap<Class<?>, Activity> activities = new LinkedHashMap<>();

    /**
     * Set by the home-key receiver and cleared by BaseActivity.onResume. While true, BaseActivity
     * shows no disconnect dialog, because the disconnect was deliberate.
     */
    private boolean isTouchHomeKey;

    public boolean isTouchHomeKey() {
        return isTouchHomeKey;
    }

    public void setTouchHomeKey(boolean touchHomeKey) {
        isTouchHomeKey = touchHomeKey;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before any activity calls getInstance(), since BaseActivity.onCreate
        // registers itself through it.
        mInstance = this;
        BleManager.getInstance().init(this);
        // The filter matches only ACTION_CLOSE_SYSTEM_DIALOGS. Its "reason" extra tells a Home
        // press apart from other causes.
        registerReceiver(mHomeKeyEventReceiver,new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // GreenDao数据库初始化
        DaoSessionManager.getInstance().initGreenDao(this);
        // 初始化自定义开关特效数据库
        SwitcherDaoManager.getInstance().initSwitcherDao(this);
        // 如果已经创建过开关特效列表则不在进行创建
        if (SwitcherDaoManager.getInstance().querySwitchers().size() == 0) {
            // One bean per insert (the session keeps each inserted object as its row). Ids 0-2
            // become "Cycle mode save 1".."3" and ids 3-5 become "Sequency mode save 1".."3".
            for (int i = 0; i < 6; i++) {
                SwitcherBean switcherBean = new SwitcherBean();
                switcherBean.setId(i);
                switcherBean.setBatt1(0L);
                switcherBean.setBatt2(1L);
                switcherBean.setBatt3(2L);
                if (i < 3) {
                    switcherBean.setName("Cycle mode save " + (i + 1));
                } else {
                    switcherBean.setName("Sequency mode save " + (i - 3 + 1));
                }
                switcherBean.setBattHr1(10L);
                switcherBean.setBattHr2(10L);
                switcherBean.setBattHr3(10L);
                switcherBean.setBattMode1(1L);
                switcherBean.setBattMode2(1L);
                switcherBean.setBattMode3(1L);
                SwitcherDaoManager.getInstance().insertSwitcher(switcherBean);
            }
        }



    }

    /**
     * Returns null until onCreate has run. The synchronized keyword only guards this read.
     */
    public static synchronized ChargeApplication getInstance() {
        return mInstance;
    }

    /**
     * BaseActivity passes its own getClass(), so the key is the runtime class and not a supertype.
     */
    public void addActivity(Activity activity, Class<?> cls) {
        activities.put(cls, activity);
    }

    /**
     * Removes only if this exact instance is still stored. If a newer instance of the same class
     * has replaced it, containsValue is false and the newer entry survives.
     */
    public void removeActivity(Activity activity) {
        if (activities.containsValue(activity)) {
            activities.remove(activity.getClass());
        }
    }

    /**
     * Calls finish() on each registered activity in map order but removes nothing here. Entries
     * leave the map when each BaseActivity's onDestroy calls removeActivity.
     */
    public void finishActivity() {
        Iterator<Class<?>> iterator = activities.keySet().iterator();
        while (iterator.hasNext()) {
            Activity activity = activities.get(iterator.next());
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public <T extends Activity> boolean isActivityExist(Class<T> cls) {
        Activity activity = getActivity(cls);
        // An activity that is still registered but already finishing or destroyed counts as
        // absent.
        return activity != null && !activity.isFinishing()&&!activity.isDestroyed();
    }

    public <T extends Activity> T getActivity(Class<T> cls) {
        // The value is stored under its own class, so it is cast to T. Returns null when no
        // activity of that class is registered.
        return (T) activities.get(cls);
    }

    private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // TextUtils.equals returns false for a null reason, so broadcasts without the
                // extra are ignored.
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)){
                    //表示按了home键,程序到了后台
                    if (!SharePreferecnceUtils.isBackgroundAppRefresh()){
                        isTouchHomeKey = true;
                        BleManager.getInstance().disconnect(false);
                    }
                }
            }

        }
    };



}
