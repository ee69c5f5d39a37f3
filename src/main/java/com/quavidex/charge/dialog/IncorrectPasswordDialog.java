/*
 * One dialog serves two outcomes chosen by the boolean argument password_tip: true shows the
 * incorrect-password text, false the password-changed text. OK notifies the optional dismiss
 * listener and closes the dialog.
 */
package com.quavidex.charge.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quavidex.charge.R;

/**
 * 该类用于显示密码错误的弹框
 */
public class IncorrectPasswordDialog extends DialogFragment {
    private static final String TAG = "IncorrectPasswordDialog";

    private DismissListener dismissListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_incorrect_password, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside touches and back cannot close it, leaving OK as the only way out.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        //用于区分是密码错误还是密码修改成功，true表示密码错误
        boolean errorPasswordFlag = getArguments().getBoolean("password_tip");
        //根据密码错误标志显示对应的提示
        TextView tvPasswordTip = view.findViewById(R.id.tv_password_tip);
        // The arguments bundle must be set before the dialog is created, or reading it fails; when
        // the key is absent getBoolean returns false, so an empty bundle shows changed_password.
        tvPasswordTip.setText(errorPasswordFlag ? R.string.incorrect_password : R.string.changed_password);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The listener may be null and runs before dismissal.
            if (dismissListener != null)
                dismissListener.onDismissListener();
            dismissAllowingStateLoss();
        });
        return view;
    }

    public interface DismissListener {
        void onDismissListener();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }
}
