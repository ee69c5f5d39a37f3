/*
 * Edits one saved three-battery switcher profile for the connected Bluetooth device and pushes it
 * to the device. The profile is picked by matching a stored index for the device address against
 * the saved profiles. It is then shown as per-battery modes, hours and discharge order, and the
 * mode and order dialogs edit the screen or the shared switcher field. Save reads the screen back
 * into that field, stores it, remembers it as this device's selection and sends nine short command
 * frames 100 ms apart before closing. The switcher field must be set before save or the order
 * pickers use it.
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
import com.quavidex.charge.dialog.sjty.Lb260ProModeDialogFragment;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.SwitcherDaoManager;
import com.quavidex.charge.utils.SharePreferecnceUtils;
import com.quavidex.charge.utils.StringHexUtils;
import com.quavidex.view.TopToolbar;

import java.util.List;

public class SwitcherLB260ProActivity extends BaseActivity {
    private static final String TAG = SwitcherLB260ProActivity.class.getSimpleName();

    /**
     * View binding for the layout that holds every control copied into the fields below.
     */
    private ActivityLb150proSwitcherBinding binding;
    /**
     * The profile being edited, shared by every handler; it stays null until initData or the save
     * dialog supplies one.
     */
    private SwitcherBean switcher;
    EditText edtBatt1,edtBatt2,edtBatt3;
    TextView firstBatt,secondBatt,thirdBatt;
    TextView tvSaveName, tvBattMode1, tvBattMode2, tvBattMode3,tvTargetMode;
    TextView battUnit1,battUnit2,battUnit3;
    TextView save;
    ImageView ivSaveSelect, ivModeSelect1, ivModeSelect2, ivModeSelect3,ivBattSelect1,ivBattSelect2,ivBattSelect3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLb150proSwitcherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bars; the insets are returned unconsumed for child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // initView must run first because initUI and initData read the fields it fills.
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

    private void initData() {
        // Looks up the profile whose id equals the index stored for the connected device's
        // address; if none matches, switcher stays null and the views keep their layout defaults.
        List<SwitcherBean> list = SwitcherDaoManager.getInstance().querySwitchers();
        long save = SharePreferecnceUtils.get60SaveIndex(BleManager.getInstance().getConnectMac());
        for (SwitcherBean sw : list) {
            if (sw.getId() == save) {
                updateSwitcher(sw);
                break;
            }
        }
    }


    /**
     * Makes sw the edited profile and redraws every field from it, so any unsaved edits on screen
     * are replaced.
     */
    private void updateSwitcher(SwitcherBean sw) {
        this.switcher = sw;
        tvSaveName.setText(sw.getName());
        // Stored modes are 1-based positions in this array and 0 means unset, shown as the first
        // entry; for example a stored 3 shows modes[2].
        String[] modes = getResources().getStringArray(R.array.lb260pro_mode_list);

        String mode1 = modes[0];
        String mode2 = modes[0];
        String mode3 = modes[0];
        if (sw.getBattMode1() > 0) {
            mode1 = modes[(int) sw.getBattMode1() - 1];
        }
        if (sw.getBattMode2() > 0) {
            mode2 = modes[(int) sw.getBattMode2() - 1];
        }
        if (sw.getBattMode3() > 0) {
            mode3 = modes[(int) sw.getBattMode3() - 1];
        }
        tvBattMode1.setText(mode1);
        tvBattMode2.setText(mode2);
        tvBattMode3.setText(mode3);
        // Profiles with id below 3 use the cycle layout with editable hours per battery; the rest
        // use the sequence layout where each slot gets a battery picker instead.
        if (sw.getId() < 3) {
            edtBatt1.setVisibility(View.VISIBLE);
            battUnit1.setVisibility(View.VISIBLE);
            ivBattSelect1.setVisibility(View.GONE);
            edtBatt1.setText(sw.getBattHr1()+"");
            edtBatt2.setVisibility(View.VISIBLE);
            battUnit2.setVisibility(View.VISIBLE);
            ivBattSelect2.setVisibility(View.GONE);
            edtBatt2.setText(sw.getBattHr2()+"");
            edtBatt3.setVisibility(View.VISIBLE);
            battUnit3.setVisibility(View.VISIBLE);
            ivBattSelect3.setVisibility(View.GONE);
            edtBatt3.setText(sw.getBattHr3()+"");
            tvTargetMode.setText(R.string.cycle_mode);
        } else { //顺序模式
            edtBatt1.setVisibility(View.GONE);
            battUnit1.setVisibility(View.GONE);
            ivBattSelect1.setVisibility(View.VISIBLE);
            edtBatt2.setVisibility(View.GONE);
            battUnit2.setVisibility(View.GONE);
            ivBattSelect2.setVisibility(View.VISIBLE);
            edtBatt3.setVisibility(View.GONE);
            battUnit3.setVisibility(View.GONE);
            ivBattSelect3.setVisibility(View.VISIBLE);
            tvTargetMode.setText(R.string.sequence_mode);
            // Hours are still written into the hidden fields so the save handler's empty check
            // passes and their values are written back unchanged.
            edtBatt1.setText(sw.getBattHr1()+"");
            edtBatt2.setText(sw.getBattHr2()+"");
            edtBatt3.setText(sw.getBattHr3()+"");
        }
        // Refreshes the three slot labels from the profile's battery order.
        updateBatt();
    }

    private void initUI() {
        save.setOnClickListener(v -> {
            String stb1 = edtBatt1.getText().toString();
            String stb2 = edtBatt2.getText().toString();
            String stb3 = edtBatt3.getText().toString();
            // Any empty hours field shows the missing-info dialog and nothing is saved or sent.
            if (stb1.isEmpty() || stb2.isEmpty() || stb3.isEmpty()) {
                MissingInfoDialog missingInfoDialog = new MissingInfoDialog();
                getSupportFragmentManager().beginTransaction().add(missingInfoDialog, "").commitAllowingStateLoss();
                return;
            }
            // Hours are capped at 10, so the largest duration sent later is 10 × 3600 = 36000
            // seconds.
            long b1 = Math.min(Integer.parseInt(stb1), 10);
            long b2 = Math.min(Integer.parseInt(stb2), 10);
            long b3 = Math.min(Integer.parseInt(stb3), 10);
            switcher.setBattHr1(b1);
            switcher.setBattHr2(b2);
            switcher.setBattHr3(b3);
            String[] modes = getResources().getStringArray(R.array.lb260pro_mode_list);
            int mode1 = 0;
            int mode2 = 0;
            int mode3 = 0;
            // Maps each mode label back to its 1-based position in the array; a label matching no
            // entry leaves 0. For example the second entry becomes 2.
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
            SwitcherDaoManager.getInstance().updateSwitcher(switcher);
            // Records this profile's id as the selection for the connected device, which initData
            // reads on the next visit.
            SharePreferecnceUtils.set60SaveIndex(BleManager.getInstance().getConnectMac(), switcher.getId());

            System.out.println("switcher name: " + switcher.getName());

            if (switcher.getBatt1()==0){
                 switcher.getBattMode1();
                 switcher.getBattHr1();
            }else if (switcher.getBatt1()==1){
                 switcher.getBattMode2();
                 switcher.getBattHr2();
            }else if (switcher.getBatt1()==2){
                 switcher.getBattMode3();
                 switcher.getBattHr3();
            }  //依次进入电池1
            if (switcher.getBatt2()==0){
                 switcher.getBattMode1();
                 switcher.getBattHr1();
            }else if (switcher.getBatt2()==1){
                 switcher.getBattMode2();
                 switcher.getBattHr2();
            }else if (switcher.getBatt2()==2){
                 switcher.getBattMode3();
                 switcher.getBattHr3();
            } //依次进入电池2
            if (switcher.getBatt3()==0){
                 switcher.getBattMode1();
                 switcher.getBattHr1();
            }else if (switcher.getBatt3()==1){
                 switcher.getBattMode2();
                 switcher.getBattHr2();
            }else if (switcher.getBatt3()==2){
                 switcher.getBattMode3();
                 switcher.getBattHr3();
            } //依次进入电池3

            System.out.println("sjty code111   "+ switcher.getBatt1() +"---"+switcher.getBatt2()  +"---" + switcher.getBatt3());
            System.out.println("sjty code222   "+switcher.getBattHr1() + "---" + switcher.getBattHr2() +"---" + switcher.getBattHr3());
            System.out.println("sjty code333   "+switcher.getBattMode1() +"---" + switcher.getBattMode2() + "---"+ switcher.getBattMode3());

            // Arithmetic runs before concatenation, so a stored order of 2 gives the text "3".
            String sixteen= switcher.getBatt1()+1+"";  //选择电池的放电顺序

            // Each short frame is the three bytes from the hex string plus their XOR as a check
            // byte; for example battery order 0 gives "A30101", bytes A3 01 01, and check byte A3
            // ^ 01 ^ 01 = A3.
            final byte[] bytes = StringHexUtils.hexStr2Bytes("A3010"+sixteen);
            final byte[] prebytes = {bytes[0], bytes[1], bytes[2], (byte) (bytes[0] ^ bytes[1] ^ bytes[2])};
            BleManager.getInstance().setProfile(prebytes);

            // The later frames are posted 100 ms apart on this thread's looper so each one goes
            // out separately; the runnables do not depend on the activity, so they still run after
            // finish() below.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    final byte[] bytes = StringHexUtils.hexStr2Bytes("A4010"+(switcher.getBatt2()+1));
                    final byte[] prebytes = {bytes[0], bytes[1], bytes[2], (byte) (bytes[0] ^ bytes[1] ^ bytes[2])};
                    BleManager.getInstance().setProfile(prebytes);
                }
            }, 100);   //100毫秒后发


            new Handler().postDelayed(new Runnable() {
                public void run() {
                    final byte[] bytes = StringHexUtils.hexStr2Bytes("A5010"+(switcher.getBatt3()+1));
                    final byte[] prebytes = {bytes[0], bytes[1], bytes[2], (byte) (bytes[0] ^ bytes[1] ^ bytes[2])};
                    BleManager.getInstance().setProfile(prebytes);
                }
            }, 200);   //200毫秒后发

            new Handler().postDelayed(new Runnable() {  //顺序放电 放电参数1
                public void run() {
                    // Hours are sent as seconds, for example 2 hours becomes 7200.
                    final byte[] bytes = StringHexUtils.hexStr2Bytes("A702"+StringHexUtils.ten2SixteenOfTwoByte((int) switcher.getBattHr1()*(60*60)));
                    // The two value bytes are swapped before sending, and the check byte is the
                    // XOR of all four payload bytes.
                    final byte[] prebytes = {bytes[0], bytes[1], bytes[3],bytes[2], (byte) (bytes[0] ^ bytes[1] ^ bytes[3]^ bytes[2])};
                    BleManager.getInstance().setProfile(prebytes);
                }
            }, 300);   //300毫秒后发
            new Handler().postDelayed(new Runnable() { //顺序放电模块2
                public void run() {
                    final byte[] bytes = StringHexUtils.hexStr2Bytes("A802"+StringHexUtils.ten2SixteenOfTwoByte((int) switcher.getBattHr2()*(60*60)));
                    final byte[] prebytes = {bytes[0], bytes[1], bytes[3],bytes[2], (byte) (bytes[0] ^ bytes[1] ^ bytes[3]^ bytes[2])};
                    BleManager.getInstance().setProfile(prebytes);
                }
            }, 400);   //400毫秒后发

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    final byte[] bytes = StringHexUtils.hexStr2Bytes("A902"+StringHexUtils.ten2SixteenOfTwoByte((int) switcher.getBattHr3()*(60*60)));
                    final byte[] prebytes = {bytes[0], bytes[1], bytes[3],bytes[2], (byte) (bytes[0] ^ bytes[1] ^ bytes[3]^ bytes[2])};
                    BleManager.getInstance().setProfile(prebytes);
                }
            }, 500);   //500毫秒后发


            new Handler().postDelayed(new Runnable() {  //模式1
                public void run() {
                    // Sends the 1-based mode number of battery 1 as a one-byte value; 0 is sent
                    // when no label matched.
                    final byte[] bytes = StringHexUtils.hexStr2Bytes("C001"+StringHexUtils.ten2SixteenOfOneByte((int) switcher.getBattMode1()));
                    final byte[] prebytes = {bytes[0], bytes[1], bytes[2], (byte) (bytes[0] ^ bytes[1] ^ bytes[2])};
                    BleManager.getInstance().setProfile(prebytes);
                }
            }, 600);

            new Handler().postDelayed(new Runnable() {   //模式2
                public void run() {
                    final byte[] bytes = StringHexUtils.hexStr2Bytes("C101"+StringHexUtils.ten2SixteenOfOneByte((int) switcher.getBattMode2()));
                    final byte[] prebytes = {bytes[0], bytes[1], bytes[2], (byte) (bytes[0] ^ bytes[1] ^ bytes[2])};
                    BleManager.getInstance().setProfile(prebytes);
                }
            }, 700);

            new Handler().postDelayed(new Runnable() {   //模式3
                public void run() {
                    final byte[] bytes = StringHexUtils.hexStr2Bytes("C201"+StringHexUtils.ten2SixteenOfOneByte((int) switcher.getBattMode3()));
                    final byte[] prebytes = {bytes[0], bytes[1], bytes[2], (byte) (bytes[0] ^ bytes[1] ^ bytes[2])};
                    BleManager.getInstance().setProfile(prebytes);
                }
            }, 800);

            // Closes the screen at once while the posted frames are still waiting.
            finish();

        });
        ivSaveSelect.setOnClickListener(v -> {
            SaveDialogFragment saveDialogFragment = new SaveDialogFragment();
            saveDialogFragment.showDialog(getSupportFragmentManager(), saveDialogFragment);
            // Picking a saved profile replaces the edited one and redraws the whole screen.
            saveDialogFragment.setListener(this::updateSwitcher);
        });

        ivModeSelect1.setOnClickListener(v -> {
            Lb260ProModeDialogFragment lb150ProModeDialogFragment = new Lb260ProModeDialogFragment();
            lb150ProModeDialogFragment.showDialog(getSupportFragmentManager(), lb150ProModeDialogFragment);
            // Only the label changes here; the mode number is worked out from the label when
            // saving.
            lb150ProModeDialogFragment.setListener(mode -> tvBattMode1.setText(mode));
        });

        ivModeSelect2.setOnClickListener(v -> {
            Lb260ProModeDialogFragment lb150ProModeDialogFragment = new Lb260ProModeDialogFragment();
            lb150ProModeDialogFragment.showDialog(getSupportFragmentManager(), lb150ProModeDialogFragment);
            lb150ProModeDialogFragment.setListener(mode -> tvBattMode2.setText(mode));
        });

        ivModeSelect3.setOnClickListener(v -> {
            Lb260ProModeDialogFragment lb150ProModeDialogFragment = new Lb260ProModeDialogFragment();
            lb150ProModeDialogFragment.showDialog(getSupportFragmentManager(), lb150ProModeDialogFragment);
            lb150ProModeDialogFragment.setListener(mode -> tvBattMode3.setText(mode));
        });

        ivBattSelect1.setOnClickListener(v -> {
            BattDialogFragment battDialogFragment = new BattDialogFragment();
            battDialogFragment.showDialog(getSupportFragmentManager(), battDialogFragment);
            // The slot's current battery is passed as the old value so updateBattOrder can hand it
            // to the slot that loses the chosen battery.
            battDialogFragment.setListener(order -> updateBattOrder(0, switcher.getBatt1(), order));
        });

        ivBattSelect2.setOnClickListener(v -> {
            BattDialogFragment battDialogFragment = new BattDialogFragment();
            battDialogFragment.showDialog(getSupportFragmentManager(), battDialogFragment);
            battDialogFragment.setListener(order -> updateBattOrder(1, switcher.getBatt2(), order));
        });

        ivBattSelect3.setOnClickListener(v -> {
            BattDialogFragment battDialogFragment = new BattDialogFragment();
            battDialogFragment.showDialog(getSupportFragmentManager(), battDialogFragment);
            battDialogFragment.setListener(order -> updateBattOrder(2, switcher.getBatt3(), order));
        });
    }

    /**
     * batt1..batt3 hold a permutation of 0, 1 and 2, one battery per discharge slot. Giving slot
     * index the battery current swaps it with the slot that had current, which keeps the
     * permutation. For example, with order (0, 1, 2) and slot 0 picking 2, batt1 becomes 2, batt2
     * is not 2, so batt3 takes the old 0, giving (2, 1, 0). The else branches assume that if the
     * first other slot does not hold current, the remaining one does.
     */
    private void updateBattOrder(int index, Long old, int current) {
        // Unboxes old and compares numbers; picking the battery a slot already has changes
        // nothing.
        if (old == current) {
            return;
        }
        if (index == 0) {
            switcher.setBatt1((long) current);
            if (switcher.getBatt2() == current) {
                switcher.setBatt2(old);
            } else {
                switcher.setBatt3(old);
            }
        } else if (index == 1) {
            switcher.setBatt2((long) current);
            if (switcher.getBatt1() == current) {
                switcher.setBatt1(old);
            } else {
                switcher.setBatt3(old);
            }
        } else {
            switcher.setBatt3((long) current);
            if (switcher.getBatt1() == current) {
                switcher.setBatt1(old);
            } else {
                switcher.setBatt2(old);
            }
        }
        updateBatt();
    }

    /**
     * Labels each slot with its battery: 0 shows battery 1, 1 shows battery 2, and any other value
     * shows battery 3.
     */
    private void updateBatt() {
        long order1 = switcher.getBatt1();
        long order2 = switcher.getBatt2();
        long order3 = switcher.getBatt3();

        if (order1 == 0) {
            firstBatt.setText(R.string.batt_1);
        } else if (order1 == 1) {
            firstBatt.setText(R.string.batt_2);
        } else {
            firstBatt.setText(R.string.batt_3);
        }

        if (order2 == 0) {
            secondBatt.setText(R.string.batt_1);
        } else if (order2 == 1) {
            secondBatt.setText(R.string.batt_2);
        } else {
            secondBatt.setText(R.string.batt_3);
        }

        if (order3 == 0) {
            thirdBatt.setText(R.string.batt_1);
        } else if (order3 == 1) {
            thirdBatt.setText(R.string.batt_2);
        } else {
            thirdBatt.setText(R.string.batt_3);
        }
    }

    private void initTitle() {
        // The left toolbar button closes the screen without saving or sending anything.
        binding.topBar.setCallback(new TopToolbar.TopToolbarCallback() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public boolean hideBaseTitle() {
                // Hides the base title bar and returns false to the toolbar.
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
     * Writes txt to the error log under this class's tag.
     */
    private void logShow(String txt) {
        Log.e(TAG, txt);
    }

    /**
     * Returns false for this base class hook.
     */
    @Override
    public boolean isAppointActivity() {
        return false;
    }

    /**
     * Returns false, so this screen declines the base class's disconnect dialog hook.
     */
    @Override
    protected boolean showDisConnectDialog() {
        return false;
    }
}
