/*
 * Short-lived notice that closes itself: onCreateView starts a two-second timer whose tick
 * dismisses the dialog on the main thread, and onDestroyView disposes that timer.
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MissingInfoDialog extends DialogFragment {

    private DismissListener dismissListener;
    private Disposable subscribe;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_missing_info, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Back key-down is consumed and outside touches are blocked, so the user cannot close the
        // dialog early that way.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
        subscribe = Observable.timer(2, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(aLong -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending tick from dismissing a fragment whose view is gone; the null
        // check covers the case where onCreateView never created the timer.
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
