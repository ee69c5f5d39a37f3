/*
 * Bottom-sheet picker listing three battery labels; a tap on a row reports its position to the
 * listener and closes the sheet, while the cancel button and the empty area close it without
 * reporting.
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

import java.util.ArrayList;
import java.util.List;

public class BattDialogFragment extends BaseBottomSheetDialogFragment {

    @BindView(R.id.rv_saves)
    RecyclerView rvSave;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.empty)
    View empty;

    private List<String> batts = new ArrayList<>();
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
        // initData fills mAdapter, so it must run after the adapter is created.
        initData();
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        empty.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void initData() {
        // List order fixes the positions sent to the listener: batt_1 is 0, batt_2 is 1, batt_3 is
        // 2.
        batts.add(getString(R.string.batt_1));
        batts.add(getString(R.string.batt_2));
        batts.add(getString(R.string.batt_3));

        mAdapter.setData(batts);
        mAdapter.setListener(position -> {
            // The listener is optional; without one a tap still dismisses the sheet.
            if (listener != null) {
                listener.done(position);
            }
            dismissAllowingStateLoss();
        });
    }

    @Override
    protected View getViewBinding() {
        // Uses the dialog_save layout, which must contain the rv_saves, cancel and empty ids that
        // the binding requires.
        return View.inflate(getContext(), R.layout.dialog_save, null);
    }

    public void setListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {
        void done(int position);
    }
}
