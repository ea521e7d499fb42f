/*
 * Supplies one placeholder row, an image and a message, as a section of a vlayout DelegateAdapter
 * list laid out linearly. The holder's views are bound through ButterKnife when it is created.
 * Each bind sets only the message text, so the image is whatever empty_data_layout defines.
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

public class EmptyDataAdapter extends DelegateAdapter.Adapter<EmptyDataAdapter.HomeBannerViewHolder>{

    private final LinearLayoutHelper linearLayoutHelper;
    private final Context mContext;
    private String emptyStr ;
    private int resId;
    /**
     * The context is used to inflate the row, and emptyStr becomes its message.
     */
    public EmptyDataAdapter(Context context,int resId,String emptyStr) {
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
        View v = LayoutInflater.from(mContext).inflate(R.layout.empty_data_layout, parent, false);
        HomeBannerViewHolder viewHolder = new HomeBannerViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeBannerViewHolder holder, final int position) {
       // Only the text is set here; the image is never changed by this adapter.
       holder.emptyTv.setText(emptyStr);
    }

    @Override
    public int getItemCount() {
        // The section always shows exactly one row, whatever data the rest of the list holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a single row the position is always 0, so the view type is always 0.
        return position;
    }


    class HomeBannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_data_message_img)
        ImageView emptyImg;

        @BindView(R.id.empty_data_message_tv)
        TextView emptyTv;


        public HomeBannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
