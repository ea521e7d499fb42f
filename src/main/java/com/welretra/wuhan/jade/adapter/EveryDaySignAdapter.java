/*
 * Grid adapter that binds each HomeAdvertItem to an icon and a name and reports taps by position.
 * The context and data arrive together through setList, which must run before the RecyclerView
 * creates any holder. Taps go to the single listener set through setOnItemClickListener.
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
 * 签到/特权宫格：每格一张图标和名称，点击回传数据下标
 */
public class EveryDaySignAdapter extends RecyclerView.Adapter<EveryDaySignAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied. Changes made to the list elsewhere appear only after another
     * setList or notify call.
     */
    private List<HomeAdvertItem> datas;

    /**
     * Context must be set here before any holder is created, because onCreateViewHolder inflates
     * with it. A null list makes the adapter report no items.
     */
    public void setList(Context context, List<HomeAdvertItem> datas) {
        this.context = context;
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.every_day_sign_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // datas is non-null here, because getItemCount returns 0 for a null list and no bind
        // happens then.
        HomeAdvertItem item = datas.get(position);
        // Items whose img TextUtil.isNull reports empty get the glide_180_180 mipmap set directly,
        // so a recycled holder does not keep the previous item's icon.
        if (!TextUtil.isNull(item.img)) {
            GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.img), holder.img, R.mipmap.glide_180_180);
        } else {
            holder.img.setImageResource(R.mipmap.glide_180_180);
        }
        holder.tvName.setText(item.name);
        // A new listener is set on every bind. getAdapterPosition is read at tap time, so the
        // reported index follows moved items. It can be -1, RecyclerView.NO_POSITION, while the
        // item is being removed or during a layout change.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView img;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.every_day_sign_adapter_img);
            tvName = itemView.findViewById(R.id.every_day_sign_adapter_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Optional; with none set, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
