/*
 * Shows a battery tester's live voltage, charge percentage and voltage class, plus a chart of
 * stored percentage history for the connected device. Requests go out through BleManager: voltage
 * on create, mode on each resume, and capacity after each voltage reading. Answers come back as
 * EventBus messages in onEvent. A percentage answer updates the text and icons, stores at most one
 * TestDevice row per device per two-hour slot, and redraws the chart through initTime. initTime
 * also deletes rows more than 29 days older than the newest.
 */
package com.quavidex.charge.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quavidex.charge.R;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.bean.TestDevice;
import com.quavidex.charge.manager.BleManager;
import com.quavidex.charge.manager.DaoSessionManager;
import com.quavidex.charge.utils.FormatUtils;
import com.quavidex.charge.weidge.IBTLineView;
import com.quavidex.prouser.greendao.DaoSession;
import com.quavidex.prouser.greendao.TestDeviceDao;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class IBTTesterActivity extends BaseActivity {

    private static final String TAG = IBTTesterActivity.class.getSimpleName();
    /**
     * Voltage class last reported by the device, 12 until a mode event arrives; it is passed to
     * DeviceReSettingActivity from the right title button.
     */
    float sTitleVoltage = 12;
    @BindView(R.id.IBTLineView)
    IBTLineView mIBTLineView;
    @BindView(R.id.tv_voltage)
    TextView mVoltage;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    @BindView(R.id.img_electricity)
    ImageView mImgElectricity;
    @BindView(R.id.img_voltage)
    ImageView mImgVoltage;
    /**
     * Voltage text such as "12.60V" from the latest voltage event; it is null until one arrives
     * and is reused by every later percentage event.
     */
    private String mFormat;

    @Override
    protected int getContentView() {
        return R.layout.activity_ibt_tester;
    }

    @Override
    protected boolean hideBaseTitle() {
        return false;
    }

    @Override
    protected boolean showDisConnectDialog() {
        return false;
    }


    @Override
    public void onClickRight() {
        DeviceReSettingActivity.startActivity(this, sTitleVoltage);
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initData();
        initTime();
    }

    /**
     * Reads this device's rows, treats the first row's time as the oldest and the last row's time
     * as the newest, and keeps only rows within 29 days of the newest.
     */
    private void initTime() {
        DaoSession daoSession = DaoSessionManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return;
        }
        List<TestDevice> devices = daoSession.queryRaw(TestDevice.class, "where mac = ?", BleManager.getInstance().getDeviceAddress());
        Log.e(TAG, "initTime: " + devices.size());
        // An empty result leaves the chart as it was.
        if (devices.size() > 0) {
            long nowMax = devices.get(devices.size() - 1).getUpdatetime();
            long nowMin = devices.get(0).getUpdatetime();
            int num = 0;
            // Finds the first row within 29 days of the newest. The loop always breaks by the last
            // row, whose difference is zero. Earlier rows are deleted and skipped through num:
            // with 5 rows where row 2 is the first recent one, rows 0 and 1 are deleted and 3
            // points are drawn.
            for (int i = 0; i < devices.size(); i++) {
                long jg = nowMax - devices.get(i).getUpdatetime();//最新记录时间减去该记录时间的差
                nowMin = devices.get(i).getUpdatetime();
                // The L suffix keeps the product in long: 29 days is 2,505,600,000 ms, which is
                // above int's maximum of 2,147,483,647.
                if (jg <= 29L * 24 * 60 * 60 * 1000) {//29天内数据
                    if (i > 0) {
                        for (int j = 0; j < i; j++) {
                            daoSession.delete(devices.get(j));
                        }
                        num = i;
                    }
                    break;
                }
            }
            // Axis labels are raw millisecond timestamps; nowMin holds the first kept row's time.
            mIBTLineView.setStartEndTextXs(nowMin + "", nowMax + "");
            String[] xData = new String[devices.size() - num];
            for (int i = num; i < devices.size(); i++) {
                // Each point is encoded as "time-percentage", e.g. "7200000-85", and the view
                // parses this format.
                xData[i - num] = devices.get(i).getUpdatetime() + "-" + devices.get(i).getPercentage();
            }
            mIBTLineView.setPoints(xData);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The mode request is answered by a test_percentage_view_mode event, which closes the
        // dialog; the 3-second timer closes it anyway if no answer comes.
        BleManager.getInstance().getPercentageMode();
        showLoadingDialog(R.string.please_wait);
        mSubscribe = Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> dismissDialog());
    }

    private void initData() {
        // Shows 0.00V and 0% until readings arrive. The voltage request then starts the
        // voltage-then-capacity chain.
        String value = String.format(getResources().getString(R.string.electricity), "0.00V", "0%");
        tvElectricity.setText(value);
        upVoltage();
    }

    private void upVoltage() {
        BleManager.getInstance().getVoltage();
    }

    @Override
    public void onEvent(EventBusMessage event) {
        switch (event.message) {
            case "device_disconnected":
                finish();
                break;
            case "test_voltage":
                formateData((byte[]) event.value);
                break;
            case "test_percentage_view_mode":
                // Each label accepts two byte values that differ only in the top bit, e.g. 1 and
                // -0x7F. Any other value shows UnKnown and leaves sTitleVoltage unchanged.
                byte mode = (byte) event.value;
                switch (mode) {
                    case -0x80:
                    case 0:
                        mVoltage.setText(R.string.voltage_6);
                        sTitleVoltage = 6;
                        break;
                    case -0x7E:
                    case 2:
                        mVoltage.setText(R.string.voltage_24);
                        sTitleVoltage = 24;
                        break;
                    case -0x7F:
                    case 1:
                        mVoltage.setText(R.string.voltage_12);
                        sTitleVoltage = 12;
                        break;
                    default:
                        mVoltage.setText("UnKnown");
                        break;
                }
                dismissDialog();
                break;
            case "percentage":
                // Pairs the new percentage with mFormat from the earlier test_voltage event.
                mPercentage = (byte) event.value;
                setPercentage(mFormat,mPercentage);
                break;
            case "updata_voltage":
                // Refreshes the title from the stored name, or closes the screen if nothing is
                // connected.
                upData();
                break;
            default:
                break;
        }
        super.onEvent(event);
    }

    private int mPercentage;
    /**
     * 格式化电压数据
     */
    private void formateData(byte[] data) {
        // The little-endian integer is read in thousandths of a volt, so 12600 becomes "12.60V".
        // The capacity request sent next is answered by a percentage event.
        float format = (float) (FormatUtils.littleEndianToInt(data)) / 1000f;
        mFormat = String.format("%.2f", format) + "V";
        BleManager.getInstance().getBatteryCapacityTesterV1();
    }

    private void setPercentage(String a,int b){
        String value = String.format(getResources().getString(R.string.electricity), a, b + "%");
        tvElectricity.setText(value);
        //设置电量图标
        setImgVoltage(b);

        long currentTimeMillis = System.currentTimeMillis();
        DaoSession daoSession = DaoSessionManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return;
        }
        TestDeviceDao testDeviceDao = daoSession.getTestDeviceDao();
        // Times are floored to a two-hour boundary of 7,200,000 ms, e.g. 7,300,000 becomes
        // 7,200,000. All readings in one slot share a key, so only the first reading in a slot
        // creates a row.
        List<TestDevice> devices = daoSession.queryRaw(TestDevice.class, "where mac = ? and updatetime = ?", BleManager.getInstance().getDeviceAddress(), (currentTimeMillis / (2 * 60 * 60 * 1000) * (2 * 60 * 60 * 1000)) + "");
        if (devices.size() == 0) {
            TestDevice testDevice = new TestDevice();
            testDevice.setMac(BleManager.getInstance().getDeviceAddress());
            testDevice.setName(DaoSessionManager.getInstance().queryTestName(BleManager.getInstance().getDeviceAddress()));
            testDevice.setPercentage(b);
            testDevice.setUpdatetime(currentTimeMillis / (2 * 60 * 60 * 1000) * (2 * 60 * 60 * 1000));
            testDeviceDao.insert(testDevice);
            // Only a new row triggers initTime, so the chart is redrawn once per slot, not on
            // every reading.
            initTime();
        }
    }

    /**
     * 设置电池电量
     */
    private void setImgVoltage(float a) {
        // Picks one of eight icons by percentage band (0 or below, under 30, then steps of 15 up
        // to 90, 90 to 99, and 100 or more). It also picks one of three colours for the text and
        // tint: the first below 45, the second from 45 to 89, the third from 90.
        if (a <= 0) {
            mImgVoltage.setImageResource(R.mipmap.ic_voltage_0);
            tvElectricity.setTextColor(ContextCompat.getColor(this, R.color.color_fd1600));
            mImgElectricity.setColorFilter(getResources().getColor(R.color.color_fd1600), PorterDuff.Mode.SRC_ATOP);
        } else if (a > 0 && a < 30) {
            mImgVoltage.setImageResource(R.mipmap.ic_voltage_15);
            tvElectricity.setTextColor(ContextCompat.getColor(this, R.color.color_fd1600));
            mImgElectricity.setColorFilter(getResources().getColor(R.color.color_fd1600), PorterDuff.Mode.SRC_ATOP);
        } else if (a >= 30 && a < 45) {
            mImgVoltage.setImageResource(R.mipmap.ic_voltage_30);
            tvElectricity.setTextColor(ContextCompat.getColor(this, R.color.color_fd1600));
            mImgElectricity.setColorFilter(getResources().getColor(R.color.color_fd1600), PorterDuff.Mode.SRC_ATOP);
        } else if (a >= 45 && a < 60) {
            mImgVoltage.setImageResource(R.mipmap.ic_voltage_45);
            tvElectricity.setTextColor(ContextCompat.getColor(this, R.color.color_b6bd00));
            mImgElectricity.setColorFilter(getResources().getColor(R.color.color_b6bd00), PorterDuff.Mode.SRC_ATOP);
        } else if (a >= 60 && a < 75) {
            mImgVoltage.setImageResource(R.mipmap.ic_voltage_60);
            tvElectricity.setTextColor(ContextCompat.getColor(this, R.color.color_b6bd00));
            mImgElectricity.setColorFilter(getResources().getColor(R.color.color_b6bd00), PorterDuff.Mode.SRC_ATOP);
        } else if (a >= 75 && a < 90) {
            mImgVoltage.setImageResource(R.mipmap.ic_voltage_75);
            tvElectricity.setTextColor(ContextCompat.getColor(this, R.color.color_b6bd00));
            mImgElectricity.setColorFilter(getResources().getColor(R.color.color_b6bd00), PorterDuff.Mode.SRC_ATOP);
        } else if (a >= 90 && a < 100) {
            mImgVoltage.setImageResource(R.mipmap.ic_voltage_90);
            tvElectricity.setTextColor(ContextCompat.getColor(this, R.color.color_68bd00));
            mImgElectricity.setColorFilter(R.color.color_68bd00);
            mImgElectricity.setColorFilter(getResources().getColor(R.color.color_68bd00), PorterDuff.Mode.SRC_ATOP);
        } else if (a >= 100) {
            mImgVoltage.setImageResource(R.mipmap.ic_voltage_100);
            tvElectricity.setTextColor(ContextCompat.getColor(this, R.color.color_68bd00));
            mImgElectricity.setColorFilter(getResources().getColor(R.color.color_68bd00), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * 设置标题信息
     */
    private void initTitle() {
        // Shows the back and settings icons, then fills the title through upData, which may finish
        // the activity when no device is connected.
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_device_setting);
        upData();
    }

    private void upData(){
        String connectMac = BleManager.getInstance().getConnectMac();
        if (connectMac == null) {
            finish();
        } else {
            String name = DaoSessionManager.getInstance().queryTestName(connectMac);
            tvTitle.setText(name);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen disconnects the device, and disposing the timer stops a pending
        // dismissDialog from running after destroy.
        BleManager.getInstance().disconnect(true);
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
    }

    private Disposable mSubscribe;
}
