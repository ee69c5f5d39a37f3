/*
 * Confirmation dialog for removing history: OK runs the optional confirm callback and then closes,
 * cancel just closes.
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

public class RemoveHistoryDialogFragment extends DialogFragment {
    private OnConfirmInterface onConfirmInterface;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remove_history, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout draw its own frame, and the title
        // feature is requested before the content is set.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Neither an outside touch nor cancel can close it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Every back-key event returns true, so back does nothing while the dialog is shown.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The callback is optional; the dialog closes after OK either way.
            if (onConfirmInterface != null){
                onConfirmInterface.onConfirm();
            }
            dismissAllowingStateLoss();
        });
        return view;
    }

    public void setOnConfirmInterface(OnConfirmInterface onConfirmInterface) {
        this.onConfirmInterface = onConfirmInterface;
    }

    public interface OnConfirmInterface {
        void onConfirm();
    }
}
