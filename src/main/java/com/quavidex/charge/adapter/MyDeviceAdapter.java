/*
 * Draws each DeviceBean as its name plus an online or offline label taken from string resources,
 * with the row count following the list size.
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
import com.quavidex.charge.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved chargers with their online state, in the order given. The list passed to setData is kept,
 * not copied, and row clicks are left to the SwipeRecyclerView.
 */
public class MyDeviceAdapter extends RecyclerView.Adapter<MyDeviceAdapter.DeviceHolder> {

    private final Context context;
    private List<DeviceBean> data = new ArrayList<>();

    public MyDeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Requests no redraw, so the caller must notify the adapter after passing a new list or
     * changing the kept one.
     */
    public void setData(List<DeviceBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are item_my_device, whose tv_name and tv_state are found once per holder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_device, parent, false);
        return new DeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        DeviceBean deviceBean = data.get(position);
        holder.tvName.setText(deviceBean.getName());
        // The int overload of setText loads the string resource, so the label reflects the online
        // flag at bind time and stays as it is until the row is bound again.
        holder.tvState.setText(deviceBean.isOnline() ? R.string.device_online : R.string.device_offline);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvState;

        DeviceHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }
}
