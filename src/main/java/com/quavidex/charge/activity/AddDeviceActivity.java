/*
 * Lists device models in a RecyclerView; tapping one opens ScanAndConnectActivity with that model
 * as the "model" extra. The screen opts out of BaseActivity's reconnect and disconnect handling.
 * While in the foreground, it disconnects any device reported as connected before passing the
 * event on to BaseActivity.onEvent.
 */
package com.quavidex.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavidex.charge.R;
import com.quavidex.charge.adapter.AddDeviceAdapter;
import com.quavidex.charge.bean.EventBusMessage;
import com.quavidex.charge.manager.BleManager;

public class AddDeviceActivity extends BaseActivity implements AddDeviceAdapter.OnItemClickListener {

    private static final String TAG = "AddDeviceActivity";
    @BindView(R.id.rv_device_model)
    RecyclerView rvDeviceModel;

    private AddDeviceAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_device_model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTitle uses tvTitle, ivLeft and ivRight, which BaseActivity binds in super.onCreate,
        // so it must run after that call.
        initTitle();
        initUI();
    }

    private void initUI() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        rvDeviceModel.setHasFixedSize(true);
        rvDeviceModel.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_line));
        rvDeviceModel.addItemDecoration(dividerItemDecoration);

        mAdapter = new AddDeviceAdapter(this);
        // Without the listener, taps on an item never reach onItemClick.
        mAdapter.setListener(this);

        rvDeviceModel.setAdapter(mAdapter);
    }

    private void initTitle() {
        tvTitle.setText(R.string.add_device);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {

    }

    @Override
    protected boolean hideBaseTitle() {
        // False keeps the shared title bar visible and applies BaseActivity's status-bar padding.
        return false;
    }

    @Override
    protected boolean showDisConnectDialog() {
        // False makes BaseActivity skip auto-reconnect in onResume, the disconnect dialog and the
        // reconnect-fail navigation on this screen.
        return false;
    }

    @Override
    public void onItemClick(String model, int position) {
        Intent intent = new Intent(this, ScanAndConnectActivity.class);
        intent.putExtra("model", model);
        startActivity(intent);
    }

    @Override
    public void onEvent(EventBusMessage messageEvent) {
        // Both connection events carry the device address in value and cause an immediate
        // disconnect. Every message, including these two, then falls through to super.onEvent,
        // unless the screen is paused.
        switch (messageEvent.message) {
            case "device_connected_test":
                logShow("MSG_EVENT_DEVICE_CONNECTED_TEST: " + isPause);
                // While paused, the event is dropped before super.onEvent, so BaseActivity does
                // not handle it either.
                if (isPause) {
                    return;
                }
                String connectedDevice = (String) messageEvent.value;
                BleManager.getInstance().disconnect(connectedDevice);
                break;
            case "device_connected":
                logShow("MSG_EVENT_DEVICE_CONNECTED: " + isPause);
                if (isPause) {
                    return;
                }
                String deviceAddress = (String) messageEvent.value;
                BleManager.getInstance().disconnect(deviceAddress);
                break;
            default:
                break;
        }
        super.onEvent(messageEvent);
    }

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }

}
