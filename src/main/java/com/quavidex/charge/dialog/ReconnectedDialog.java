/*
 * Non-cancelable dialog shown while reconnecting that gives up after twenty seconds: the timer
 * posts a device_disconnected EventBus message and closes the dialog on the main thread. If the
 * view is destroyed first, onDestroyView disposes the timer, so no message is posted.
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
import com.quavidex.charge.bean.EventBusMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 该类用于显示重连的弹框
 */
public class ReconnectedDialog extends DialogFragment {
    private DismissListener dismissListener;
    private Disposable subscribe;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reconnected, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Outside touches, cancel and back key-down are blocked, so only the timer or a dismiss
        // from other code closes the dialog.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
        subscribe = Observable.timer(20, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(aLong -> {
                    // Subscribers to EventBusMessage receive the device_disconnected text, and the
                    // dismiss follows in the same callback.
                    EventBus.getDefault().post(new EventBusMessage("device_disconnected"));
                    dismissAllowingStateLoss();
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only when onCreateView never started the timer; disposing cancels a pending post.
        if (subscribe == null) return;
        subscribe.dispose();
    }

    public interface DismissListener {
        void onDismissListener();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}
