/*
 * Maps Android layout resource ids and view tags to the binding classes for this package's
 * layouts, so the data binding runtime can build a binding for an inflated view. A resource id is
 * first turned into a small local case number through a sparse table; that number picks a switch
 * branch, and the root view's tag then picks the exact binding class, which matters where one
 * layout has a normal and a 2000x1080 variant. getLayoutId runs the other way, from a tag string
 * to a resource id, and convertBrIdToString resolves bindable ids to names. All tables are static,
 * filled once during class initialisation and only read afterwards, so the methods keep no
 * per-instance state and can be called in any order.
 */
package com.quavidex.charge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavidex.charge.databinding.ActivityBatteryStatus060BindingImpl;
import com.quavidex.charge.databinding.ActivityBatteryStatusBindingImpl;
import com.quavidex.charge.databinding.ActivityBatteryStatusHigh26Binding2000x1080Impl;
import com.quavidex.charge.databinding.ActivityBatteryStatusHigh26BindingImpl;
import com.quavidex.charge.databinding.ActivityBatteryStatusHighBindingImpl;
import com.quavidex.charge.databinding.ActivityBatteryStatusLb100proBindingImpl;
import com.quavidex.charge.databinding.ActivityBatteryStatusLb150proBindingImpl;
import com.quavidex.charge.databinding.ActivityBatteryStatusLb260proBindingImpl;
import com.quavidex.charge.databinding.ActivityBatteryStatusLb60proBindingImpl;
import com.quavidex.charge.databinding.ActivityBatteryStatusUc80proBindingImpl;
import com.quavidex.charge.databinding.ActivityBatteryStatusUlgdBindingImpl;
import com.quavidex.charge.databinding.ActivityDeviceModelBindingImpl;
import com.quavidex.charge.databinding.ActivityDevicePermissionBindingImpl;
import com.quavidex.charge.databinding.ActivityDeviceReSettingBindingImpl;
import com.quavidex.charge.databinding.ActivityDeviceSettingBindingImpl;
import com.quavidex.charge.databinding.ActivityIbtTesterBindingImpl;
import com.quavidex.charge.databinding.ActivityLb150proSwitcherBindingImpl;
import com.quavidex.charge.databinding.ActivityMyDeviceBindingImpl;
import com.quavidex.charge.databinding.ActivityPasswordBindingImpl;
import com.quavidex.charge.databinding.ActivityPrivacyBindingImpl;
import com.quavidex.charge.databinding.ActivitySaveDataBindingImpl;
import com.quavidex.charge.databinding.ActivityScanAndConnectBindingImpl;
import com.quavidex.charge.databinding.ActivitySettingBindingImpl;
import com.quavidex.charge.databinding.ActivitySettingUc80proBindingImpl;
import com.quavidex.charge.databinding.ActivitySwitcherBindingImpl;
import com.quavidex.charge.databinding.DialogSaveBindingImpl;
import com.quavidex.charge.databinding.FragmentUc80proSettingBindingImpl;
import com.quavidex.charge.databinding.FragmentUc80proSettingEditBindingImpl;
import com.quavidex.charge.databinding.LayoutBatteryStatusBindingImpl;
import com.quavidex.charge.databinding.LayoutChargeMode060BindingImpl;
import com.quavidex.charge.databinding.LayoutChargeModeBindingImpl;
import com.quavidex.charge.databinding.LayoutChargeModeHigh26Binding2000x1080Impl;
import com.quavidex.charge.databinding.LayoutChargeModeHigh26BindingImpl;
import com.quavidex.charge.databinding.LayoutChargeModeHighBindingImpl;
import com.quavidex.charge.databinding.LayoutChargeModeLb100proBindingImpl;
import com.quavidex.charge.databinding.LayoutChargeModeLb150proBindingImpl;
import com.quavidex.charge.databinding.LayoutChargeModeLb260proBindingImpl;
import com.quavidex.charge.databinding.LayoutChargeModeLb60proBindingImpl;
import com.quavidex.charge.databinding.LayoutChargeModeUlgdBindingImpl;
import com.quavidex.charge.databinding.LayoutChargingBindingImpl;
import com.quavidex.charge.databinding.TopTitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the DataBinderMapper queries for the layouts under R.layout of this package and hands
 * everything else to the base-adapters mapper listed by collectDependencies. Both getDataBinder
 * overloads return null for layout ids they do not know, so the runtime can go on to ask the other
 * mappers. They throw for a known id whose view has no tag or an unexpected one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local case numbers run from 1 to 39 with no gaps and no repeats. Zero is left unused on
   * purpose, because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads a
   * result of 0 as "not one of this mapper's layouts".
   */
  private static final int LAYOUT_ACTIVITYBATTERYSTATUS = 1;

  private static final int LAYOUT_ACTIVITYBATTERYSTATUS060 = 2;

  private static final int LAYOUT_ACTIVITYBATTERYSTATUSHIGH = 3;

  /**
   * One case number serves both variants of activity_battery_status_high_26; getDataBinder tells
   * them apart by the tag, not by the number.
   */
  private static final int LAYOUT_ACTIVITYBATTERYSTATUSHIGH26 = 4;

  private static final int LAYOUT_ACTIVITYBATTERYSTATUSLB100PRO = 5;

  private static final int LAYOUT_ACTIVITYBATTERYSTATUSLB150PRO = 6;

  private static final int LAYOUT_ACTIVITYBATTERYSTATUSLB260PRO = 7;

  private static final int LAYOUT_ACTIVITYBATTERYSTATUSLB60PRO = 8;

  private static final int LAYOUT_ACTIVITYBATTERYSTATUSUC80PRO = 9;

  private static final int LAYOUT_ACTIVITYBATTERYSTATUSULGD = 10;

  private static final int LAYOUT_ACTIVITYDEVICEMODEL = 11;

  private static final int LAYOUT_ACTIVITYDEVICEPERMISSION = 12;

  private static final int LAYOUT_ACTIVITYDEVICERESETTING = 13;

  private static final int LAYOUT_ACTIVITYDEVICESETTING = 14;

  private static final int LAYOUT_ACTIVITYIBTTESTER = 15;

  private static final int LAYOUT_ACTIVITYLB150PROSWITCHER = 16;

  private static final int LAYOUT_ACTIVITYMYDEVICE = 17;

  private static final int LAYOUT_ACTIVITYPASSWORD = 18;

  private static final int LAYOUT_ACTIVITYPRIVACY = 19;

  private static final int LAYOUT_ACTIVITYSAVEDATA = 20;

  private static final int LAYOUT_ACTIVITYSCANANDCONNECT = 21;

  private static final int LAYOUT_ACTIVITYSETTING = 22;

  private static final int LAYOUT_ACTIVITYSETTINGUC80PRO = 23;

  private static final int LAYOUT_ACTIVITYSWITCHER = 24;

  private static final int LAYOUT_DIALOGSAVE = 25;

  private static final int LAYOUT_FRAGMENTUC80PROSETTING = 26;

  private static final int LAYOUT_FRAGMENTUC80PROSETTINGEDIT = 27;

  private static final int LAYOUT_LAYOUTBATTERYSTATUS = 28;

  private static final int LAYOUT_LAYOUTCHARGEMODE = 29;

  private static final int LAYOUT_LAYOUTCHARGEMODE060 = 30;

  private static final int LAYOUT_LAYOUTCHARGEMODEHIGH = 31;

  /**
   * Like LAYOUT_ACTIVITYBATTERYSTATUSHIGH26, this single number covers the default and the
   * 2000x1080 tag of layout_charge_mode_high_26.
   */
  private static final int LAYOUT_LAYOUTCHARGEMODEHIGH26 = 32;

  private static final int LAYOUT_LAYOUTCHARGEMODELB100PRO = 33;

  private static final int LAYOUT_LAYOUTCHARGEMODELB150PRO = 34;

  private static final int LAYOUT_LAYOUTCHARGEMODELB260PRO = 35;

  private static final int LAYOUT_LAYOUTCHARGEMODELB60PRO = 36;

  private static final int LAYOUT_LAYOUTCHARGEMODEULGD = 37;

  private static final int LAYOUT_LAYOUTCHARGING = 38;

  /**
   * Highest case number, equal to the initial capacity of INTERNAL_LAYOUT_ID_LOOKUP, since there
   * is one entry per layout name and not one per variant.
   */
  private static final int LAYOUT_TOPTITLEBAR = 39;

  /**
   * Keys are R.layout resource ids and values are the local case numbers above. A SparseIntArray
   * avoids boxing the int keys. It grows past 39 if more entries are put, so the capacity only
   * sizes the first allocation.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Filled once when the class is initialised, before any method can read it. The order of puts
    // does not matter, since the array keeps its keys sorted for binary search. Each resource id
    // appears once, so no put overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_battery_status, LAYOUT_ACTIVITYBATTERYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_battery_status_060, LAYOUT_ACTIVITYBATTERYSTATUS060);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_battery_status_high, LAYOUT_ACTIVITYBATTERYSTATUSHIGH);
    // Only the base resource id is stored here. The 2000x1080 variant shares the same R.layout id,
    // so it needs no separate key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_battery_status_high_26, LAYOUT_ACTIVITYBATTERYSTATUSHIGH26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_battery_status_lb100pro, LAYOUT_ACTIVITYBATTERYSTATUSLB100PRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_battery_status_lb150pro, LAYOUT_ACTIVITYBATTERYSTATUSLB150PRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_battery_status_lb260pro, LAYOUT_ACTIVITYBATTERYSTATUSLB260PRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_battery_status_lb60pro, LAYOUT_ACTIVITYBATTERYSTATUSLB60PRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_battery_status_uc80pro, LAYOUT_ACTIVITYBATTERYSTATUSUC80PRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_battery_status_ulgd, LAYOUT_ACTIVITYBATTERYSTATUSULGD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_device_model, LAYOUT_ACTIVITYDEVICEMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_device_permission, LAYOUT_ACTIVITYDEVICEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_device_re_setting, LAYOUT_ACTIVITYDEVICERESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_device_setting, LAYOUT_ACTIVITYDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_ibt_tester, LAYOUT_ACTIVITYIBTTESTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_lb150pro_switcher, LAYOUT_ACTIVITYLB150PROSWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_my_device, LAYOUT_ACTIVITYMYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_save_data, LAYOUT_ACTIVITYSAVEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_scan_and_connect, LAYOUT_ACTIVITYSCANANDCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_setting_uc80pro, LAYOUT_ACTIVITYSETTINGUC80PRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.activity_switcher, LAYOUT_ACTIVITYSWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.dialog_save, LAYOUT_DIALOGSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.fragment_uc80pro_setting, LAYOUT_FRAGMENTUC80PROSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.fragment_uc80pro_setting_edit, LAYOUT_FRAGMENTUC80PROSETTINGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.layout_battery_status, LAYOUT_LAYOUTBATTERYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.layout_charge_mode, LAYOUT_LAYOUTCHARGEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.layout_charge_mode_060, LAYOUT_LAYOUTCHARGEMODE060);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.layout_charge_mode_high, LAYOUT_LAYOUTCHARGEMODEHIGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.layout_charge_mode_high_26, LAYOUT_LAYOUTCHARGEMODEHIGH26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.layout_charge_mode_lb100pro, LAYOUT_LAYOUTCHARGEMODELB100PRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.layout_charge_mode_lb150pro, LAYOUT_LAYOUTCHARGEMODELB150PRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.layout_charge_mode_lb260pro, LAYOUT_LAYOUTCHARGEMODELB260PRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.layout_charge_mode_lb60pro, LAYOUT_LAYOUTCHARGEMODELB60PRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.layout_charge_mode_ulgd, LAYOUT_LAYOUTCHARGEMODEULGD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.layout_charging, LAYOUT_LAYOUTCHARGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavidex.charge.R.layout.top_title_bar, LAYOUT_TOPTITLEBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id this mapper does not know, get yields 0, the default, and the method skips to the
    // null return. A caller that passes an id from another module therefore gets null, not an
    // exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive values are the only real entries, because case numbers start at 1.
    if(localizedLayoutId > 0) {
      // The tag holds the name of the layout file the view was inflated from, in the form
      // "folder/name_0". The binding class is chosen by this string and not by the resource id
      // alone, because resource variants share one id.
      final Object tag = view.getTag();
      // A view with a known layout id but no tag cannot be matched to a binding class, so the call
      // fails at once rather than returning null, which would make it look like an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case covers one layout name. It returns a new binding built on the given view and
      // component, or throws if the tag names a different file. Every case returns or throws, so
      // no case falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBATTERYSTATUS: {
          // The string literal is the receiver of equals, so the comparison works for any tag
          // type. A tag that is not a String, or a String of another layout, simply fails the
          // match.
          if ("layout/activity_battery_status_0".equals(tag)) {
            return new ActivityBatteryStatusBindingImpl(component, view);
          }
          // Reached when the id is known but the tag names some other file. For example, a view
          // tagged "layout/activity_privacy_0" passed with the activity_battery_status id lands
          // here, and the message includes the tag it received.
          throw new IllegalArgumentException("The tag for activity_battery_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSTATUS060: {
          if ("layout/activity_battery_status_060_0".equals(tag)) {
            return new ActivityBatteryStatus060BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_status_060 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSTATUSHIGH: {
          if ("layout/activity_battery_status_high_0".equals(tag)) {
            return new ActivityBatteryStatusHighBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_status_high is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSTATUSHIGH26: {
          // The default-folder tag is tested first. If it does not match, the branch tries the
          // 2000x1080 folder before giving up.
          if ("layout/activity_battery_status_high_26_0".equals(tag)) {
            return new ActivityBatteryStatusHigh26BindingImpl(component, view);
          }
          // Picked when the view was inflated from the layout-2000x1080 resource folder. For
          // example, the tag "layout-2000x1080/activity_battery_status_high_26_0" builds
          // ActivityBatteryStatusHigh26Binding2000x1080Impl, while
          // "layout/activity_battery_status_high_26_0" builds the plain impl.
          if ("layout-2000x1080/activity_battery_status_high_26_0".equals(tag)) {
            return new ActivityBatteryStatusHigh26Binding2000x1080Impl(component, view);
          }
          // Thrown only after both known variant tags have failed to match.
          throw new IllegalArgumentException("The tag for activity_battery_status_high_26 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSTATUSLB100PRO: {
          if ("layout/activity_battery_status_lb100pro_0".equals(tag)) {
            return new ActivityBatteryStatusLb100proBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_status_lb100pro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSTATUSLB150PRO: {
          if ("layout/activity_battery_status_lb150pro_0".equals(tag)) {
            return new ActivityBatteryStatusLb150proBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_status_lb150pro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSTATUSLB260PRO: {
          if ("layout/activity_battery_status_lb260pro_0".equals(tag)) {
            return new ActivityBatteryStatusLb260proBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_status_lb260pro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSTATUSLB60PRO: {
          if ("layout/activity_battery_status_lb60pro_0".equals(tag)) {
            return new ActivityBatteryStatusLb60proBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_status_lb60pro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSTATUSUC80PRO: {
          if ("layout/activity_battery_status_uc80pro_0".equals(tag)) {
            return new ActivityBatteryStatusUc80proBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_status_uc80pro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYSTATUSULGD: {
          if ("layout/activity_battery_status_ulgd_0".equals(tag)) {
            return new ActivityBatteryStatusUlgdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_status_ulgd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMODEL: {
          if ("layout/activity_device_model_0".equals(tag)) {
            return new ActivityDeviceModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEPERMISSION: {
          if ("layout/activity_device_permission_0".equals(tag)) {
            return new ActivityDevicePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICERESETTING: {
          if ("layout/activity_device_re_setting_0".equals(tag)) {
            return new ActivityDeviceReSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_re_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTING: {
          if ("layout/activity_device_setting_0".equals(tag)) {
            return new ActivityDeviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIBTTESTER: {
          if ("layout/activity_ibt_tester_0".equals(tag)) {
            return new ActivityIbtTesterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ibt_tester is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLB150PROSWITCHER: {
          if ("layout/activity_lb150pro_switcher_0".equals(tag)) {
            return new ActivityLb150proSwitcherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lb150pro_switcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDEVICE: {
          if ("layout/activity_my_device_0".equals(tag)) {
            return new ActivityMyDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORD: {
          if ("layout/activity_password_0".equals(tag)) {
            return new ActivityPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVEDATA: {
          if ("layout/activity_save_data_0".equals(tag)) {
            return new ActivitySaveDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_save_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANANDCONNECT: {
          if ("layout/activity_scan_and_connect_0".equals(tag)) {
            return new ActivityScanAndConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_and_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGUC80PRO: {
          if ("layout/activity_setting_uc80pro_0".equals(tag)) {
            return new ActivitySettingUc80proBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_uc80pro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHER: {
          if ("layout/activity_switcher_0".equals(tag)) {
            return new ActivitySwitcherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switcher is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVE: {
          if ("layout/dialog_save_0".equals(tag)) {
            return new DialogSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUC80PROSETTING: {
          if ("layout/fragment_uc80pro_setting_0".equals(tag)) {
            return new FragmentUc80proSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_uc80pro_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUC80PROSETTINGEDIT: {
          if ("layout/fragment_uc80pro_setting_edit_0".equals(tag)) {
            return new FragmentUc80proSettingEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_uc80pro_setting_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBATTERYSTATUS: {
          if ("layout/layout_battery_status_0".equals(tag)) {
            return new LayoutBatteryStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_battery_status is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARGEMODE: {
          if ("layout/layout_charge_mode_0".equals(tag)) {
            return new LayoutChargeModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_charge_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARGEMODE060: {
          if ("layout/layout_charge_mode_060_0".equals(tag)) {
            return new LayoutChargeMode060BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_charge_mode_060 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARGEMODEHIGH: {
          if ("layout/layout_charge_mode_high_0".equals(tag)) {
            return new LayoutChargeModeHighBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_charge_mode_high is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARGEMODEHIGH26: {
          // Same two-step check as the activity_battery_status_high_26 case: the default tag
          // first, then the 2000x1080 tag, then the exception.
          if ("layout/layout_charge_mode_high_26_0".equals(tag)) {
            return new LayoutChargeModeHigh26BindingImpl(component, view);
          }
          // A view whose tag starts with "layout-2000x1080/" gets the 2000x1080 binding class,
          // even though it reached this case through the same resource id as the default layout.
          if ("layout-2000x1080/layout_charge_mode_high_26_0".equals(tag)) {
            return new LayoutChargeModeHigh26Binding2000x1080Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_charge_mode_high_26 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARGEMODELB100PRO: {
          if ("layout/layout_charge_mode_lb100pro_0".equals(tag)) {
            return new LayoutChargeModeLb100proBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_charge_mode_lb100pro is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARGEMODELB150PRO: {
          if ("layout/layout_charge_mode_lb150pro_0".equals(tag)) {
            return new LayoutChargeModeLb150proBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_charge_mode_lb150pro is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARGEMODELB260PRO: {
          if ("layout/layout_charge_mode_lb260pro_0".equals(tag)) {
            return new LayoutChargeModeLb260proBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_charge_mode_lb260pro is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARGEMODELB60PRO: {
          if ("layout/layout_charge_mode_lb60pro_0".equals(tag)) {
            return new LayoutChargeModeLb60proBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_charge_mode_lb60pro is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARGEMODEULGD: {
          if ("layout/layout_charge_mode_ulgd_0".equals(tag)) {
            return new LayoutChargeModeUlgdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_charge_mode_ulgd is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARGING: {
          if ("layout/layout_charging_0".equals(tag)) {
            return new LayoutChargingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_charging is invalid. Received: " + tag);
        }
        // Last case, covering case number 39. Any positive number from the lookup table has a case
        // here, so the switch never ends without a return or a throw.
        case  LAYOUT_TOPTITLEBAR: {
          if ("layout/top_title_bar_0".equals(tag)) {
            return new TopTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_title_bar is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP. This null is the
    // signal that lets the runtime try another mapper.
    return null;
  }

  /**
   * Overload for layouts whose content is a set of root views rather than one root. It uses the
   * same lookup and tag rules as the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. The other views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case labels exist in this switch, so none of the layouts known to this mapper are built
      // through the multi-view path. A known id with a tagged first view still returns null.
      switch(localizedLayoutId) {
      }
    }
    // Result for unknown ids, and also for known ids that pass the tag check, since the switch
    // above has no cases.
    return null;
  }

  /**
   * Reverse of the lookup used by getDataBinder: it turns a tag string such as
   * "layout/dialog_save_0" into the R.layout id for dialog_save.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the value this method also uses for "not found", so callers only need
    // to check for 0.
    if (tag == null) {
      return 0;
    }
    // A HashMap is used here because the keys are strings. For example,
    // "layout-2000x1080/layout_charge_mode_high_26_0" yields R.layout.layout_charge_mode_high_26,
    // the same id as the default-folder tag, and the tag later decides the variant.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is mapped to 0 rather than unboxed, because unboxing a null
    // Integer would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a bindable-property id to its name through InnerBrLookup. Only id 0 has an entry. Any
   * other id returns null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers that the runtime should also consult. Here that is only the base-adapters
   * mapper from the data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call, so callers get a fresh list and mapper every time.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the bindable-id names. Its static table is built the first time
   * convertBrIdToString touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * A SparseArray keyed by int id avoids boxing the keys. Capacity 1 fits the single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is mapped to "_all", the only property name this mapper can report.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id table used by getLayoutId. Like InnerBrLookup, it is
   * initialised on first access, so binding lookups that never call getLayoutId do not build it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * It holds 41 entries: one default-folder tag for each of the 39 layouts, plus two
     * layout-2000x1080 tags. So it has more keys than INTERNAL_LAYOUT_ID_LOOKUP, while both tables
     * cover the same set of resource ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each key has the form "folder/layoutname_0". The strings must match the ones getDataBinder
      // compares against exactly, or a tag found here would still fail the tag check there.
      sKeys.put("layout/activity_battery_status_0", com.quavidex.charge.R.layout.activity_battery_status);
      sKeys.put("layout/activity_battery_status_060_0", com.quavidex.charge.R.layout.activity_battery_status_060);
      sKeys.put("layout/activity_battery_status_high_0", com.quavidex.charge.R.layout.activity_battery_status_high);
      // This entry and the next map two different tags to one resource id. That many-to-one
      // mapping is what lets the two variants of activity_battery_status_high_26 share a case in
      // getDataBinder.
      sKeys.put("layout/activity_battery_status_high_26_0", com.quavidex.charge.R.layout.activity_battery_status_high_26);
      // Variant key for the 2000x1080 folder. HashMap keys are distinct strings, so this put does
      // not replace the default-folder entry above.
      sKeys.put("layout-2000x1080/activity_battery_status_high_26_0", com.quavidex.charge.R.layout.activity_battery_status_high_26);
      sKeys.put("layout/activity_battery_status_lb100pro_0", com.quavidex.charge.R.layout.activity_battery_status_lb100pro);
      sKeys.put("layout/activity_battery_status_lb150pro_0", com.quavidex.charge.R.layout.activity_battery_status_lb150pro);
      sKeys.put("layout/activity_battery_status_lb260pro_0", com.quavidex.charge.R.layout.activity_battery_status_lb260pro);
      sKeys.put("layout/activity_battery_status_lb60pro_0", com.quavidex.charge.R.layout.activity_battery_status_lb60pro);
      sKeys.put("layout/activity_battery_status_uc80pro_0", com.quavidex.charge.R.layout.activity_battery_status_uc80pro);
      sKeys.put("layout/activity_battery_status_ulgd_0", com.quavidex.charge.R.layout.activity_battery_status_ulgd);
      sKeys.put("layout/activity_device_model_0", com.quavidex.charge.R.layout.activity_device_model);
      sKeys.put("layout/activity_device_permission_0", com.quavidex.charge.R.layout.activity_device_permission);
      sKeys.put("layout/activity_device_re_setting_0", com.quavidex.charge.R.layout.activity_device_re_setting);
      sKeys.put("layout/activity_device_setting_0", com.quavidex.charge.R.layout.activity_device_setting);
      sKeys.put("layout/activity_ibt_tester_0", com.quavidex.charge.R.layout.activity_ibt_tester);
      sKeys.put("layout/activity_lb150pro_switcher_0", com.quavidex.charge.R.layout.activity_lb150pro_switcher);
      sKeys.put("layout/activity_my_device_0", com.quavidex.charge.R.layout.activity_my_device);
      sKeys.put("layout/activity_password_0", com.quavidex.charge.R.layout.activity_password);
      sKeys.put("layout/activity_privacy_0", com.quavidex.charge.R.layout.activity_privacy);
      sKeys.put("layout/activity_save_data_0", com.quavidex.charge.R.layout.activity_save_data);
      sKeys.put("layout/activity_scan_and_connect_0", com.quavidex.charge.R.layout.activity_scan_and_connect);
      sKeys.put("layout/activity_setting_0", com.quavidex.charge.R.layout.activity_setting);
      sKeys.put("layout/activity_setting_uc80pro_0", com.quavidex.charge.R.layout.activity_setting_uc80pro);
      sKeys.put("layout/activity_switcher_0", com.quavidex.charge.R.layout.activity_switcher);
      sKeys.put("layout/dialog_save_0", com.quavidex.charge.R.layout.dialog_save);
      sKeys.put("layout/fragment_uc80pro_setting_0", com.quavidex.charge.R.layout.fragment_uc80pro_setting);
      sKeys.put("layout/fragment_uc80pro_setting_edit_0", com.quavidex.charge.R.layout.fragment_uc80pro_setting_edit);
      sKeys.put("layout/layout_battery_status_0", com.quavidex.charge.R.layout.layout_battery_status);
      sKeys.put("layout/layout_charge_mode_0", com.quavidex.charge.R.layout.layout_charge_mode);
      sKeys.put("layout/layout_charge_mode_060_0", com.quavidex.charge.R.layout.layout_charge_mode_060);
      sKeys.put("layout/layout_charge_mode_high_0", com.quavidex.charge.R.layout.layout_charge_mode_high);
      // Default-folder tag of layout_charge_mode_high_26. The next line adds its 2000x1080 tag
      // with the same resource id.
      sKeys.put("layout/layout_charge_mode_high_26_0", com.quavidex.charge.R.layout.layout_charge_mode_high_26);
      // Second key for layout_charge_mode_high_26. Without it, getLayoutId would return 0 for
      // views inflated from the 2000x1080 folder.
      sKeys.put("layout-2000x1080/layout_charge_mode_high_26_0", com.quavidex.charge.R.layout.layout_charge_mode_high_26);
      sKeys.put("layout/layout_charge_mode_lb100pro_0", com.quavidex.charge.R.layout.layout_charge_mode_lb100pro);
      sKeys.put("layout/layout_charge_mode_lb150pro_0", com.quavidex.charge.R.layout.layout_charge_mode_lb150pro);
      sKeys.put("layout/layout_charge_mode_lb260pro_0", com.quavidex.charge.R.layout.layout_charge_mode_lb260pro);
      sKeys.put("layout/layout_charge_mode_lb60pro_0", com.quavidex.charge.R.layout.layout_charge_mode_lb60pro);
      sKeys.put("layout/layout_charge_mode_ulgd_0", com.quavidex.charge.R.layout.layout_charge_mode_ulgd);
      sKeys.put("layout/layout_charging_0", com.quavidex.charge.R.layout.layout_charging);
      // Last of the 41 puts. Adding a layout means adding a tag here, a resource id and case
      // number in INTERNAL_LAYOUT_ID_LOOKUP, and a matching case in getDataBinder, so that all
      // three tables stay in step.
      sKeys.put("layout/top_title_bar_0", com.quavidex.charge.R.layout.top_title_bar);
    }
  }
}
