/*
 * Supplies one placeholder row as a section of a vlayout DelegateAdapter list, like
 * EmptyDataAdapter. It inflates empty_data_layout2 and, on each bind, also picks the image. The
 * resource given to the constructor is used when positive, and the built-in no_data image
 * otherwise. The holder's views are bound through ButterKnife when it is created, before any bind
 * sets them.
 */
package com.welretra.wuhan.jade.adapter.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.welretra.wuhan.jade.R;

public class EmptyDataAdapter2 extends DelegateAdapter.Adapter<EmptyDataAdapter2.HomeBannerViewHolder>{

    private final LinearLayoutHelper linearLayoutHelper;
    private final Context mContext;
    private String emptyStr ;
    private int resId;


    /**
     * resId chooses the placeholder image; pass 0 or less to get the default.
     */
    public EmptyDataAdapter2(Context context, int resId, String emptyStr) {
        mContext = context;
        this.resId = resId;
        this.emptyStr = emptyStr;
        linearLayoutHelper = new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the single helper made in the constructor on every call.
        return linearLayoutHelper;
    }


    @Override
    public HomeBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout2, parent, false);
        HomeBannerViewHolder viewHolder = new HomeBannerViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeBannerViewHolder holder, final int position) {
       // Text and image are both set on every bind, so a reused holder never keeps a previous
       // placeholder's picture.
       holder.emptyTv.setText(emptyStr);
        // For example, resId 0 falls to the default mipmap, and any positive resource id is shown
        // as given.
        if(resId>0){
            holder.emptyImg.setImageResource(resId);
        }else{
            holder.emptyImg.setImageResource(R.mipmap.no_data);
        }

    }

    @Override
    public int getItemCount() {
        // The section always shows exactly one row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed type for the sole row; EmptyDataAdapter's row reports 0 instead.
        return 66;
    }


    class HomeBannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_data_message_img2)
        ImageView emptyImg;

        @BindView(R.id.empty_data_message_tv2)
        TextView emptyTv;


        public HomeBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
