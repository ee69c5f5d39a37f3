/*
 * Bottom-sheet picker listing one label per CC060Utils constant; it hands the tapped label's text
 * to the listener before closing, while cancel and the empty area close without a choice.
 */
package com.quavidex.charge.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavidex.charge.R;
import com.quavidex.charge.adapter.ModeAdapter;
import com.quavidex.charge.utils.CC060Utils;

import java.util.ArrayList;
import java.util.List;

public class ModeDialogFragment extends BaseBottomSheetDialogFragment {

    @BindView(R.id.rv_saves)
    RecyclerView rvSave;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.empty)
    View empty;

    private List<String> modes = new ArrayList<>();
    private ModeAdapter mAdapter;
    private OnConfirmClickListener listener;

    @Override
    protected void initAllMembersData(@Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mAdapter = new ModeAdapter(requireActivity());
        rvSave.setLayoutManager(layoutManager);
        rvSave.setHasFixedSize(true);
        rvSave.setNestedScrollingEnabled(false);
        rvSave.setAdapter(mAdapter);
        // initData fills the adapter, so the adapter must be created first.
        initData();
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        empty.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void initData() {
        // values() returns constants in declaration order, so row n shows the string resource of
        // the n-th constant.
        for (CC060Utils u : CC060Utils.values()) {
            modes.add(getString(u.getRes()));
        }

        mAdapter.setData(modes);
        mAdapter.setListener(position -> {
            if (listener != null) {
                // The listener receives the displayed text, not the constant or position; tapping
                // row 0 passes getString of the first constant's getRes().
                listener.done(modes.get(position));
            }
            dismissAllowingStateLoss();
        });
    }

    @Override
    protected View getViewBinding() {
        // Inflates the dialog_save layout, whose rv_saves, cancel and empty ids the binding
        // requires.
        return View.inflate(getContext(), R.layout.dialog_save, null);
    }

    public void setListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {
        void done(String mode);
    }
}
