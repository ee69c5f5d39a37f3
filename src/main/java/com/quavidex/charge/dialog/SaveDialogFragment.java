/*
 * Shows the saved switcher records in a bottom-sheet list and hands the tapped record to a
 * listener the caller supplies. initAllMembersData sets up the RecyclerView and the cancel button.
 * initData then loads the records and installs the row-click handler, and either a row tap or
 * cancel closes the sheet.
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
import com.quavidex.charge.adapter.SaveAdapter;
import com.quavidex.charge.bean.SwitcherBean;
import com.quavidex.charge.manager.SwitcherDaoManager;

import java.util.List;

public class SaveDialogFragment extends BaseBottomSheetDialogFragment {
    @BindView(R.id.rv_saves)
    RecyclerView rvSave;
    @BindView(R.id.cancel)
    TextView cancel;

    private SaveAdapter mAdapter;

    private OnConfirmClickListener listener;

    public interface OnConfirmClickListener {

        void done(SwitcherBean switcherBean);

    }

    @Override
    protected View getViewBinding() {
        return View.inflate(getContext(), R.layout.dialog_save, null);
    }

    @Override
    protected void initAllMembersData(@Nullable Bundle savedInstanceState) {

        // This method uses rvSave and cancel, so both views must already be bound when it runs.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mAdapter = new SaveAdapter(requireActivity());
        rvSave.setLayoutManager(layoutManager);
        rvSave.setHasFixedSize(true);
        rvSave.setNestedScrollingEnabled(false);
        rvSave.setAdapter(mAdapter);

        initData();

        cancel.setOnClickListener(v -> this.dismissAllowingStateLoss());
    }

    private void initData() {

        List<SwitcherBean> switcherBeans = SwitcherDaoManager.getInstance().querySwitchers();

        mAdapter.setData(switcherBeans);
        // The adapter reports a position into the same switcherBeans list passed to setData, so
        // that list must stay the one the adapter shows.
        mAdapter.setListener(position -> {

            if (listener != null){

                listener.done(switcherBeans.get(position));
            }

            // The sheet is dismissed even when no listener was set, so a tap always closes it.
            this.dismissAllowingStateLoss();
        });
    }

    public void setListener(OnConfirmClickListener listener){

        this.listener = listener;
    }

}
