/*
 * Lets the user edit one stored switcher profile for a three-battery device and sends it to the
 * connected device over BLE. onCreate binds the views, sets up the toolbar and click handlers,
 * then loads the profile whose id matches the save index stored for the connected MAC and shows it
 * through updateSwitcher. The dialogs change which profile is shown, each battery's mode label, or
 * the battery order, all kept in the shared switcher field. Saving writes hours and modes into
 * that object, persists it, records it as the selected index, and sends one BLE frame at once and
 * eight more at 100 ms steps before closing.
 */
package com.quavidex.charge.activity.sjty;

import android.annotation.SuppressLint;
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
import com.quavidex.charge.dialog.sjty.SjtyLB100ProModeDialogFragment;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.SwitcherDaoManager;
import com.quavidex.charge.utils.SharePreferecnceUtils;
import com.quavidex.charge.utils.StringHexUtils;
import com.quavidex.view.TopToolbar;

import java.util.List;

public class SwitcherLB100ProActivity extends BaseActivity {

    private static final String TAG = SwitcherLB100ProActivity.class.getSimpleName();

    @Override
    public boolean isAppointActivity() {
        return false;
    }

    protected boolean showDisConnectDialog() {
        return false;
    }

    /**
     * View binding inflated in onCreate; initView copies its views into the fields below, so it
     * must be set before initView runs.
     */
    private ActivityLb150proSwitcherBinding binding;

    TextView tvSaveName;//模式名称
    EditText edtBatt1;//循环模式下电池1倒计时时间
    EditText edtBatt2;//循环模式下电池2倒计时时间
    EditText edtBatt3;//循环模式下电池3倒计时时间
    TextView tvBattMode1;//电池1工作模式
    TextView tvBattMode2;//电池2工作模式
    TextView tvBattMode3;//电池3工作模式
    TextView save;//保存

    ImageView ivSaveSelect;//选择保存项
    ImageView ivModeSelect1;//电池1工作模式选择器
    ImageView ivModeSelect2;//电池2工作模式选择器
    ImageView ivModeSelect3;//电池3工作模式选择器
    TextView tvTargetMode;//循环模式/顺序模式

    TextView battUnit1;
    TextView battUnit2;
    TextView battUnit3;

    /**
     * The profile being edited. updateSwitcher sets it, and the save handler and updateBattOrder
     * change it in place. It stays null if initData finds no matching profile.
     */
    private SwitcherBean switcher;
    /**
     * Labels for the three order slots; updateBatt writes which battery each slot currently holds.
     */
    TextView firstBatt;
    TextView secondBatt;
    TextView thirdBatt;
    /**
     * Order selectors, shown only in sequence mode; each one opens BattDialogFragment for its
     * slot.
     */
    ImageView ivBattSelect1;
    ImageView ivBattSelect2;
    ImageView ivBattSelect3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLb150proSwitcherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // initView must run before initUI and initData, because the listeners and updateSwitcher
        // use the view fields it fills.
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
     * Picks the profile whose id equals the index stored for the current connection's MAC. If none
     * matches, updateSwitcher is not called and the screen keeps its layout defaults.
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
     * Makes the given profile the current one and renders all of it: name, mode labels, hour
     * fields, cycle or sequence layout, and the order labels.
     */
    @SuppressLint("SetTextI18n")
    private void updateSwitcher(SwitcherBean switcher) {
        this.switcher = switcher;
        tvSaveName.setText(switcher.getName());

        String[] battModeNames = getResources().getStringArray(R.array.lb100pro_mode_list);
        // Stored modes are 1-based indexes into lb100pro_mode_list. A mode of 2 shows entry 1, and
        // a mode of 0 or below falls back to entry 0.
        String mode1 = battModeNames[0];
        if (switcher.getBattMode1() > 0)
            mode1 = battModeNames[(int) switcher.getBattMode1() - 1];
        String mode2 = battModeNames[0];
        if (switcher.getBattMode2() > 0)
            mode2 = battModeNames[(int) switcher.getBattMode2() - 1];
        String mode3 = battModeNames[0];
        if (switcher.getBattMode3() > 0)
            mode3 = battModeNames[(int) switcher.getBattMode3() - 1];
        tvBattMode1.setText(mode1);
        tvBattMode2.setText(mode2);
        tvBattMode3.setText(mode3);


        // Cycle mode shows the editable hour fields with their unit labels and hides the order
        // selectors; the other branch does the reverse.
        if (switcher.getId() < 3) {//id小于3的面板是循环模式
            edtBatt1.setVisibility(View.VISIBLE);
            battUnit1.setVisibility(View.VISIBLE);
            ivBattSelect1.setVisibility(View.GONE);
            edtBatt1.setText("" + switcher.getBattHr1());
            edtBatt2.setVisibility(View.VISIBLE);
            battUnit2.setVisibility(View.VISIBLE);
            ivBattSelect2.setVisibility(View.GONE);
            edtBatt2.setText("" + switcher.getBattHr2());
            edtBatt3.setVisibility(View.VISIBLE);
            battUnit3.setVisibility(View.VISIBLE);
            ivBattSelect3.setVisibility(View.GONE);
            edtBatt3.setText("" + switcher.getBattHr3());
            tvTargetMode.setText(R.string.cycle_mode);
        } else {//其余面板是顺序模式
            edtBatt1.setVisibility(View.GONE);
            battUnit1.setVisibility(View.GONE);
            ivBattSelect1.setVisibility(View.VISIBLE);
            edtBatt1.setText("" + switcher.getBattHr1());
            edtBatt2.setText("" + switcher.getBattHr2());
            edtBatt3.setText("" + switcher.getBattHr3());
            edtBatt2.setVisibility(View.GONE);
            battUnit2.setVisibility(View.GONE);
            ivBattSelect2.setVisibility(View.VISIBLE);
            edtBatt3.setVisibility(View.GONE);
            battUnit3.setVisibility(View.GONE);
            ivBattSelect3.setVisibility(View.VISIBLE);
            tvTargetMode.setText(R.string.sequence_mode);
        }
        // Refreshes the slot labels from the profile's batt1..batt3 order values.
        updateBatt();
    }

    private void initUI() {
        // The save handler reads everything back from the views, so mode labels and hour text are
        // the source of truth at save time.
        save.setOnClickListener(view -> {
            //保存修改到数据库并发送到蓝牙
            String battTime1 = edtBatt1.getText().toString();
            String battTime2 = edtBatt2.getText().toString();
            String battTime3 = edtBatt3.getText().toString();
            // All three fields must be filled; in sequence mode they are hidden and hold the
            // stored hours. Otherwise the missing-info dialog is shown and nothing is saved or sent.
            if (!(battTime1.isEmpty() || battTime2.isEmpty() || battTime3.isEmpty())) {
                //顺序模式和循环模式都需要保存到数据库
                long switcherHour1 = Math.min(Integer.parseInt(battTime1), 10);
                long switcherHour2 = Math.min(Integer.parseInt(battTime2), 10);
                long switcherHour3 = Math.min(Integer.parseInt(battTime3), 10);
                // Each hour value is capped at 10 by Math.min before it is stored: "12" becomes 10
                // and "3" stays 3.
                switcher.setBattHr1(switcherHour1);
                switcher.setBattHr2(switcherHour2);
                switcher.setBattHr3(switcherHour3);
                String[] batteryModes = getResources().getStringArray(R.array.lb100pro_mode_list);
                int battMode1 = 0;
                int battMode2 = 0;
                int battMode3 = 0;
                // Maps each mode label back to its 1-based index. A label that matches no entry
                // gives 0. A profile saved with mode 0 is shown as entry 0, so it comes back here
                // as 1.
                for (int i = 0; i < batteryModes.length; i++) {
                    if (tvBattMode1.getText().toString().equals(batteryModes[i])) battMode1 = i + 1;
                    if (tvBattMode2.getText().toString().equals(batteryModes[i])) battMode2 = i + 1;
                    if (tvBattMode3.getText().toString().equals(batteryModes[i])) battMode3 = i + 1;
                }
                switcher.setBattMode1(battMode1);
                switcher.setBattMode2(battMode2);
                switcher.setBattMode3(battMode3);
                // Persists the changed profile first, so the frames below read the same values
                // that were saved.
                SwitcherDaoManager.getInstance().updateSwitcher(switcher);
                // Records this profile as the selected one for the connected MAC, which initData
                // uses the next time the screen opens.
                SharePreferecnceUtils.set60SaveIndex(BleManager.getInstance().getConnectMac(), switcher.getId());
                System.out.println("switcher name: " + switcher.getName());//模式名称
                byte battNumber = 0x01;
                if (switcher.getBatt1() == 0L) {
                    battNumber = 0x01;
                    battMode1 = (byte) switcher.getBattMode1();
                    switcherHour1 = (byte) switcher.getBattHr1();
                } else if (switcher.getBatt1() == 1L) {
                    battNumber = 0x02;
                    battMode1 = (byte) switcher.getBattMode2();
                    switcherHour1 = (byte) switcher.getBattHr2();
                } else if (switcher.getBatt1() == 2L) {
                    battNumber = 0x03;
                    battMode1 = (byte) switcher.getBattMode3();
                    switcherHour1 = (byte) switcher.getBattHr3();
                }

                //电池2
                if (switcher.getBatt2() == 0L) {
                    battNumber = 0x01;
                    battMode2 = (byte) switcher.getBattMode1();
                    switcherHour2 = (byte) switcher.getBattHr1();
                } else if (switcher.getBatt2() == 1L) {
                    battNumber = 0x02;
                    battMode2 = (byte) switcher.getBattMode2();
                    switcherHour2 = (byte) switcher.getBattHr2();
                } else if (switcher.getBatt2() == 2L) {
                    battNumber = 0x03;
                    battMode2 = (byte) switcher.getBattMode3();
                    switcherHour2 = (byte) switcher.getBattHr3();
                }
                //电池3
                if (switcher.getBatt3() == 0L) {
                    battNumber = 0x01;
                    battMode3 = (byte) switcher.getBattMode1();
                    switcherHour3 = (byte) switcher.getBattHr1();
                } else if (switcher.getBatt3() == 1L) {
                    battNumber = 0x02;
                    battMode3 = (byte) switcher.getBattMode2();
                    switcherHour3 = (byte) switcher.getBattHr2();
                } else if (switcher.getBatt3() == 2L) {
                    battNumber = 0x03;
                    battMode3 = (byte) switcher.getBattMode3();
                    switcherHour3 = (byte) switcher.getBattHr3();
                }

                byte isSaveCycle = 0x00;//是否保存在循环模式
                if(switcher.getId()<3L){
                    isSaveCycle = 0x01;
                }

                System.out.println("sjty code111   " + switcher.getBatt1() + "---" + switcher.getBatt2() + "---" + switcher.getBatt3());
                System.out.println("sjty code222   " + switcher.getBattHr1() + "---" + switcher.getBattHr2() + "---" + switcher.getBattHr3());
                System.out.println("sjty code333   " + switcher.getBattMode1() + "---" + switcher.getBattMode2() + "---" + switcher.getBattMode3());

                // Order frame for slot 1: the order value plus one is appended as a hex digit, and
                // the XOR of the three bytes is added as a fourth byte. With batt1 = 0 the string
                // is "A30101", giving bytes A3 01 01 with check byte A3.
                byte[] cyclemode = StringHexUtils.hexStr2Bytes("A3010"+(switcher.getBatt1()+1));
                byte[] cyclemode2 = {cyclemode[0],cyclemode[1],cyclemode[2],(byte) (cyclemode[0] ^ cyclemode[1] ^ cyclemode[2])};
                BleManager.getInstance().setProfile(cyclemode2);
                // Each later frame is posted on the current thread's looper 100 ms after the one
                // before, so the frames go out one at a time and in a fixed order. Each runnable
                // reads switcher when it runs, not when it is posted.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        byte[] cyclemode = StringHexUtils.hexStr2Bytes("A4010"+(switcher.getBatt2()+1));
                        byte[] cyclemode2 = {cyclemode[0],cyclemode[1],cyclemode[2],(byte) (cyclemode[0] ^ cyclemode[1] ^ cyclemode[2])};
                        BleManager.getInstance().setProfile(cyclemode2);
                    }
                }, 100);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        byte[] cyclemode = StringHexUtils.hexStr2Bytes("A5010"+(switcher.getBatt3()+1));
                        byte[] cyclemode2 = {cyclemode[0],cyclemode[1],cyclemode[2],(byte) (cyclemode[0] ^ cyclemode[1] ^ cyclemode[2])};
                        BleManager.getInstance().setProfile(cyclemode2);

                    }
                }, 200);

                new Handler().postDelayed(new Runnable(){
                    public void run() {
                    // Hours are converted to seconds before encoding; 2 hours becomes 7200. Bytes
                    // 2 and 3 of the encoded string are swapped in the sent frame. The XOR check
                    // byte covers all four bytes, and XOR does not depend on their order.
                    byte[] cyclemode = StringHexUtils.hexStr2Bytes("A702"+StringHexUtils.ten2SixteenOfTwoByte((int) switcher.getBattHr1()*3600));
                    byte[] cyclemode2 = {cyclemode[0],cyclemode[1],cyclemode[3],cyclemode[2],(byte) (cyclemode[0] ^ cyclemode[1] ^cyclemode[2] ^cyclemode[3])};
                    BleManager.getInstance().setProfile(cyclemode2);
                    }
                }, 300);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                    byte[] cyclemode = StringHexUtils.hexStr2Bytes("A802"+StringHexUtils.ten2SixteenOfTwoByte((int) switcher.getBattHr2()*3600));
                    byte[] cyclemode2 = {cyclemode[0],cyclemode[1],cyclemode[3],cyclemode[2],(byte) (cyclemode[0] ^ cyclemode[1] ^cyclemode[2] ^cyclemode[3])};
                    BleManager.getInstance().setProfile(cyclemode2);
                    }
                }, 400);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        byte[] cyclemode = StringHexUtils.hexStr2Bytes("A902"+StringHexUtils.ten2SixteenOfTwoByte((int) switcher.getBattHr3()*3600));
                        byte[] cyclemode2 = {cyclemode[0],cyclemode[1],cyclemode[3],cyclemode[2],(byte) (cyclemode[0] ^ cyclemode[1] ^cyclemode[2] ^cyclemode[3])};
                        BleManager.getInstance().setProfile(cyclemode2);
                    }
                }, 500);


                new Handler().postDelayed(new Runnable(){
                    public void run() {
                    // Mode frames carry the stored 1-based mode as one byte, followed by the XOR
                    // of the three bytes before it.
                    byte[] cyclemode = StringHexUtils.hexStr2Bytes("C001"+StringHexUtils.ten2SixteenOfOneByte((int) switcher.getBattMode1()));
                    byte[] cyclemode2 = {cyclemode[0],cyclemode[1],cyclemode[2],(byte) (cyclemode[0] ^ cyclemode[1] ^ cyclemode[2])};
                    BleManager.getInstance().setProfile(cyclemode2);
                    }
                }, 600);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                    byte[] cyclemode = StringHexUtils.hexStr2Bytes("C101"+StringHexUtils.ten2SixteenOfOneByte((int) switcher.getBattMode2()));
                    byte[] cyclemode2 = {cyclemode[0],cyclemode[1],cyclemode[2],(byte) (cyclemode[0] ^ cyclemode[1] ^ cyclemode[2])};
                    BleManager.getInstance().setProfile(cyclemode2);
                    }
                }, 700);
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                    byte[] cyclemode = StringHexUtils.hexStr2Bytes("C201"+StringHexUtils.ten2SixteenOfOneByte((int) switcher.getBattMode3()));
                    byte[] cyclemode2 = {cyclemode[0],cyclemode[1],cyclemode[2],(byte) (cyclemode[0] ^ cyclemode[1] ^ cyclemode[2])};
                    BleManager.getInstance().setProfile(cyclemode2);
                    }
                }, 800);
                // finish does not remove messages already posted to the looper, so the delayed
                // frames are still sent after the screen closes.
                finish();
            } else {
                // Shown instead of saving when any hour field is empty. Nothing is persisted or
                // sent in that case.
                MissingInfoDialog dialog = new MissingInfoDialog();
                getSupportFragmentManager().beginTransaction().add(dialog, "").commitAllowingStateLoss();
            }
        });
        // Choosing a profile in the dialog replaces the whole screen state through updateSwitcher,
        // which drops any unsaved edits.
        ivSaveSelect.setOnClickListener(view -> {
            SaveDialogFragment f = new SaveDialogFragment();
            f.showDialog(getSupportFragmentManager(), f);
            f.setListener(this::updateSwitcher);
        });
        // The chosen mode text is put into the label as it is. Save maps it back to an index only
        // if it matches an entry of lb100pro_mode_list exactly.
        ivModeSelect1.setOnClickListener(view -> {
            SjtyLB100ProModeDialogFragment f = new SjtyLB100ProModeDialogFragment();
            f.showDialog(getSupportFragmentManager(), f);
            f.setListener(s -> {
                tvBattMode1.setText(s);
            });
        });
        ivModeSelect2.setOnClickListener(view -> {
            SjtyLB100ProModeDialogFragment f = new SjtyLB100ProModeDialogFragment();
            f.showDialog(getSupportFragmentManager(), f);
            f.setListener(s -> {
                tvBattMode2.setText(s);
            });
        });
        ivModeSelect3.setOnClickListener(view -> {
            SjtyLB100ProModeDialogFragment f = new SjtyLB100ProModeDialogFragment();
            f.showDialog(getSupportFragmentManager(), f);
            f.setListener(s -> {
                tvBattMode3.setText(s);
            });
        });
        // Passes the slot index and that slot's current order value, along with the value picked
        // in the dialog, to updateBattOrder.
        ivBattSelect1.setOnClickListener(view -> {
            BattDialogFragment f = new BattDialogFragment();
            f.showDialog(getSupportFragmentManager(), f);
            f.setListener(i -> {
                updateBattOrder(0, switcher.getBatt1(), i);
            });
        });
        ivBattSelect2.setOnClickListener(view -> {
            BattDialogFragment f = new BattDialogFragment();
            f.showDialog(getSupportFragmentManager(), f);
            f.setListener(i -> {
                updateBattOrder(1, switcher.getBatt2(), i);
            });
        });
        ivBattSelect3.setOnClickListener(view -> {
            BattDialogFragment f = new BattDialogFragment();
            f.showDialog(getSupportFragmentManager(), f);
            f.setListener(i -> {
                updateBattOrder(2, switcher.getBatt3(), i);
            });
        });
    }

    /**
     * Sets slot now (0, 1 or 2) to order value curr, and gives that slot's old value to whichever
     * other slot held curr. A permutation of 0, 1, 2 across the three slots stays a permutation.
     */
    private void updateBattOrder(int now, Long past, int curr) {
        long target = curr;
        // past is a Long compared with a primitive long, so it is unboxed and compared by value.
        // Picking the value the slot already has changes nothing.
        if (past == target) return;
        if (now == 0) {//要更改的是1号电池
            // Example: with orders 0, 1, 2, setting slot 0 to 2 gives batt1 = 2. batt2 is not 2,
            // so batt3 takes the old 0, leaving 2, 1, 0.
            switcher.setBatt1(target);

            //看看需要动的电池是几号
            if (switcher.getBatt2() == target) {
                switcher.setBatt2(past);
            } else {
                switcher.setBatt3(past);
            }
        } else if (now == 1) {//要更改的是2号电池
            switcher.setBatt2(target);

            //看看需要动的电池是几号
            if (switcher.getBatt1() == target) {
                switcher.setBatt1(past);
            } else {
                switcher.setBatt3(past);
            }
        } else {//要更改的是3号电池
            switcher.setBatt3(target);

            //看看需要动的电池是几号
            if (switcher.getBatt1() == target) {
                switcher.setBatt1(past);
            } else {
                switcher.setBatt2(past);
            }
        }

        // Only the on-screen labels change here; the new order is persisted and sent only when
        // save is pressed.
        updateBatt();
    }

    /**
     * Turns each slot's order value into its battery label: 0 gives battery 1, 1 gives battery 2,
     * and any other value gives battery 3.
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
     * The left toolbar button closes the screen without saving. The right button does nothing.
     */
    private void initTitle() {
        binding.topBar.setCallback(new TopToolbar.TopToolbarCallback() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public boolean hideBaseTitle() {
                // Turns off the base activity's title bar when the toolbar asks, so that only this
                // toolbar's title is shown.
                setTitleBar(false);
                return false;
            }

            @Override
            public void onClickRight() {

            }
        });
        binding.topBar.setTitle(getString(R.string.switcher));

    }

    /**
     * Writes msg at error level under the class's simple name as the tag.
     */
    private void logShow(String msg) {
        Log.e(TAG, msg);
    }
}
