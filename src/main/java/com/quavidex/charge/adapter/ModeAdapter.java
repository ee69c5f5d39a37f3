/*
 * Lists plain strings, one item_save row each, and reports a tapped row's position through
 * OnItemClickListener; the caller maps that position back to its own list.
 */
package com.quavidex.charge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.charge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One text row per string; a tap reports the row's position.
 */
public class ModeAdapter extends RecyclerView.Adapter<ModeAdapter.ModeHolder> {

    protected Context context;
    /**
     * Starts empty so getItemCount is zero before setData is called.
     */
    private List<String> data = new ArrayList<>();
    private OnItemClickListener listener;

    public ModeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list and redraws.
     */
    public void setData(List<String> data) {
        // The list is kept, not copied: later edits by the caller show only after another notify,
        // and a null list fails at the next count.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ModeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row's root must be a TextView, since ModeHolder casts itemView to one.
        View view = LayoutInflater.from(context).inflate(R.layout.item_save, parent, false);
        return new ModeHolder(view);
    }

    @Override
    public void onBindViewHolder(final ModeHolder holder, int position) {
        holder.tvName.setText(data.get(position));
        // Listener and position are both read at tap time, so a listener set later is used and a
        // moved row reports where it is now.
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

    public class ModeHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        public ModeHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView;
        }
    }
}
