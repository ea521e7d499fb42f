/*
 * Drives a looping advert strip. setList stores the context and list and refreshes. getItemCount
 * then reports a huge count, and onBindViewHolder maps each adapter position back onto the list
 * with a modulo. Clicks on the image report that list index to an optional listener.
 */
package com.welretra.wuhan.jade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.entity.HomeAdvertItem;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.welretra.wuhan.jade.utils.TextUtil;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

/**
 * 广告轮播
 */
public class UpdateAdvertAdapter extends RecyclerView.Adapter<UpdateAdvertAdapter.ViewHolder> {
    private Context context;
    private List<HomeAdvertItem> datas;

    /**
     * Must be called before rows appear: until then datas is null, getItemCount reports 0, and
     * onCreateViewHolder is never reached with a null context.
     */
    public void setList(Context context, List<HomeAdvertItem> datas) {
        this.context = context;
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public UpdateAdvertAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_update_advert, parent, false);
        return new UpdateAdvertAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UpdateAdvertAdapter.ViewHolder holder, final int position) {
        // getItemCount reports 0 for an empty list, so no row is bound then.
        if (datas.size() > 0) {
            // Wraps the unbounded position onto the list: with 3 items, position 7 gives 7 % 3 =
            // 1, the second item.
            final int newPos = position % datas.size();
            // No load is started when TextUtil.isNull reports the img value as missing.
            if (!TextUtil.isNull(datas.get(newPos).img))
                GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(datas.get(newPos).img), holder.img, R.mipmap.glide_180_180);
            // The same fixed text is set on every row, whatever the item.
            holder.tvNickName.setText("追风少年");
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports the list index newPos, not the adapter position, so with 3 items
                        // a click on position 7 sends 1.
                        onItemClickListener.onItemClick(newPos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Near-endless count for looping scroll. Any non-empty list reports Integer.MAX_VALUE.
        return datas == null || datas.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView img;
        TextView tvNickName;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_home_icon);
            tvNickName = itemView.findViewById(R.id.tv_home_icon);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Read at click time, so a listener set after binding still receives clicks; with none set,
     * clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
