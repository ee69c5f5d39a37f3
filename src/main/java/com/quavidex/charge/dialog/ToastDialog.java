/*
 * Shows a message dialog that cannot be cancelled, with its title and detail read from the
 * fragment arguments under the keys "title" and "detail". The OK button and the back key both
 * notify an optional DismissListener and then close the dialog. View bindings made in onCreateView
 * are released in onDestroyView.
 */
package com.quavidex.charge.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavidex.charge.R;

public class ToastDialog extends DialogFragment {

    @BindView(R.id.tv_toast_title)
    TextView tvToastTitle;
    @BindView(R.id.tv_toast_detail)
    TextView tvToastDetail;

    private Unbinder bind;
    private DismissListener dismissListener;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_toast, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields, and tvToastTitle and
        // tvToastDetail are usable only after this line.
        bind = ButterKnife.bind(this, view);

        // set this flag if you want to never show the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        // Arguments must be set before the dialog is shown, and a missing key leaves its text view
        // empty.
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        tvToastTitle.setText(title);

        String detail = bundle.getString("detail");
        tvToastDetail.setText(detail);

        view.findViewById(R.id.tv_ok).setOnClickListener(view1 -> {
            if (dismissListener != null) {
                dismissListener.onDismissListener();
            }
            this.dismissAllowingStateLoss();
        });

        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Only the ACTION_DOWN of the back key closes the dialog and is consumed, while the
            // matching ACTION_UP and every other key return false and pass through.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (dismissListener != null) {
                    dismissListener.onDismissListener();
                }
                this.dismissAllowingStateLoss();
                return true;
            }
            return false;
        });

        return view;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismissListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound text views once the view is gone, using the Unbinder saved in
        // onCreateView.
        bind.unbind();
    }

    private static final String TAG = "ToastDialog";

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }
}
