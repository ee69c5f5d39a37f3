/*
 * Shows a fixed row of eight channel tabs labelled Ch1 to Ch8 and keeps one of them marked as
 * selected. A click first passes the tapped position to the registered listener, then stores it in
 * selectPos and redraws every item, so only the new tab shows as selected. setSelect changes the
 * mark without redrawing, so the caller must refresh the list afterwards.
 */
package com.quavidex.uc80pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavidex.charge.R;

import java.util.List;

public class ChargerTabAdapter extends RecyclerView.Adapter<ChargerTabAdapter.TabHolder> {

    protected Context context;
    /**
     * Index of the highlighted tab. It starts at 0, so Ch1 is selected before any click, and a
     * value outside 0..7 leaves no tab highlighted.
     */
    protected int selectPos = 0;
    OnItemClickListener onItemClickListener;

    public ChargerTabAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uc80pro_tab, parent, false);
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(final TabHolder holder, int position) {
        // Labels are one-based: position 2 shows "Ch3".
        holder.tvTab.setText("Ch" + (position + 1));

        // Every bind sets the selected state both ways, because recycled holders keep the state
        // from their previous position.
        if (selectPos == position) {
            holder.tvTab.setSelected(true);

        } else {
            holder.tvTab.setSelected(false);
        }

        holder.tvTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens rather than taken from the bind
                    // argument, so it stays correct after items move. It is
                    // RecyclerView.NO_POSITION (-1) if the holder is detached, and that value also
                    // ends up in selectPos.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
                selectPos = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBindViewHolder(final TabHolder holder, int position, List<Object> payloads) {
        // The base method ignores payloads and calls the two-argument bind, so partial updates
        // redraw the whole tab.
        super.onBindViewHolder(holder, position, payloads);
    }

    public void setSelect(int selectPos) {
        this.selectPos = selectPos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at eight and does not depend on any data.
        return 8;
    }

    public class TabHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tab)
        TextView tvTab;

        public TabHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
