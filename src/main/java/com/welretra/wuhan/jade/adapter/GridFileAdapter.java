/*
 * Shows the chosen attachment paths as a grid of file-name cells. While fewer than SELECT_MAX
 * paths are held, one extra add cell trails them, and tapping it calls onAddFileClick. Both the
 * item count and the view type are worked out from list.size(), so the add cell is always at
 * position list.size(). setList does not notify, so the caller refreshes the grid after changing
 * the paths.
 */
package com.welretra.wuhan.jade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件宫格：每格显示一个已选文件的文件名，未满 4 个时末尾多一个"+"格，点它回调 onAddFileClick。
 */
public class GridFileAdapter extends RecyclerView.Adapter<GridFileAdapter.ViewHolder> {
    private static final int TYPE_FILE = 1;
    private static final int TYPE_ADD = 2;
    /** At most four attachments, the same cap the file picker is given. */
    private static final int SELECT_MAX = 4;

    private Context context;
    /**
     * Starts empty so the grid shows a lone add cell before setList is called.
     */
    private List<String> list = new ArrayList<>();
    private onAddFileClickListener mOnAddFileClickListener;

    public GridFileAdapter(Context context, onAddFileClickListener mOnAddFileClickListener) {
        this.context = context;
        this.mOnAddFileClickListener = mOnAddFileClickListener;
    }

    /** File paths; call notifyDataSetChanged afterwards. */
    public void setList(List<String> list) {
        // The list is stored by reference; null becomes an empty list, which again gives just the
        // add cell.
        this.list = list == null ? new ArrayList<String>() : list;
    }

    @Override
    public int getItemCount() {
        // With 2 paths there are 3 cells (2 files plus add); with 4 paths there are 4 cells and no
        // add cell. setList does not cap the size, so 5 paths give 5 cells.
        return list.size() < SELECT_MAX ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list holds SELECT_MAX or more paths, no position equals list.size(), so every
        // cell is a file cell.
        return position == list.size() ? TYPE_ADD : TYPE_FILE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_file_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.addTv.setVisibility(View.VISIBLE);
            // Cells are recycled, so each branch resets what the other one set: the add cell
            // clears the old name, and a file cell drops the add click listener.
            holder.nameTv.setText("");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddFileClickListener != null) {
                        mOnAddFileClickListener.onAddFileClick();
                    }
                }
            });
        } else {
            holder.addTv.setVisibility(View.GONE);
            // Only the last path segment is shown, e.g. "/sdcard/a/report.pdf" shows as
            // "report.pdf".
            holder.nameTv.setText(new File(list.get(position)).getName());
            holder.itemView.setOnClickListener(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView addTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.grid_file_adapter_name);
            addTv = itemView.findViewById(R.id.grid_file_adapter_add);
        }
    }

    public interface onAddFileClickListener {
        void onAddFileClick();
    }
}
