/*
 * A dialog fragment that inflates dialog_ok_save with no title and a transparent window
 * background, then shows it full screen with the system bars hidden. onCreateView sets up the
 * window. onStart shows the dialog while its window can't take focus, hides the bars, and then
 * makes the window focusable again.
 */
package com.quavidex.uc80pro.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quavidex.charge.R;

public class OkAndSaveDialog extends DialogFragment {
    private DismissListener dismissListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_ok_save, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);  //设置窗口背景色透明
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(false);
        return rootView;
    }

    @Override
    public void onStart() {
        // The window is made non-focusable before super.onStart shows it, so showing the dialog
        // doesn't take focus and bring the system bars back. Focus is only allowed again after
        // fullScreen has hidden them.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.onStart();
        fullScreen();
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    protected void fullScreen() {
        // Looks up the content frame; its child 0 is the view returned from onCreateView. This
        // must therefore run after the view is attached, which is true when it is called from
        // onStart.
        ViewGroup decorView = getDialog().findViewById(android.R.id.content);
        // On API 30 and up the insets controller hides both bars. Older versions fall back to
        // system UI flags, where sticky immersive mode hides bars again after the user swipes them
        // in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.getChildAt(0).getWindowInsetsController().
                    hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
        } else {
            decorView.getChildAt(0).setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
            );
        }
        // From API 28, the window may draw into the display cutout on the short edges, so the
        // full-screen layout isn't boxed in around a cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    public interface DismissListener {
        void onDismissListener();//对话框销毁,可以操作父界面
    }

}
