/*
 * Lists the strings of a caller-supplied array as selectable items and highlights the one at
 * selectPos. A click passes the tapped index and its string to the listener, then makes that index
 * the selection and redraws every row. setSelect only stores the index, so the caller must refresh
 * the list to show it.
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

public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.TabHolder> {

    protected Context context;

    OnItemClickListener onItemClickListener;
    /**
     * The array is held by reference and item count is read from it, so replacing its contents
     * without notifying the adapter leaves the rows out of date; null means an empty list.
     */
    String[] dataArr;
    /**
     * Starts at 0, so the first entry is highlighted before any click; an index past the array end
     * highlights nothing.
     */
    protected int selectPos = 0;

    public SizeAdapter(Context context, String[] dataArr) {
        this.context = context;
        this.dataArr = dataArr;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uc80pro_pop_size, parent, false);
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(final TabHolder holder, int position) {
        holder.tvSize.setText(dataArr[position]);
        // The state is set on every bind because recycled rows keep their previous selected state.
        holder.tvSize.setSelected(position == selectPos);
        holder.tvSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the holder's current position at click time. If the row is
                // detached it is -1, and dataArr[-1] then throws.
                int type = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(type, dataArr[type]);
                }
                selectPos = type;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBindViewHolder(final TabHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows, so bind never indexes into null.
        return dataArr == null ? 0 : dataArr.length;
    }

    public void setSelect(int selectPos) {
        this.selectPos = selectPos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int type, String data);
    }

    public class TabHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.size)
        TextView tvSize;

        public TabHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
