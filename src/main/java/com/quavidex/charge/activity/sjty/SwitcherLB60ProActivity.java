/*
 * Lets the user edit a three-battery switcher profile and sends it to the connected device. On
 * creation it binds views, loads the stored profile whose id matches the save index kept for the
 * connected MAC address, and fills the screen from it through updateSwitcher. Dialogs change the
 * chosen profile, the per-battery modes and the battery order, writing into the shared switcher
 * field or into the mode labels. Save reads the screen back into switcher, stores it, and records
 * its id as the save index. It then queues nine checksummed packets to BleManager at 150 ms steps
 * and closes the activity.
 */
package com.quavidex.charge.activity.sjty;

import android.os.Bundle;
import android.os.Handler;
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
import com.quavidex.charge.dialog.sjty.Lb60ProModeDialogFragment;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.SwitcherDaoManager;
import com.quavidex.charge.utils.SharePreferecnceUtils;
import com.quavidex.charge.utils.StringHexUtils;
import com.quavidex.view.TopToolbar;

import java.util.List;

public class SwitcherLB60ProActivity extends BaseActivity {
    private final static String TAG = SwitcherLB60ProActivity.class.getSimpleName();
    TextView save;
    TextView firstBatt, secondBatt, thirdBatt;
    ImageView ivSaveSelect;

    TextView tvTargetMode;

    TextView tvSaveName;
    TextView tvBattMode1, tvBattMode2, tvBattMode3;
    EditText edtBatt1, edtBatt2, edtBatt3;

    ImageView ivBattSelect1, ivBattSelect2, ivBattSelect3;
    ImageView ivModeSelect1, ivModeSelect2, ivModeSelect3;

    TextView battUnit1, battUnit2, battUnit3;


    private ActivityLb150proSwitcherBinding binding;
    /**
     * The profile being edited. It is set only by updateSwitcher, and it is read by save, the
     * order dialogs and the delayed packet runnables.
     */
    private SwitcherBean switcher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLb150proSwitcherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pads the root by the system bar insets so content is not drawn beneath the status and
        // navigation bars. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Views must be bound before initData, because a matching profile is written straight into
        // them. initData must also run before any listener can use switcher.
        initView();
        initTitle();
        initData();
        initUI();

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

    private void initData() {
        // Every stored profile is loaded and then filtered in memory by id.
        List<SwitcherBean> switcherBeans = SwitcherDaoManager.getInstance().querySwitchers();

        // The save index is stored per connected MAC, so each device reopens on the profile it
        // last saved.
        long saveIndex = SharePreferecnceUtils.get60SaveIndex(BleManager.getInstance().getConnectMac());
        System.out.println("switcher 2222: " + saveIndex);
        // updateSwitcher runs only for a profile whose id equals the index. With no match, the
        // views keep their layout contents and switcher stays unset.
        for (SwitcherBean switcherBean : switcherBeans) {
            if (switcherBean.getId() == saveIndex) {
                updateSwitcher(switcherBean);
                break;
            }
        }
    }

    private void updateSwitcher(SwitcherBean switcherBean) {
        switcher = switcherBean;
        tvSaveName.setText(switcherBean.getName());
        // Stored modes are 1-based positions in this array, and 0 or lower falls back to the first
        // entry. For example, battMode2 = 3 shows modeArray[2].
        String[] modeArray = getResources().getStringArray(R.array.lb60pro_mode_list);
        String mode1 = modeArray[0];
        String mode2 = modeArray[0];
        String mode3 = modeArray[0];
        if (switcherBean.getBattMode1() > 0) {
            mode1 = modeArray[(int) switcherBean.getBattMode1() - 1];
        }
        if (switcherBean.getBattMode2() > 0) {
            mode2 = modeArray[(int) switcherBean.getBattMode2() - 1];
        }
        if (switcherBean.getBattMode3() > 0) {
            mode3 = modeArray[(int) switcherBean.getBattMode3() - 1];
        }
        tvBattMode1.setText(mode1);
        tvBattMode2.setText(mode2);
        tvBattMode3.setText(mode3);

        // Profiles with an id below 3 are shown in cycle mode, with editable hour fields. Other
        // ids use sequence mode, where the hour fields are hidden and the order selectors show
        // instead.
        if (switcherBean.getId() < 3) {
            edtBatt1.setVisibility(View.VISIBLE);
            battUnit1.setVisibility(View.VISIBLE);
            ivBattSelect1.setVisibility(View.GONE);
            edtBatt1.setText("" + switcherBean.getBattHr1());

            edtBatt2.setVisibility(View.VISIBLE);
            battUnit2.setVisibility(View.VISIBLE);
            ivBattSelect2.setVisibility(View.GONE);
            edtBatt2.setText("" + switcherBean.getBattHr2());

            edtBatt3.setVisibility(View.VISIBLE);
            battUnit3.setVisibility(View.VISIBLE);
            ivBattSelect3.setVisibility(View.GONE);
            edtBatt3.setText("" + switcherBean.getBattHr3());

            tvTargetMode.setText(R.string.cycle_mode);
        } else {
            edtBatt1.setVisibility(View.GONE);
            battUnit1.setVisibility(View.GONE);
            ivBattSelect1.setVisibility(View.VISIBLE);
            // The hidden fields are still filled, so save, which always reads all three, finds the
            // stored hours.
            edtBatt1.setText("" + switcherBean.getBattHr1());


            edtBatt2.setVisibility(View.GONE);
            battUnit2.setVisibility(View.GONE);
            ivBattSelect2.setVisibility(View.VISIBLE);
            edtBatt2.setText("" + switcherBean.getBattHr2());

            edtBatt3.setVisibility(View.GONE);
            battUnit3.setVisibility(View.GONE);
            ivBattSelect3.setVisibility(View.VISIBLE);
            edtBatt3.setText("" + switcherBean.getBattHr3());

            tvTargetMode.setText(R.string.sequence_mode);
        }
        // Battery order labels are refreshed last, from the switcher just assigned.
        updateBatt();
    }

    private void initUI() {
        save.setOnClickListener((v) -> {
            // 是否有缺失信息 弹出
            String batterStr1 = edtBatt1.getText().toString();
            String batteryStr2 = edtBatt2.getText().toString();
            String batterStr3 = edtBatt3.getText().toString();
            // All three hour fields are read; in sequence mode they are hidden and hold the stored
            // hours.
            boolean isMissingInfo = batterStr1.isEmpty() || batteryStr2.isEmpty() || batterStr3.isEmpty();
            // Any empty field stops the save before anything is stored or sent.
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved.
            if (isMissingInfo) {
                MissingInfoDialog missingInfoDialog = new MissingInfoDialog();
                getSupportFragmentManager().beginTransaction().add(missingInfoDialog, "").commitAllowingStateLoss();
                return;
            }
            // Each value is capped at 10 hours, so the later multiplication by 3600 gives at most
            // 36000 seconds, which fits the two-byte field (maximum 65535).
            long batterHr1 = Math.min(Integer.parseInt(batterStr1), 10);
            long batterHr2 = Math.min(Integer.parseInt(batteryStr2), 10);
            long batterHr3 = Math.min(Integer.parseInt(batterStr3), 10);
            switcher.setBattHr1(batterHr1);
            switcher.setBattHr2(batterHr2);
            switcher.setBattHr3(batterHr3);
            // The chosen mode labels are turned back into 1-based indexes by matching them against
            // the same array updateSwitcher used. A label that matches no entry leaves that mode
            // at 0.
            String[] modeArray = getResources().getStringArray(R.array.lb60pro_mode_list);

            int batt1Mode = 0;
            int batt2Mode = 0;
            int batt3Mode = 0;
            for (int i = 0; i < modeArray.length; i++) {
                if (tvBattMode1.getText().toString().equals(modeArray[i])) {
                    batt1Mode = i + 1;
                }
                if (tvBattMode2.getText().toString().equals(modeArray[i])) {
                    batt2Mode = i + 1;
                }
                if (tvBattMode3.getText().toString().equals(modeArray[i])) {
                    batt3Mode = i + 1;
                }
            }
            switcher.setBattMode1(batt1Mode);
            switcher.setBattMode2(batt2Mode);
            switcher.setBattMode3(batt3Mode);
            // The profile is persisted before any packet is sent. The index saved next makes
            // initData reopen this profile for the same device.
            SwitcherDaoManager.getInstance().updateSwitcher(switcher);
            SharePreferecnceUtils.set60SaveIndex(BleManager.getInstance().getConnectMac(), switcher.getId());


            System.out.println("switcher name: " + switcher.getName());
            System.out.println("sjty code111   " + switcher.getBatt1() + "---" + switcher.getBatt2() + "---"
                    + switcher.getBatt3());
            System.out.println("sjty code222   " + switcher.getBattHr1() + "---" + switcher.getBattHr2() + "---"
                    + switcher.getBattHr3());
            System.out.println("sjty code333   " + switcher.getBattMode1() + "---" + switcher.getBattMode2() + "---"
                    + switcher.getBattMode3());

            // Each packet is the command bytes followed by an XOR checksum of them
            String set1 = "A3010" + (switcher.getBatt1() + 1);
            byte[] bytes = StringHexUtils.hexStr2Bytes(set1);
            byte[] head = {bytes[0], bytes[1], bytes[2]};
            byte[] target = {head[0], head[1], head[2], (byte) (head[0] ^ head[1] ^ head[2])};
            BleManager.getInstance().setProfile(target);

            // Each later packet is posted with a further 150 ms delay, so the nine writes go out
            // in order at 0, 150, … 1200 ms rather than together. Each runnable reads switcher
            // when it runs, which is after finish has been called.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String set1 = "A4010" + (switcher.getBatt2() + 1);
                    byte[] bytes = StringHexUtils.hexStr2Bytes(set1);
                    byte[] head = {bytes[0], bytes[1], bytes[2]};
                    byte[] target = {head[0], head[1], head[2], (byte) (head[0] ^ head[1] ^ head[2])};
                    BleManager.getInstance().setProfile(target);
                }
            }, 150);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String set1 = "A5010" + (switcher.getBatt3() + 1);
                    byte[] bytes = StringHexUtils.hexStr2Bytes(set1);
                    byte[] head = {bytes[0], bytes[1], bytes[2]};
                    byte[] target = {head[0], head[1], head[2], (byte) (head[0] ^ head[1] ^ head[2])};
                    BleManager.getInstance().setProfile(target);
                }
            }, 150 * 2);


            // Hours per battery, sent as seconds with the two value bytes swapped
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Hours become seconds before encoding, so 2 hours gives 7200. Bytes 2 and 3
                    // are swapped before sending, so the value goes out in the reverse order of
                    // the hex string. The XOR checksum is the same in either order.
                    String set1 = "A702" + StringHexUtils.ten2SixteenOfTwoByte((int) switcher.getBattHr1() * 3600);
                    byte[] bytes = StringHexUtils.hexStr2Bytes(set1);
                    byte[] head = {bytes[0], bytes[1], bytes[3], bytes[2]};
                    byte[] target = {head[0], head[1], head[2], head[3], (byte) (head[0] ^ head[1] ^ head[3] ^ head[2])};
                    BleManager.getInstance().setProfile(target);
                }
            }, 150 * 3);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Same layout as the first battery's hours, built from battHr2.
                    String set1 = "A802" + StringHexUtils.ten2SixteenOfTwoByte((int) switcher.getBattHr2() * 3600);
                    byte[] bytes = StringHexUtils.hexStr2Bytes(set1);
                    byte[] head = {bytes[0], bytes[1], bytes[3], bytes[2]};
                    byte[] target = {head[0], head[1], head[2], head[3], (byte) (head[0] ^ head[1] ^ head[3] ^ head[2])};
                    BleManager.getInstance().setProfile(target);
                }
            }, 150 * 4);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Same layout again, built from battHr3.
                    String set1 = "A902" + StringHexUtils.ten2SixteenOfTwoByte((int) switcher.getBattHr3() * 3600);
                    byte[] bytes = StringHexUtils.hexStr2Bytes(set1);
                    byte[] head = {bytes[0], bytes[1], bytes[3], bytes[2]};
                    byte[] target = {head[0], head[1], head[2], head[3], (byte) (head[0] ^ head[1] ^ head[3] ^ head[2])};
                    BleManager.getInstance().setProfile(target);
                }
            }, 150 * 5);

            // Mode per battery
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The mode index from the save step is encoded as one byte after the two-byte
                    // prefix, and the XOR of the three bytes is appended.
                    String set1 = "C001" + StringHexUtils.ten2SixteenOfOneByte((int) switcher.getBattMode1());
                    byte[] bytes = StringHexUtils.hexStr2Bytes(set1);
                    byte[] head = {bytes[0], bytes[1], bytes[2]};
                    byte[] target = {head[0], head[1], head[2], (byte) (head[0] ^ head[1] ^ head[2])};
                    BleManager.getInstance().setProfile(target);
                }
            }, 150 * 6);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String set1 = "C101" + StringHexUtils.ten2SixteenOfOneByte((int) switcher.getBattMode2());
                    byte[] bytes = StringHexUtils.hexStr2Bytes(set1);
                    byte[] head = {bytes[0], bytes[1], bytes[2]};
                    byte[] target = {head[0], head[1], head[2], (byte) (head[0] ^ head[1] ^ head[2])};
                    BleManager.getInstance().setProfile(target);
                }
            }, 150 * 7);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String set1 = "C201" + StringHexUtils.ten2SixteenOfOneByte((int) switcher.getBattMode3());
                    byte[] bytes = StringHexUtils.hexStr2Bytes(set1);
                    byte[] head = {bytes[0], bytes[1], bytes[2]};
                    byte[] target = {head[0], head[1], head[2], (byte) (head[0] ^ head[1] ^ head[2])};
                    BleManager.getInstance().setProfile(target);
                }
            }, 150 * 8);

            System.out.println("switcher 111: " + switcher.getId());
            // The profile is stored again before finish. The delayed packets above are still
            // queued and run after this handler returns.
            SwitcherDaoManager.getInstance().updateSwitcher(switcher);
            finish();
        });

        // A profile picked in the save dialog replaces switcher and redraws the whole screen,
        // including which mode layout is shown.
        ivSaveSelect.setOnClickListener((v) -> {
            SaveDialogFragment saveDialogFragment = new SaveDialogFragment();
            saveDialogFragment.showDialog(getSupportFragmentManager(), saveDialogFragment);
            saveDialogFragment.setListener((switcherBean) -> {
                updateSwitcher(switcherBean);
            });
        });

        // The mode dialog only changes the label text. The numeric index is derived from that text
        // at save time.
        ivModeSelect1.setOnClickListener((v) -> {
            Lb60ProModeDialogFragment modeDialogFragment = new Lb60ProModeDialogFragment();
            modeDialogFragment.showDialog(getSupportFragmentManager(), modeDialogFragment);
            modeDialogFragment.setListener((mode) -> {
                tvBattMode1.setText(mode);
            });
        });
        ivModeSelect2.setOnClickListener((v) -> {
            Lb60ProModeDialogFragment modeDialogFragment = new Lb60ProModeDialogFragment();
            modeDialogFragment.showDialog(getSupportFragmentManager(), modeDialogFragment);
            modeDialogFragment.setListener((mode) -> {
                tvBattMode2.setText(mode);
            });
        });
        ivModeSelect3.setOnClickListener((v) -> {
            Lb60ProModeDialogFragment modeDialogFragment = new Lb60ProModeDialogFragment();
            modeDialogFragment.showDialog(getSupportFragmentManager(), modeDialogFragment);
            modeDialogFragment.setListener((mode) -> {
                tvBattMode3.setText(mode);
            });
        });

        // Choosing a battery for slot 0 swaps it with whichever slot held it, through
        // updateBattOrder. The slots at 359 and 366 do the same for positions 1 and 2.
        ivBattSelect1.setOnClickListener((v) -> {
            BattDialogFragment battDialogFragment = new BattDialogFragment();
            battDialogFragment.showDialog(getSupportFragmentManager(), battDialogFragment);
            battDialogFragment.setListener((index) -> {
                updateBattOrder(0, switcher.getBatt1(), index);
            });
        });
        ivBattSelect2.setOnClickListener((v) -> {
            BattDialogFragment battDialogFragment = new BattDialogFragment();
            battDialogFragment.showDialog(getSupportFragmentManager(), battDialogFragment);
            battDialogFragment.setListener((index) -> {
                updateBattOrder(1, switcher.getBatt2(), index);
            });
        });
        ivBattSelect3.setOnClickListener((v) -> {
            BattDialogFragment battDialogFragment = new BattDialogFragment();
            battDialogFragment.showDialog(getSupportFragmentManager(), battDialogFragment);
            battDialogFragment.setListener((index) -> {
                updateBattOrder(2, switcher.getBatt3(), index);
            });
        });
    }

    // Puts newBatt at the given position and moves the battery that held it to the old slot
    private void updateBattOrder(int position, Long oldBatt, int newBatt) {
        // Example: with order (0, 1, 2) and slot 0 set to 2, batt1 becomes 2. batt2 is not 2, so
        // batt3 takes the old 0, giving (2, 1, 0). The three values stay a permutation as long as
        // they were one before. Picking the value already in the slot returns at once.
        long oldValue = oldBatt;
        long newValue = newBatt;
        if (oldValue == newValue) return;
        if (position == 0) {
            switcher.setBatt1(newValue);
            // If the new value is not in the first other slot, it is taken to be in the remaining
            // one, which receives the old value.
            if (switcher.getBatt2() == newValue) {
                switcher.setBatt2(oldBatt);
            } else {
                switcher.setBatt3(oldBatt);
            }
        } else if (position == 1) {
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
        // Only the labels are redrawn here. Nothing is stored or sent until save.
        updateBatt();
    }

    /**
     * Maps each stored order value to a label: 0 shows batt_1, 1 shows batt_2, and any other value
     * shows batt_3.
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

    @Override
    protected boolean showDisConnectDialog() {
        return false;
    }

    private void initTitle() {
        binding.topBar.setCallback(new TopToolbar.TopToolbarCallback() {
            @Override
            public boolean hideBaseTitle() {
                // setTitleBar is called with false each time the toolbar asks, and false is then
                // returned.
                setTitleBar(false);
                return false;
            }

            @Override
            public void onClickLeft() {
                // The back action closes the screen without storing or sending anything.
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });
        // The title is set after the callback is attached.
        binding.topBar.setTitle(getString(R.string.switcher));
    }

    @Override
    public boolean isAppointActivity() {
        // Always returns false for the base activity to read.
        return false;
    }

    /**
     * Logs at error level under the simple class name tag.
     */
    private void logShow(String log) {
        Log.e(TAG, log);
    }
}
