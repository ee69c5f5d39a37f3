/*
 * Edits one stored switcher profile, made of a battery order, an hours value and a mode for each
 * of three slots, and pushes it to the connected Bluetooth device. On creation the views are bound
 * and the listeners are wired. The profile whose id is stored for the connected device's address
 * is then loaded into the screen. The picker dialogs change either the shared switcher object or
 * the mode labels. Save reads the screen back into switcher, stores it, remembers its id for the
 * device, queues nine device commands 100 ms apart and closes the screen.
 */
package com.quavidex.charge.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quavidex.charge.BaseActivity;
import com.quavidex.charge.R;
import com.quavidex.charge.bean.SwitcherBean;
import com.quavidex.charge.databinding.ActivityLb150proSwitcherBinding;
import com.quavidex.charge.dialog.BattDialogFragment;
import com.quavidex.charge.dialog.MissingInfoDialog;
import com.quavidex.charge.dialog.SaveDialogFragment;
import com.quavidex.charge.dialog.sjty.SjtyModeDialogFragment;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.SwitcherDaoManager;
import com.quavidex.charge.utils.SharePreferecnceUtils;
import com.quavidex.charge.utils.StringHexUtils;
import com.quavidex.view.TopToolbar;

import java.util.List;

/**
 * Holds the profile being edited in switcher. Every picker listener and the save handler read or
 * change that one object, so a profile chosen later replaces it for all of them.
 */
public class SwitcherLB150ProActivity extends BaseActivity {
    private static final String TAG = SwitcherLB150ProActivity.class.getSimpleName();

    /**
     * View references copied from the binding in initView. Each name ending in 1, 2 or 3 belongs
     * to the matching battery slot.
     */
    TextView tvSaveName, tvBattMode1, tvBattMode2, tvBattMode3;
    EditText edtBatt1, edtBatt2, edtBatt3;
    TextView tvTargetMode, battUnit1, battUnit2, battUnit3;
    TextView firstBatt, secondBatt, thirdBatt;
    ImageView ivSaveSelect, ivModeSelect1, ivModeSelect2, ivModeSelect3, ivBattSelect1, ivBattSelect2, ivBattSelect3;

    TextView save;
    private SwitcherBean switcher;
    private ActivityLb150proSwitcherBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLb150proSwitcherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pads the root view by the system bar insets so the content is not drawn under the status
        // or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Order matters: updateSwitcher, reached from initData, writes to the fields that initView
        // fills, and the listeners from initUI must exist before the screen is shown.
        initView();
        initTitle();
        initUI();
        initData();
    }


    private void initView() {

        tvSaveName = binding.tvSaveName;
        edtBatt1 = binding.edtBatt1;
        edtBatt2 = binding.edtBatt2;
        edtBatt3 = binding.edtBatt3;
        tvBattMode1 = binding.tvBatt1Mode;
        tvBattMode2 = binding.tvBatt2Mode;
        tvBattMode3 = binding.tvBatt3Mode;

        save = binding.save;
        ivSaveSelect = binding.ivSaveSelect;
        ivModeSelect1 = binding.ivMode1Select;
        ivModeSelect2 = binding.ivMode2Select;
        ivModeSelect3 = binding.ivMode3Select;

        tvTargetMode = binding.tvTargetMode;
        battUnit1 = binding.batt1Unit;
        battUnit2 = binding.batt2Unit;
        battUnit3 = binding.batt3Unit;

        firstBatt = binding.firstBatt;
        secondBatt = binding.secondBatt;
        thirdBatt = binding.thirdBatt;
        ivBattSelect1 = binding.ivBatt1Select;
        ivBattSelect2 = binding.ivBatt2Select;
        ivBattSelect3 = binding.ivBatt3Select;

    }

    /**
     * Picks the saved profile whose id equals the index stored for the connected device's address.
     * If no profile matches, nothing is shown and switcher stays unset.
     */
    private void initData() {
        List<SwitcherBean> list = SwitcherDaoManager.getInstance().querySwitchers();
        long index = SharePreferecnceUtils.get60SaveIndex(BleManager.getInstance().getConnectMac());
        for (SwitcherBean bean : list) {
            if (bean.getId() == index) {
                updateSwitcher(bean);
                break;
            }
        }
    }

    /**
     * Fills the whole screen from a profile and makes it the one being edited. It is used both at
     * start-up and when another profile is picked in the save dialog.
     */
    private void updateSwitcher(SwitcherBean bean) {
        this.switcher = bean;
        tvSaveName.setText(bean.getName());
        String[] modes = getResources().getStringArray(R.array.lb150pro_mode_list);
        String mode = modes[0];
        String modeString1 = mode;
        String modeString2 = mode;
        String modeString3 = mode;
        // Stored modes are 1-based positions in lb150pro_mode_list, and zero or below falls back
        // to the first entry. For example, battMode2 = 3 shows modes[2], and battMode1 = 0 shows
        // modes[0].
        if (bean.getBattMode1() > 0) {
            modeString1 = modes[(int) bean.getBattMode1() - 1];
        }
        if (bean.getBattMode2() > 0) {
            modeString2 = modes[(int) bean.getBattMode2() - 1];
        }
        if (bean.getBattMode3() > 0) {
            modeString3 = modes[(int) bean.getBattMode3() - 1];
        }
        tvBattMode1.setText(modeString1);
        tvBattMode2.setText(modeString2);
        tvBattMode3.setText(modeString3);
        // Ids below 3 use cycle mode, where the hours are editable and the battery-order pickers
        // are hidden. Other ids use sequence mode, where the hours fields are hidden but still
        // filled, so save keeps the stored hours.
        if (bean.getId() < 3) {
            edtBatt1.setVisibility(View.VISIBLE);
            battUnit1.setVisibility(View.VISIBLE);
            ivBattSelect1.setVisibility(View.GONE);
            edtBatt1.setText(bean.getBattHr1() + "");
            edtBatt2.setVisibility(View.VISIBLE);
            battUnit2.setVisibility(View.VISIBLE);
            ivBattSelect2.setVisibility(View.GONE);
            edtBatt2.setText(bean.getBattHr2() + "");
            edtBatt3.setVisibility(View.VISIBLE);
            battUnit3.setVisibility(View.VISIBLE);
            ivBattSelect3.setVisibility(View.GONE);
            edtBatt3.setText(bean.getBattHr3() + "");
            tvTargetMode.setText(R.string.cycle_mode);
        } else {
            edtBatt1.setVisibility(View.GONE);
            battUnit1.setVisibility(View.GONE);
            ivBattSelect1.setVisibility(View.VISIBLE);
            edtBatt1.setText(bean.getBattHr1() + "");

            edtBatt2.setVisibility(View.GONE);
            battUnit2.setVisibility(View.GONE);
            ivBattSelect2.setVisibility(View.VISIBLE);
            edtBatt2.setText(bean.getBattHr2() + "");

            edtBatt3.setVisibility(View.GONE);
            battUnit3.setVisibility(View.GONE);
            ivBattSelect3.setVisibility(View.VISIBLE);
            edtBatt3.setText(bean.getBattHr3() + "");

            tvTargetMode.setText(R.string.sequence_mode);
        }
        // Refreshes the battery-order labels from the new switcher.
        updateBatt();
    }

    /**
     * Wires the save button and the three kinds of pickers. All of them act on the current
     * switcher field, so a profile must already be loaded.
     */
    private void initUI() {
        save.setOnClickListener(v -> {
            String txtBatt1 = edtBatt1.getText().toString();
            String txtBatt2 = edtBatt2.getText().toString();
            String txtBatt3 = edtBatt3.getText().toString();
            // Saving stops if any hours field is empty; in sequence mode those fields are hidden and
            // hold the stored hours.
            if (TextUtils.isEmpty(txtBatt1) || TextUtils.isEmpty(txtBatt2) || TextUtils.isEmpty(txtBatt3)) {
                MissingInfoDialog dialog = new MissingInfoDialog();
                getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
                return;
            }
            // Each hours value is capped at 10, so "25" is stored as 10. This keeps 10 h × 3600 =
            // 36000 seconds within the two-byte range sent later.
            long Batt1 = Integer.parseInt(txtBatt1);
            long Batt2 = Integer.parseInt(txtBatt2);
            long Batt3 = Integer.parseInt(txtBatt3);
            Batt1 = Batt1 > 10 ? 10L : Batt1;
            Batt2 = Batt2 > 10 ? 10L : Batt2;
            Batt3 = Batt3 > 10 ? 10L : Batt3;
            switcher.setBattHr1(Batt1);
            switcher.setBattHr2(Batt2);
            switcher.setBattHr3(Batt3);
            // Maps each mode label back to its 1-based position in the same list updateSwitcher
            // reads. A label that matches no entry is stored as 0. For example, the default
            // modes[0] is saved as 1.
            String[] modes = getResources().getStringArray(R.array.lb150pro_mode_list);
            long mode1 = 0;
            long mode2 = 0;
            long mode3 = 0;
            for (int i = 0; i < modes.length; i++) {
                if (tvBattMode1.getText().toString().equals(modes[i])) {
                    mode1 = i + 1;
                }
                if (tvBattMode2.getText().toString().equals(modes[i])) {
                    mode2 = i + 1;
                }
                if (tvBattMode3.getText().toString().equals(modes[i])) {
                    mode3 = i + 1;
                }
            }
            switcher.setBattMode1(mode1);
            switcher.setBattMode2(mode2);
            switcher.setBattMode3(mode3);
            // The profile is stored, and its id becomes the one initData loads next time for this
            // device.
            SwitcherDaoManager.getInstance().updateSwitcher(switcher);
            SharePreferecnceUtils.set60SaveIndex(BleManager.getInstance().getConnectMac(), switcher.getId());

            // Prints the saved name, battery order, hours and modes to standard output.
            System.out.println("switcher name: " + switcher.getName());
            System.out.println("sjty code111   " + switcher.getBatt1() + "---" + switcher.getBatt2() + "---" + switcher.getBatt3());
            System.out.println("sjty code222   " + switcher.getBattHr1() + "---" + switcher.getBattHr2() + "---" + switcher.getBattHr3());
            System.out.println("sjty code333   " + switcher.getBattMode1() + "---" + switcher.getBattMode2() + "---" + switcher.getBattMode3());
            // each command is sent as its bytes followed by an XOR checksum, spaced 100 ms apart
            //battery1
            byte[] bytes1 = StringHexUtils.hexStr2Bytes("A301" + "0" + (switcher.getBatt1() + 1));
            byte data = (byte) (bytes1[0] ^ bytes1[1] ^ bytes1[2]);
            byte[] BATT1 = new byte[]{bytes1[0], bytes1[1], bytes1[2], (data)};
            BleManager.getInstance().setProfile(BATT1);
            // Each Handler here is created on the UI thread, so the runnables run there in delay
            // order. They read switcher when they run, not when they are posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //battery2
                    byte[] bytes2 = StringHexUtils.hexStr2Bytes("A401" + "0" + (switcher.getBatt2() + 1));
                    byte data = (byte) (bytes2[0] ^ bytes2[1] ^ bytes2[2]);
                    byte[] BATT2 = new byte[]{bytes2[0], bytes2[1], bytes2[2], (data)};
                    BleManager.getInstance().setProfile(BATT2);
                }
            }, 100);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //battery3
                    byte[] bytes3 = StringHexUtils.hexStr2Bytes("A501" + "0" + (switcher.getBatt3() + 1));
                    byte data = (byte) (bytes3[0] ^ bytes3[1] ^ bytes3[2]);
                    byte[] BATT3 = new byte[]{bytes3[0], bytes3[1], bytes3[2], (data)};
                    BleManager.getInstance().setProfile(BATT3);
                }
            }, 200);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //battery1 TIME
                    byte[] bytes1 = StringHexUtils.hexStr2Bytes("A702" + StringHexUtils.ten2SixteenOfTwoByte((int) (switcher.getBattHr1() * 60 * 60)));
                    byte data = (byte) (bytes1[0] ^ bytes1[1] ^ bytes1[3] ^ bytes1[2]);
                    // The two value bytes are sent in swapped order (index 3 before 2). The XOR
                    // checksum is unaffected, because XOR does not depend on order.
                    byte[] BATT1TIME = new byte[]{bytes1[0], bytes1[1], bytes1[3], bytes1[2], (data)};
                    BleManager.getInstance().setProfile(BATT1TIME);
                }
            }, 300);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //battery2 TIME
                    byte[] bytes2 = StringHexUtils.hexStr2Bytes("A802" + StringHexUtils.ten2SixteenOfTwoByte((int) (switcher.getBattHr2() * 60 * 60)));
                    byte data = (byte) (bytes2[0] ^ bytes2[1] ^ bytes2[3] ^ bytes2[2]);
                    byte[] BATT2TIME = new byte[]{bytes2[0], bytes2[1], bytes2[3], bytes2[2], (data)};
                    BleManager.getInstance().setProfile(BATT2TIME);
                }
            }, 400);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //battery3 TIME
                    byte[] bytes3 = StringHexUtils.hexStr2Bytes("A902" + StringHexUtils.ten2SixteenOfTwoByte((int) (switcher.getBattHr3() * 60 * 60)));
                    byte data = (byte) (bytes3[0] ^ bytes3[1] ^ bytes3[3] ^ bytes3[2]);
                    byte[] BATT3TIME = new byte[]{bytes3[0], bytes3[1], bytes3[3], bytes3[2], (data)};
                    BleManager.getInstance().setProfile(BATT3TIME);
                }
            }, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //battery1 Mode
                    byte[] bytes1 = StringHexUtils.hexStr2Bytes("C001" + StringHexUtils.ten2SixteenOfOneByte((int) (switcher.getBattMode1())));
                    byte data = (byte) (bytes1[0] ^ bytes1[1] ^ bytes1[2]);
                    byte[] BATT1TIME = new byte[]{bytes1[0], bytes1[1], bytes1[2], (data)};
                    BleManager.getInstance().setProfile(BATT1TIME);
                }
            }, 600);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //battery2 Mode
                    byte[] bytes2 = StringHexUtils.hexStr2Bytes("C101" + StringHexUtils.ten2SixteenOfOneByte((int) (switcher.getBattMode2())));
                    byte data = (byte) (bytes2[0] ^ bytes2[1] ^ bytes2[2]);
                    byte[] BATT2TIME = new byte[]{bytes2[0], bytes2[1], bytes2[2], (data)};
                    BleManager.getInstance().setProfile(BATT2TIME);
                }
            }, 700);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //battery3 Mode
                    byte[] bytes3 = StringHexUtils.hexStr2Bytes("C201" + StringHexUtils.ten2SixteenOfOneByte((int) (switcher.getBattMode3())));
                    byte data = (byte) (bytes3[0] ^ bytes3[1] ^ bytes3[2]);
                    byte[] BATT3TIME = new byte[]{bytes3[0], bytes3[1], bytes3[2], (data)};
                    BleManager.getInstance().setProfile(BATT3TIME);
                }
            }, 800);
            // The activity closes at once. The posted commands are still in the main thread's
            // queue and keep firing up to 800 ms later.
            finish();
        });
        // Loading another profile replaces switcher and redraws every field. Any hours or modes
        // typed but not saved are lost.
        ivSaveSelect.setOnClickListener(v -> {
            SaveDialogFragment fragment = new SaveDialogFragment();
            fragment.showDialog(getSupportFragmentManager(), fragment);
            fragment.setListener(this::updateSwitcher);
        });
        // Only the label changes here. The chosen mode reaches switcher when save maps the label
        // back to its index.
        ivModeSelect1.setOnClickListener(v -> {
            SjtyModeDialogFragment fragment = new SjtyModeDialogFragment();
            fragment.showDialog(getSupportFragmentManager(), fragment);
            fragment.setListener(s -> tvBattMode1.setText(s));
        });
        ivModeSelect2.setOnClickListener(v -> {
            SjtyModeDialogFragment fragment = new SjtyModeDialogFragment();
            fragment.showDialog(getSupportFragmentManager(), fragment);
            fragment.setListener(s -> tvBattMode2.setText(s));
        });
        ivModeSelect3.setOnClickListener(v -> {
            SjtyModeDialogFragment fragment = new SjtyModeDialogFragment();
            fragment.showDialog(getSupportFragmentManager(), fragment);
            fragment.setListener(s -> tvBattMode3.setText(s));
        });
        // Passes the slot (0 to 2), the battery that slot now holds and the battery picked in the
        // dialog.
        ivBattSelect1.setOnClickListener(v -> {
            BattDialogFragment dialogFragment = new BattDialogFragment();
            dialogFragment.showDialog(getSupportFragmentManager(), dialogFragment);
            dialogFragment.setListener(battPos -> updateBattOrder(0, switcher.getBatt1(), battPos));
        });
        ivBattSelect2.setOnClickListener(v -> {
            BattDialogFragment dialogFragment = new BattDialogFragment();
            dialogFragment.showDialog(getSupportFragmentManager(), dialogFragment);
            dialogFragment.setListener(battPos -> updateBattOrder(1, switcher.getBatt2(), battPos));
        });
        ivBattSelect3.setOnClickListener(v -> {
            BattDialogFragment dialogFragment = new BattDialogFragment();
            dialogFragment.showDialog(getSupportFragmentManager(), dialogFragment);
            dialogFragment.setListener(battPos -> updateBattOrder(2, switcher.getBatt3(), battPos));
        });
    }

    // Moves the chosen battery to changePos and swaps the previous one into the slot that held it
    private void updateBattOrder(int changePos, long oldPos, int newPos) {
        // Picking the battery the slot already holds changes nothing and skips the redraw.
        if (oldPos == newPos) {
            return;
        }
        if (changePos == 0) {
            switcher.setBatt1(newPos);
            // Whichever other slot held newPos receives the old value. When slot 1 did not hold
            // it, slot 2 is assumed to.
            if (switcher.getBatt2() == newPos) {
                switcher.setBatt2(oldPos);
            } else {
                switcher.setBatt3(oldPos);
            }
        } else if (changePos == 1) {
            switcher.setBatt2(newPos);
            if (switcher.getBatt1() == newPos) {
                switcher.setBatt1(oldPos);
            } else {
                switcher.setBatt3(oldPos);
            }
        } else {
            switcher.setBatt3(newPos);
            if (switcher.getBatt1() == newPos) {
                switcher.setBatt1(oldPos);
            } else {
                switcher.setBatt2(oldPos);
            }
        }
        updateBatt();
    }

    /**
     * Converts the stored 0-based battery indices to labels: 0 shows batt_1, 1 shows batt_2, and
     * any other value shows batt_3.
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

    private void initTitle() {
        // Hands the top bar a callback. Its left button closes the screen without saving, and its
        // right button does nothing.
        binding.topBar.setCallback(new TopToolbar.TopToolbarCallback() {
            @Override
            public boolean hideBaseTitle() {
                // Calls the base activity's setTitleBar(false) and returns false from
                // hideBaseTitle.
                setTitleBar(false);
                return false;
            }

            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });
        // The bar's title text is the switcher string resource.
        binding.topBar.setTitle(getString(R.string.switcher));
    }

    @Override
    public boolean isAppointActivity() {
        return false;
    }

    /**
     * Writes msg to the error log under this class's simple name.
     */
    private void logShow(String msg) {
        Log.e(TAG, msg);
    }

    @Override
    protected boolean showDisConnectDialog() {
        return false;
    }
}
