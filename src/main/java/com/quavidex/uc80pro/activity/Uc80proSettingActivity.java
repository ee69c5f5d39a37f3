/*
 * Hosts the charger setting screen. A row of tabs in rcvTab picks a charger slot, and two
 * fragments, a settings view and an editor, share one Uc80proSettingVm and are swapped in
 * fl_content by switchCenter. The starting slot, the per-slot models and a model value come from
 * the launching intent; after that, configUpdatePosLd keeps uc80Models current, and a tab click
 * passes the slot and its model to both fragments. initVm must run before initUI because the
 * fragments are built with the view model.
 */
package com.quavidex.uc80pro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.charge.R;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.uc80pro.adapter.ChargerTabAdapter;
import com.quavidex.uc80pro.bean.Uc80proConfigInfo;
import com.quavidex.uc80pro.fragment.Uc80proSettingEditFragment;
import com.quavidex.uc80pro.fragment.Uc80proSettingFragment;
import com.quavidex.uc80pro.viewmodel.Uc80proSettingVm;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class Uc80proSettingActivity extends BaseFullLandscapeActivity {
    private static final String TAG = Uc80proSettingActivity.class.getSimpleName();

    public static final String EXTRA_UC80_MODEL = "EXTRA_UC80_MODEL";
    public static final String EXTRA_INDEX = "EXTRA_INDEX";
    @BindView(R.id.rcv_charge)
    RecyclerView rcvTab;

    ChargerTabAdapter tabAdapter;

    Fragment mCurFragment;
    Uc80proSettingFragment uc80proSettingFragment;
    Uc80proSettingEditFragment uc80proSettingEditFragment;
    public Uc80proSettingVm uc80proSettingVm;
    int model;
    /**
     * Model number per zero-based slot; eight zeros unless the intent supplies an array, which
     * then replaces this one and may have another length.
     */
    int[] uc80Models = new int[8];

    @Override
    protected int getContentView() {
        return R.layout.activity_setting_uc80pro;
    }

    @Override
    protected boolean showDisConnectDialog() {
        return true;
    }

    @Override
    protected boolean hideBaseTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initVm();
        initData();
        initUI();
        listenerFocus();
    }

    private void initVm() {
        uc80proSettingVm = new ViewModelProvider.AndroidViewModelFactory(getApplication()).create(Uc80proSettingVm.class);
        // The observer reads the uc80Models field each time it fires, so it writes into whichever
        // array initUI left there; pos must be a valid index of that array.
        uc80proSettingVm.configUpdatePosLd.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer pos) {
                Uc80proConfigInfo uc80proConfigInfo = uc80proSettingVm.getUc80proConfig(pos);
                uc80Models[pos] = uc80proConfigInfo.getUc80Model();
            }
        });
    }

    private void initData() {
        model = getIntent().getIntExtra("model", 0);
    }

    private void initUI() {
        // EXTRA_INDEX is one-based: an extra of 3 gives index 2, the third tab, and a missing
        // extra gives 0.
        int index = getIntent().getIntExtra(EXTRA_INDEX, 1) - 1;
        GridLayoutManager layoutManager = new GridLayoutManager(this, 8);
        rcvTab.setLayoutManager(layoutManager);
        tabAdapter = new ChargerTabAdapter(this);
        tabAdapter.setSelect(index);
        tabAdapter.setOnItemClickListener(new ChargerTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Both fragments are updated, not just the visible one, so switching to the other
                // later shows the same slot.
                uc80proSettingFragment.setIndex(pos, uc80Models[pos]);
                uc80proSettingEditFragment.setIndex(pos, uc80Models[pos]);
            }
        });
        rcvTab.setAdapter(tabAdapter);
        int[] uc80Models1 = getIntent().getIntArrayExtra(EXTRA_UC80_MODEL);
        if (uc80Models1 != null) uc80Models = uc80Models1;
        // index must lie inside uc80Models, or this line throws ArrayIndexOutOfBoundsException.
        uc80proSettingFragment = new Uc80proSettingFragment(index, uc80proSettingVm, model, uc80Models[index]);
        uc80proSettingEditFragment = new Uc80proSettingEditFragment(index, uc80proSettingVm, uc80Models[index]);
        switchCenter(uc80proSettingFragment, "setting");
    }

    private void initTitle() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(getString(R.string.uc80pro_setting_title));
    }

    /**
     * 切换中内容
     */
    public void switchCenter(Fragment fragment, String tag) {
        // Fragments are hidden rather than removed, so each keeps its view and state between
        // switches, and passing the fragment already shown only shows it again.
        // commitAllowingStateLoss lets a switch go through even after the activity's state was
        // saved, though such a change may not be restored.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurFragment != null && mCurFragment != fragment) {
            ft.hide(mCurFragment);
        }
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_content, fragment, tag);
        } else {
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();
        mCurFragment = fragment;
    }

    @Override
    public void onEvent(EventBusMessage event) {
        super.onEvent(event);
        switch (event.message) {
            case "password_error":
                finish();
                break;
            case "password_check":
                logShow("MSG_EVENT_PASSWORD_CHECK: " + isPause);
                // Only the model extra is read again; the tabs and fragments are not rebuilt.
                initData();
                break;
            case "device_connected":
                String connectMac = BleManager.getInstance().getConnectMac();
                if (TextUtils.isEmpty(connectMac)) {
                    logShow("connectMac is null");
                    // 连接失败，退出当前界面
                    finish();
                    return;
                }
                // After 500 ms the password stored for this address is looked up and sent to
                // checkPassword; Observable.timer runs this on RxJava's computation scheduler, not
                // the main thread, and getBytes uses the platform default charset.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(aLong -> {
                            // 检验密码
                            String password = DaoSessionManager.getInstance().queryPassword(connectMac);
                            BleManager.getInstance().checkPassword(password.getBytes());
                        });
                break;
        }
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {

    }

    @Override
    @OnClick({})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void listenerFocus() {
        View activityRootView = findViewById(R.id.lay_root);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // This is the pixel gap between the window's root and lay_root. With
                        // heights 1080 and 1050 the gap is 30, so fullScreen() runs; with 1080 and
                        // 600 it is 480 and nothing happens. The check repeats on every layout
                        // pass.
                        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                        if (heightDiff <= 100) {
                            fullScreen();
                        }
                    }
                });
    }

    /**
     * This handler shows the editor; the three handlers after it all go back to the settings
     * fragment in the same way.
     */
    public void onSettingEditClick() {
        switchCenter(uc80proSettingEditFragment, "settingEdit");
    }

    public void onSettingEditOkClick() {
        switchCenter(uc80proSettingFragment, "setting");
    }

    public void onSettingEditOkSaveClick() {
        switchCenter(uc80proSettingFragment, "setting");
    }

    public void onSettingEditBackClick() {
        switchCenter(uc80proSettingFragment, "setting");
    }

    private void logShow(String msg) {
        // Every message is logged at error level under this class's simple name.
        Log.e(TAG, msg);
    }
}
