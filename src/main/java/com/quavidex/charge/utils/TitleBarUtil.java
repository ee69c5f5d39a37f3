/*
 * Styles an activity's status bar: making it transparent with the layout drawn beneath it,
 * switching its icons between dark and light, and adding a coloured view the height of the bar.
 * setTranslucentTitleBar picks its path by API level; on Android M and later it uses system UI
 * flags, and on every level it also tries the MIUI and Flyme window fields through reflection,
 * where a missing field or method just makes that attempt return false. setTitleBar is separate:
 * it appends a fixed-colour bar view to the decor view and makes the content root fit system
 * windows.
 */
package com.quavidex.charge.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TitleBarUtil {

    public static void setTranslucentTitleBar(Activity activity, boolean isDark) {
        if (hasM()) {
            Window window = activity.getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Layout fullscreen together with layout stable lets content draw behind the status
            // bar while the insets stay constant.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                            | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            setDarkStatusIcon(isDark, activity);
            // On M and later the vendor result is ignored, since the standard light-status-bar
            // flag has already been set.
            StatusBarLightMode(activity, isDark);
        } else {
            int barCode = StatusBarLightMode(activity, isDark);
            // Below M the translucent flag is added only when a vendor call succeeded (1 for MIUI,
            // 2 for Flyme) on KitKat or later, so other older devices keep an opaque bar.
            if (barCode != -1 && hasKitKat()) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    private static boolean hasM() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private static void setDarkStatusIcon(boolean isDark, Activity activity) {
        if (hasKitKat()) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (isDark) {
                    // The light-status-bar flag draws dark icons, so isDark = true means dark
                    // icons for a light background.
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    private static int StatusBarLightMode(Activity activity, boolean isDark) {
        int result = -1;
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // MIUI is tried first and Flyme only when it fails; -1 means neither worked or the API
            // level is below 19.
            if (MIUISetStatusBarLightMode(activity.getWindow(), isDark)) {
                result = 1;
            } else if (FlymeSetStatusBarLightMode(activity.getWindow(), isDark)) {
                result = 2;
            }
        }
        return result;
    }

    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag bit is a static field, so it is read with a null instance; the flags
                // value comes from this window's attributes and is written back through
                // setAttributes so it takes effect.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // Passing the bit as both arguments turns dark mode on; passing 0 with the bit
                    // as the second argument turns it off.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Same as AppUtils.createStatusView: the activity is unused and the status bar height in
     * pixels is returned, 0 when the system dimension is missing.
     */
    public static int createStatusView(Activity act) {
        int result = getStatusBarHeight();
        return result;
    }

    public static int getStatusBarHeight() {
        return getInternalDimensionSize(Resources.getSystem(), "status_bar_height");
    }

    private static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }


    //添加状态栏背景视图
    public static void setTitleBar(Activity activity) {

        View view = createStatusView2(activity);

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(view);//添加一个布局到Activity中
        // The first child of android.R.id.content is the activity's own layout root, so
        // setContentView must already have run; fitsSystemWindows pads that root by the status bar
        // height so it is not covered by the added view.
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
        rootView.setFitsSystemWindows(true);
        rootView.setClipToPadding(true);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    //设置状态栏颜色
    private static View createStatusView2(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(Color.parseColor("#373747"));
        return statusBarView;
    }


}
