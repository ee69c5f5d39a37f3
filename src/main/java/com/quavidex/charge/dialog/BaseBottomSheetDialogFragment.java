/*
 * Base for bottom-sheet dialogs that stay fully expanded: subclasses supply the content view and
 * fill it in, while this class installs the view, binds annotated fields and clears the sheet
 * background. onCreateDialog binds before calling initAllMembersData, so subclasses may use their
 * bound views there, and onStart and onDestroyView rely on the behavior and binder it stored.
 */
package com.quavidex.charge.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavidex.charge.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private Unbinder mBind;
    private BottomSheetBehavior<View> mBehavior;

    /**
     * Adds the given fragment with an empty tag and commits even after state has been saved, so a
     * late call does not throw, though the add may be lost if the host is restored.
     */
    public void showDialog(FragmentManager manager, BottomSheetDialogFragment dialogFragment) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(dialogFragment, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The view must be attached by setContentView before its parent, the sheet container used
        // for the behavior below, can be read.
        View view = getViewBinding();

        //使用dialog加载布局
        dialog.setContentView(view);
        //绑定butterknife
        mBind = ButterKnife.bind(this, view);
        //获取背景view对象
        View parent = (View) view.getParent();
        // The sheet container is found by the Material library's own id; making it transparent
        // lets the content view's background and shape show.
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        //获取创建dialog的样式
        mBehavior = BottomSheetBehavior.from(parent);
        //弹出dialog之后的回调方法
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.e("WANG", "onStateChanged: " + newState);
                //当dialog被拖动时,再把状态设置为展开状态
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // Any drag snaps the sheet back to expanded, so the user cannot swipe it down
                    // to collapse or hide it.
                    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        initAllMembersData(savedInstanceState);
        return dialog;
    }

    /**
     * 显示时展开dialog
     */
    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBind.unbind();
    }

    protected abstract View getViewBinding();

    protected abstract void initAllMembersData(@Nullable Bundle savedInstanceState);

}
