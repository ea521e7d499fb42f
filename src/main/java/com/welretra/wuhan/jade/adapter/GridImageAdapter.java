/*
 * Shows the picked pictures and videos as a thumbnail grid, plus one trailing add cell while fewer
 * than selectMax are picked. As in the file grid, position list.size() is the add cell and the
 * count is worked out from the list size. Each thumbnail is loaded with Glide from the best path
 * pathOf finds, and video items get a badge. Taps on the add cell go to onAddPicClickListener, and
 * taps on a picked item go to OnItemClickListener with the position it has at the time of the tap.
 */
package com.welretra.wuhan.jade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.welretra.wuhan.jade.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择九宫格：依次显示已选的图片/视频，未满 selectMax 时末尾多一个"+"格，点它回调
 * onAddPicClick。点已选的格子回调 OnItemClickListener(view, 下标)。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Nine unless setSelectMax changes it; getItemCount reads it on every call, so notify after
     * changing it.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Returns the live list, so changes made through it need a notifyDataSetChanged.
     */
    public List<LocalMedia> getList() {
        return list;
    }

    /**
     * The list is kept, not copied, so it stays the caller's selection; call notifyDataSetChanged
     * afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9 and 3 items there are 4 cells; with 9 items there are 9 and no add
        // cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_image_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.addTv.setVisibility(View.VISIBLE);
            holder.videoTv.setVisibility(View.GONE);
            // Clears the thumbnail a recycled picture cell may still carry.
            holder.img.setImageDrawable(null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // Returning here keeps the add cell away from list.get(position), which would be out
            // of range at list.size().
            return;
        }
        LocalMedia media = list.get(position);
        holder.addTv.setVisibility(View.GONE);
        String mimeType = media.getMimeType();
        // A null MIME type hides the badge; "video/mp4" shows it, and "image/jpeg" hides it.
        holder.videoTv.setVisibility(mimeType != null && mimeType.startsWith("video") ? View.VISIBLE : View.GONE);
        // centerCrop fills the square cell, cutting off any overflow.
        Glide.with(context).load(pathOf(media)).centerCrop().into(holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time rather than at bind time, so it stays right
                    // after earlier items are removed. It can be RecyclerView.NO_POSITION (-1)
                    // while a removal is still pending.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /** The cropped file when there is one, else the real path, else the picker's path. */
    private static String pathOf(LocalMedia media) {
        // Tried in order; e.g. with no crop and a real path "/storage/x.jpg", that real path is
        // loaded.
        if (!TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView videoTv;
        TextView addTv;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.grid_image_adapter_img);
            videoTv = itemView.findViewById(R.id.grid_image_adapter_video);
            addTv = itemView.findViewById(R.id.grid_image_adapter_add);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
