/*
 * Shows the fixed MODELS list as one inflated row each and, on a tap, passes the row's model name
 * and position to the listener set through setListener. The list never changes, so no redraw call
 * exists and the count is always MODELS.length.
 */
package com.quavidex.charge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.charge.R;

/**
 * The charger models a user can add. Each name is the string the scan and password screens match
 * against: BleManager.formatModel's names, "337" for the IBT tester, "LB60" and "UC80 Pro".
 */
public class AddDeviceAdapter extends RecyclerView.Adapter<AddDeviceAdapter.ModelHolder> {

    /**
     * Array order is display order: the position given to the listener indexes this same array, so
     * inserting a name shifts every later position.
     */
    private static final String[] MODELS = {"LF-CC040BT", "LF-CC075BT", "LF-CC040LCDBT", "LF-CC075LCDBT",
            "LF-CC150ALCDBT", "LF-CC260ALCDBT", "ULGD 5.0A1BT", "337", "LB60", "UC80 Pro"};

    private final Context context;
    private OnItemClickListener listener;

    public AddDeviceAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ModelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_device, parent, false);
        return new ModelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ModelHolder holder, int position) {
        holder.tvModel.setText(MODELS[position]);
        // The listener is read at tap time, so one set after binding still applies, and a tap with
        // no listener does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the holder's current position rather than the bound one, since a recycled
                // holder may now show another row.
                int adapterPosition = holder.getAdapterPosition();
                listener.onItemClick(MODELS[adapterPosition], adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return MODELS.length;
    }

    public interface OnItemClickListener {
        void onItemClick(String model, int position);
    }

    static class ModelHolder extends RecyclerView.ViewHolder {
        TextView tvModel;

        ModelHolder(View itemView) {
            super(itemView);
            tvModel = itemView.findViewById(R.id.tv_model);
        }
    }
}
