/*
 * Shows a bottom sheet listing the entries of the lb150pro_mode_list string array and passes the
 * selected one back to the caller. getViewBinding inflates the layout first. initAllMembersData
 * then pulls views from that binding, wires a ModeAdapter into the RecyclerView and populates it.
 * A tapped row goes to the OnConfirmClickListener when one is set, and the sheet closes. The
 * cancel button and the empty view close it with no result.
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

public class SjtyModeDialogFragment extends BaseBottomSheetDialogFragment {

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
        // Depends on binding, which getViewBinding must have inflated beforehand.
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
        String[] mode = getActivity().getResources().getStringArray(R.array.lb150pro_mode_list);
        // Clearing guards against a second pass appending the same entries again.
        modes.clear();
        for (int i = 0; i < mode.length; i++) {
            modes.add(mode[i]);
        }
        mAdapter.setData(modes);
        // The position refers to modes, the same list handed to setData, so position 3 returns the
        // fourth array entry.
        mAdapter.setListener(position -> {
            if (listener != null) {
                listener.done(modes.get(position));
            }
            // The sheet closes after every row tap, with or without a listener.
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
