/*
 * Lets the user view and edit one stored switcher profile for three batteries and send it to the
 * connected device. On creation it loads every switcher from SwitcherDaoManager, finds the one
 * whose id matches the index saved for the connected MAC, and shows it through updateSwitcher.
 * updateSwitcher also chooses between the cycle layout, with editable hours, and the sequence
 * layout, with order pickers. The mode, save and battery dialogs write back either into the views
 * or into the shared switcher field. The save button reads the views, writes the bean to the
 * database and preferences, packs it into a 64-bit word and hands its eight bytes to
 * BleManager.setProfile.
 */
package com.quavidex.charge.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavidex.charge.R;
import com.quavidex.charge.bean.SwitcherBean;
import com.quavidex.charge.dialog.BattDialogFragment;
import com.quavidex.charge.dialog.MissingInfoDialog;
import com.quavidex.charge.dialog.ModeDialogFragment;
import com.quavidex.charge.dialog.SaveDialogFragment;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.SwitcherDaoManager;
import com.quavidex.charge.utils.CC060Utils;
import com.quavidex.charge.utils.SharePreferecnceUtils;

import java.util.List;

public class SwitcherActivity extends BaseActivity {

    /**
     * Simple class name, used as the log tag by logShow.
     */
    private static final String TAG = SwitcherActivity.class.getSimpleName();

    @BindView(R.id.tv_save_name)
    TextView tvSaveName;
    @BindView(R.id.edt_batt_1)
    EditText edtBatt1;
    @BindView(R.id.edt_batt_2)
    EditText edtBatt2;
    @BindView(R.id.edt_batt_3)
    EditText edtBatt3;
    @BindView(R.id.tv_batt_1_mode)
    TextView tvBattMode1;
    @BindView(R.id.tv_batt_2_mode)
    TextView tvBattMode2;
    @BindView(R.id.tv_batt_3_mode)
    TextView tvBattMode3;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.iv_save_select)
    ImageView ivSaveSelect;
    @BindView(R.id.iv_mode_1_select)
    ImageView ivModeSelect1;
    @BindView(R.id.iv_mode_2_select)
    ImageView ivModeSelect2;
    @BindView(R.id.iv_mode_3_select)
    ImageView ivModeSelect3;
    @BindView(R.id.tv_target_mode)
    TextView tvTargetMode;
    @BindView(R.id.batt1_unit)
    TextView battUnit1;
    @BindView(R.id.batt2_unit)
    TextView battUnit2;
    @BindView(R.id.batt3_unit)
    TextView battUnit3;

    // 充电顺序
    @BindView(R.id.first_batt)
    TextView firstBatt;
    @BindView(R.id.second_batt)
    TextView secondBatt;
    @BindView(R.id.third_batt)
    TextView thirdBatt;
    @BindView(R.id.iv_batt_1_select)
    ImageView ivBattSelect1;
    @BindView(R.id.iv_batt_2_select)
    ImageView ivBattSelect2;
    @BindView(R.id.iv_batt_3_select)
    ImageView ivBattSelect3;

    /**
     * The switcher being shown and edited. updateSwitcher replaces it, while the battery-order
     * listeners and the save handler change it in place.
     */
    private SwitcherBean switcher;

    @Override
    protected int getContentView() {
        return R.layout.activity_switcher;
    }

    @Override
    protected boolean hideBaseTitle() {
        // Returning false keeps the base title bar, which initTitle fills in.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initUI();
        // initData runs after initUI, so the views already have their listeners when the stored
        // switcher is shown.
        initData();
    }


    /**
     * 获取默认切换器信息
     */
    private void initData() {
        List<SwitcherBean> switchers = SwitcherDaoManager.getInstance().querySwitchers();
        long switcherId = SharePreferecnceUtils.get60SaveIndex(BleManager.getInstance().getConnectMac());
        // If no switcher id equals the saved index, nothing is shown and the views keep their
        // layout contents.
        for (SwitcherBean bean : switchers) {
            if (bean.getId() == switcherId) {
                updateSwitcher(bean);
                break;
            }
        }
    }


    /**
     * 更新切换器信息
     */
    private void updateSwitcher(SwitcherBean switcherBean) {
        switcher = switcherBean;
        // 名称 & 电量 & 模式
        tvSaveName.setText(switcherBean.getName());
        tvBattMode1.setText(CC060Utils.formatMode(switcherBean.getBattMode1()));
        tvBattMode2.setText(CC060Utils.formatMode(switcherBean.getBattMode2()));
        tvBattMode3.setText(CC060Utils.formatMode(switcherBean.getBattMode3()));
        // Ids below 3 use cycle mode, where each battery gets an hour count. Higher ids use
        // sequence mode, where the user picks the charging order instead. The save handler uses
        // the same id test to set its mode flag bit.
        if (switcherBean.getId() < 3) {
            // 循环模式
            edtBatt1.setVisibility(View.VISIBLE);
            battUnit1.setVisibility(View.VISIBLE);
            ivBattSelect1.setVisibility(View.GONE);
            edtBatt1.setText(switcherBean.getBattHr1() + "");

            edtBatt2.setVisibility(View.VISIBLE);
            battUnit2.setVisibility(View.VISIBLE);
            ivBattSelect2.setVisibility(View.GONE);
            edtBatt2.setText(switcherBean.getBattHr2() + "");

            edtBatt3.setVisibility(View.VISIBLE);
            battUnit3.setVisibility(View.VISIBLE);
            ivBattSelect3.setVisibility(View.GONE);
            edtBatt3.setText(switcherBean.getBattHr3() + "");

            tvTargetMode.setText(R.string.cycle_mode);
        } else {
            edtBatt1.setVisibility(View.GONE);
            battUnit1.setVisibility(View.GONE);
            ivBattSelect1.setVisibility(View.VISIBLE);
            // The hidden fields are still filled, because the save handler reads all three in
            // either mode and refuses to save if any is empty.
            edtBatt1.setText(switcherBean.getBattHr1() + "");

            edtBatt2.setVisibility(View.GONE);
            battUnit2.setVisibility(View.GONE);
            ivBattSelect2.setVisibility(View.VISIBLE);
            edtBatt2.setText(switcherBean.getBattHr2() + "");

            edtBatt3.setVisibility(View.GONE);
            battUnit3.setVisibility(View.GONE);
            ivBattSelect3.setVisibility(View.VISIBLE);
            edtBatt3.setText(switcherBean.getBattHr3() + "");

            tvTargetMode.setText(R.string.sequence_mode);
        }
        // Refreshes the charging-order labels from batt1 to batt3, which both layouts show.
        updateBatt();
    }

    private void initUI() {

        save.setOnClickListener(view -> {
            String string1 = edtBatt1.getText().toString();
            String string2 = edtBatt2.getText().toString();
            String string3 = edtBatt3.getText().toString();
            // 保存
            if (string1.isEmpty() || string2.isEmpty() || string3.isEmpty()) {
                MissingInfoDialog missingInfoDialog = new MissingInfoDialog();
                missingInfoDialog.show(getSupportFragmentManager(), "");
                return;
            }

            // Each hour count is capped at 10, so an entry of 25 becomes 10. The capped values are
            // what go to both the database and the device.
            long time1 = Math.min(Integer.parseInt(string1), 10);
            long time2 = Math.min(Integer.parseInt(string2), 10);
            long time3 = Math.min(Integer.parseInt(string3), 10);
            switcher.setBattHr1(time1);
            switcher.setBattHr2(time2);
            switcher.setBattHr3(time3);

            // 方案-> 数据库更新
            switcher.setBattMode1(CC060Utils.formatIndex(this, tvBattMode1.getText().toString()));
            switcher.setBattMode2(CC060Utils.formatIndex(this, tvBattMode2.getText().toString()));
            switcher.setBattMode3(CC060Utils.formatIndex(this, tvBattMode3.getText().toString()));
            SwitcherDaoManager.getInstance().updateSwitcher(switcher);
            // Saving this id under the connected MAC makes initData reopen this switcher next
            // time.
            SharePreferecnceUtils.set60SaveIndex(BleManager.getInstance().getConnectMac(), switcher.getId());

            // Packs three slots in charging order at base bits 0, 18 and 38. Each slot has a 2-bit
            // battery number, a mode starting 2 bits above the base and an hour count starting 12
            // bits above it. The mode and hours come from whichever battery the slot names, not
            // from the slot's position. For example, batt1 = 1, battMode2 = 3 and battHr2 = 5 give
            // 1 + (3 << 2) + (5 << 12) = 20493 in the low slot.
            long configuration = 0L;
            configuration += switcher.getBatt1() << 0;
            if (switcher.getBatt1() == 0) {
                configuration += switcher.getBattMode1() << 2;
                configuration += switcher.getBattHr1() << 12;
            } else if (switcher.getBatt1() == 1) {
                configuration += switcher.getBattMode2() << 2;
                configuration += switcher.getBattHr2() << 12;
            } else if (switcher.getBatt1() == 2) {
                configuration += switcher.getBattMode3() << 2;
                configuration += switcher.getBattHr3() << 12;
            }
            configuration += switcher.getBatt2() << 18;
            if (switcher.getBatt2() == 0) {
                configuration += switcher.getBattMode1() << 20;
                configuration += switcher.getBattHr1() << 32;
            } else if (switcher.getBatt2() == 1) {
                configuration += switcher.getBattMode2() << 20;
                configuration += switcher.getBattHr2() << 32;
            } else if (switcher.getBatt2() == 2) {
                configuration += switcher.getBattMode3() << 20;
                configuration += switcher.getBattHr3() << 32;
            }
            configuration += switcher.getBatt3() << 38;
            if (switcher.getBatt3() == 0) {
                configuration += switcher.getBattMode1() << 40;
                configuration += switcher.getBattHr1() << 50;
            } else if (switcher.getBatt3() == 1) {
                configuration += switcher.getBattMode2() << 40;
                configuration += switcher.getBattHr2() << 50;
            } else if (switcher.getBatt3() == 2) {
                configuration += switcher.getBattMode3() << 40;
                configuration += switcher.getBattHr3() << 50;
            }
            // The field from bit 58 up holds id plus one, so id 0 adds 1 << 58.
            configuration += (switcher.getId() + 1) << 58;
            // Bit 56 is 0 for cycle mode and 1 for sequence mode, using the same id < 3 split as
            // updateSwitcher.
            configuration += (switcher.getId() < 3 ? 0x00L : 0x01L) << 56;
            byte[] array = new byte[8];
            // Byte i takes bits 8i to 8i+7, so array[0] is the lowest byte and the word is sent
            // least significant byte first.
            for (int i = 0; i < array.length; i++) {
                array[i] = (byte) (configuration >> (i * 8));
            }
            BleManager.getInstance().setProfile(array);
            finish();
        });

        ivSaveSelect.setOnClickListener(view -> {
            SaveDialogFragment saveDialogFragment = new SaveDialogFragment();
            saveDialogFragment.showDialog(getSupportFragmentManager(), saveDialogFragment);
            // Choosing a saved switcher replaces the field and rewrites every view, so any unsaved
            // edits on screen are lost.
            saveDialogFragment.setListener(switcherBean -> updateSwitcher(switcherBean));

        });
        ivModeSelect1.setOnClickListener(view -> {
            ModeDialogFragment modeDialogFragment = new ModeDialogFragment();
            modeDialogFragment.showDialog(getSupportFragmentManager(), modeDialogFragment);
            // Only the text changes here. The bean's mode is updated from this text when the user
            // saves.
            modeDialogFragment.setListener(s -> tvBattMode1.setText(s));
        });
        ivModeSelect2.setOnClickListener(view -> {
            ModeDialogFragment modeDialogFragment = new ModeDialogFragment();
            modeDialogFragment.showDialog(getSupportFragmentManager(), modeDialogFragment);
            modeDialogFragment.setListener(s -> tvBattMode2.setText(s));
        });
        ivModeSelect3.setOnClickListener(view -> {
            ModeDialogFragment modeDialogFragment = new ModeDialogFragment();
            modeDialogFragment.showDialog(getSupportFragmentManager(), modeDialogFragment);
            modeDialogFragment.setListener(s -> tvBattMode3.setText(s));
        });
        ivBattSelect1.setOnClickListener(view -> {
            BattDialogFragment battDialogFragment = new BattDialogFragment();
            battDialogFragment.showDialog(getSupportFragmentManager(), battDialogFragment);
            // getBatt1() is read when the dialog returns, so the old value is the slot's battery
            // at that moment.
            battDialogFragment.setListener(batt -> updateBattOrder(0, switcher.getBatt1(), batt));
        });
        ivBattSelect2.setOnClickListener(view -> {
            BattDialogFragment battDialogFragment = new BattDialogFragment();
            battDialogFragment.showDialog(getSupportFragmentManager(), battDialogFragment);
            battDialogFragment.setListener(batt -> updateBattOrder(1, switcher.getBatt2(), batt));
        });
        ivBattSelect3.setOnClickListener(view -> {
            BattDialogFragment battDialogFragment = new BattDialogFragment();
            battDialogFragment.showDialog(getSupportFragmentManager(), battDialogFragment);
            battDialogFragment.setListener(batt -> updateBattOrder(2, switcher.getBatt3(), batt));
        });
    }

    /**
     * Puts battery newBatt in slot index (0 to 2) and gives the slot's old battery to the slot
     * that held newBatt, so the three slots are swapped, not duplicated. For example, with order
     * (0, 1, 2), setting slot 0 to 2 makes batt1 2; batt2 is not 2, so batt3 takes 0, giving (2,
     * 1, 0).
     */
    private void updateBattOrder(int index, Long oldBatt, int newBatt) {
        long newValue = newBatt;
        // oldBatt is unboxed here, so this compares numbers rather than Long identity. Choosing
        // the battery already in the slot changes nothing.
        if (oldBatt == newValue) return;
        if (index == 0) {
            switcher.setBatt1(newValue);
            // If newValue is not in batt2, it is taken to be in batt3, which holds while the three
            // slots name distinct batteries.
            if (switcher.getBatt2() == newValue) {
                switcher.setBatt2(oldBatt);
            } else {
                switcher.setBatt3(oldBatt);
            }
        } else if (index == 1) {
            switcher.setBatt2(newValue);
            if (switcher.getBatt1() == newValue) {
                switcher.setBatt1(oldBatt);
            } else {
                switcher.setBatt3(oldBatt);
            }
        } else {
            switcher.setBatt3(newValue);
            if (switcher.getBatt1() == newValue) {
                switcher.setBatt1(oldBatt);
            } else {
                switcher.setBatt2(oldBatt);
            }
        }
        updateBatt();
    }


    /**
     * Value 0 shows batt_1, 1 shows batt_2, and any other value shows batt_3.
     */
    private void updateBatt() {
        long batt1 = switcher.getBatt1();
        long batt2 = switcher.getBatt2();
        long batt3 = switcher.getBatt3();

        if (batt1 == 0) {
            firstBatt.setText(R.string.batt_1);
        } else if (batt1 == 1) {
            firstBatt.setText(R.string.batt_2);
        } else {
            firstBatt.setText(R.string.batt_3);
        }

        if (batt2 == 0) {
            secondBatt.setText(R.string.batt_1);
        } else if (batt2 == 1) {
            secondBatt.setText(R.string.batt_2);
        } else {
            secondBatt.setText(R.string.batt_3);
        }

        if (batt3 == 0) {
            thirdBatt.setText(R.string.batt_1);
        } else if (batt3 == 1) {
            thirdBatt.setText(R.string.batt_2);
        } else {
            thirdBatt.setText(R.string.batt_3);
        }

    }

    /**
     * Sets up the title bar from BaseActivity; the left icon becomes a back button that
     * onClickLeft handles.
     */
    private void initTitle() {
        tvTitle.setText(R.string.switcher);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    /**
     * Does nothing; initTitle makes the right icon invisible.
     */
    @Override
    public void onClickRight() {

    }

    @Override
    protected boolean showDisConnectDialog() {
        return false;
    }

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }

}
