/*
 * Lists SwitcherBean entries by name in item_save rows and reports the tapped row's position,
 * leaving the caller to look the bean up in its own list.
 */
package com.quavidex.charge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.charge.R;
import com.quavidex.charge.bean.SwitcherBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved switcher programs, one row per name; a tap reports the row's position.
 */
public class SaveAdapter extends RecyclerView.Adapter<SaveAdapter.SaveHolder> {

    protected Context context;
    /**
     * Empty until setData, so nothing is drawn before then.
     */
    private List<SwitcherBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public SaveAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list and redraws.
     */
    public void setData(List<SwitcherBean> data) {
        // Same sharing rule as ModeAdapter: the list is kept, so the caller's later changes appear
        // only after a notify.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SaveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same item_save layout as ModeAdapter; its root must be a TextView because SaveHolder
        // casts it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_save, parent, false);
        return new SaveHolder(view);
    }

    @Override
    public void onBindViewHolder(final SaveHolder holder, int position) {
        holder.tvName.setText(data.get(position).getName());
        // Position comes from the holder at tap time; a listener set after binding is still used,
        // and none means the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class SaveHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        public SaveHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView;
        }
    }
}
