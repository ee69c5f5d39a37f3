/*
 * Presents a blocking warning dialog with two choices, back and continue. Each choice reports to
 * an optional OnConfirmInterface and then closes the dialog.
 */
package com.quavidex.charge.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quavidex.charge.R;

public class SaveWarningDialogFragment extends DialogFragment {

    private OnConfirmInterface listener;

    public interface OnConfirmInterface {

        void onBack();

        void onContinuous();
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_save_warning, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside taps and cancel are both turned off, so only the two buttons can close the
        // dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        // Returning true for every back-key event, both down and up, consumes it, so the back key
        // never dismisses the dialog.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        //返回
        view.findViewById(R.id.back).setOnClickListener(v -> {

            // The callback runs before dismissal, and with no listener set the button only closes
            // the dialog.
            if (listener != null) listener.onBack();

            this.dismissAllowingStateLoss();
        });

        //继续测试
        view.findViewById(R.id.continuous).setOnClickListener(v -> {

            if (listener != null) listener.onContinuous();

            this.dismissAllowingStateLoss();
        });

        return view;
    }

    public void setOnConfirmInterface(OnConfirmInterface listener) {

        this.listener = listener;
    }
}
