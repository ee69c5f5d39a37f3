/*
 * Shows a bottom sheet listing the entries of the lb260pro_mode_list string array and reports the
 * tapped entry to the caller. getViewBinding inflates the layout, then initAllMembersData takes
 * the views from that binding, attaches a ModeAdapter to the RecyclerView and fills it. Tapping a
 * row passes its string to the OnConfirmClickListener, if one is set, and closes the sheet. The
 * cancel button and the empty view close it without a result.
 */
package com.quavidex.charge.dialog.sjty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.charge.R;
import com.quavidex.charge.adapter.ModeAdapter;
import com.quavidex.charge.databinding.DialogSaveBinding;
import com.quavidex.charge.dialog.BaseBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class Lb260ProModeDialogFragment extends BaseBottomSheetDialogFragment {

    TextView cancel;
    RecyclerView rvSave;
    View empty;

    private DialogSaveBinding binding;
    private ModeAdapter mAdapter;
    private OnConfirmClickListener listener;

    @Override
    protected View getViewBinding() {
        binding = DialogSaveBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // initView reads binding, so getViewBinding must already have inflated it, or these fields
        // stay null.
        initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mAdapter = new ModeAdapter(requireActivity());
        rvSave.setLayoutManager(layoutManager);
        rvSave.setHasFixedSize(true);
        rvSave.setNestedScrollingEnabled(false);
        rvSave.setAdapter(mAdapter);
        initData();
        cancel.setOnClickListener(view -> dismissAllowingStateLoss());
        empty.setOnClickListener(view -> dismissAllowingStateLoss());
    }

    private void initView() {
        rvSave = binding.rvSaves;
        cancel = binding.cancel;
        empty = binding.empty;
    }

    private void initData() {
        String[] mode = getActivity().getResources().getStringArray(R.array.lb260pro_mode_list);
        // Clearing first stops entries from doubling if this instance is initialized again.
        modes.clear();
        for (int i = 0; i < mode.length; i++) {
            modes.add(mode[i]);
        }
        mAdapter.setData(modes);
        // The adapter position indexes the same modes list given to setData, so position 2 yields
        // the third array entry.
        mAdapter.setListener(position -> {
            if (listener != null) {
                listener.done(modes.get(position));
            }
            // The sheet closes after a pick even when no listener was set.
            dismissAllowingStateLoss();
        });
    }

    private List<String> modes = new ArrayList<>();

    public void setListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {
        void done(String data);
    }
}
