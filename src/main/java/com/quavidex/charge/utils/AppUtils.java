/*
 * Static helpers that read the app's version name and code from the package manager, convert
 * between dp and px using the current display density, fetch an activity's display metrics and
 * look up the system status bar height. The version and dp/px helpers go through
 * ChargeApplication.getInstance(), so they need the application instance to exist.
 */
package com.quavidex.charge.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.quavidex.charge.ChargeApplication;

public class AppUtils {

    /**
     * 获取版本
     *
     * @return String
     */
    public static String getVersion() {
        try {
            return ChargeApplication
                    .getInstance()
                    .getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(
                            ChargeApplication.getInstance().getApplicationContext()
                                    .getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string is returned when the package lookup throws.
        return "";
    }

    // dp转px转化
    public static int Dp2Px(float dpVal) {
        final float scale = ChargeApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dpVal * scale + 0.5f);
    }

    // px转dp转化
    public static int Px2Dp(float pxVal) {
        final float scale = ChargeApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (pxVal / scale + 0.5f);
    }

    public static DisplayMetrics getScreeMessage(Activity act) {
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 创建状态栏高度
     */
    public static int createStatusView(Activity act) {
        // The activity argument is not used; the result is just the status bar height in pixels.
        int result = getStatusBarHeight();
        return result;
    }

    public static int getStatusBarHeight() {
        return getInternalDimensionSize(Resources.getSystem(), "status_bar_height");
    }

    private static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        // A resource id of 0 means the name was not found, and the height then stays 0.
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获得自身的版本号
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = ChargeApplication.getInstance().getPackageManager().getPackageInfo(ChargeApplication.getInstance().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
