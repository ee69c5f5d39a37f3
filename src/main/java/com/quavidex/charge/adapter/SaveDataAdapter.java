/*
 * Lists File objects by name and tracks at most one chosen file: binding marks a row selected when
 * its file equals chooseFile, and every change of choice, by tap or by setChooseFile, redraws all
 * rows so the old selection is cleared.
 */
package com.quavidex.charge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.charge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Saved data files by name. One file is the chosen one, drawn selected; tapping a row chooses its
 * file.
 */
public class SaveDataAdapter extends RecyclerView.Adapter<SaveDataAdapter.FileHolder> {

    private Context context;
    private List<File> files = new ArrayList<>();
    /**
     * Null until set or tapped, which leaves every row unselected.
     */
    private File chooseFile;

    public SaveDataAdapter(Context context) {
        this.context = context;
    }

    public void setFiles(List<File> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    public void setChooseFile(File chooseFile) {
        this.chooseFile = chooseFile;
        notifyDataSetChanged();
    }

    /**
     * Returns the last choice even if setFiles has since replaced the list with one that lacks it.
     */
    public File getChooseFile() {
        return chooseFile;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_save_data, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(final FileHolder holder, int position) {
        File file = files.get(position);
        holder.tvName.setText(file.getName());
        // File.equals compares path names, so a different File object for the same path still
        // shows as selected.
        holder.tvName.setSelected(file.equals(chooseFile));
        holder.tvName.setOnClickListener(v -> {
            // Position is read at tap time, so a rebound holder picks the file it now shows.
            chooseFile = files.get(holder.getAdapterPosition());
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class FileHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public FileHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView;
        }
    }
}
