/*
 * Non-cancelable notice with a single OK button; OK clears the connected address held by
 * BleManager, notifies the optional dismiss listener and then closes.
 */
package com.quavidex.charge.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quavidex.charge.R;
import com.quavidex.charge.manager.BleManager;

/**
 * 该类用于显示设备已断开的弹框
 */
public class DisconnectedDialog extends DialogFragment {
    private DismissListener dismissListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_disconnected, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout draw its own frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The stored address is set to null before the listener runs.
            BleManager.getInstance().setConnectMac(null);
            if (dismissListener != null)
                dismissListener.onDismissListener();
            dismissAllowingStateLoss();
        });
        //监听返回键
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
        return view;
    }

    public interface DismissListener {
        void onDismissListener();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}
