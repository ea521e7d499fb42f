/*
 * Shows the pictures of a shop goods detail as a banner. Each PictureListBean gets a
 * banner_home_image row. Its getPicture value goes through ImageUtils.getImageUrl and is loaded by
 * GlideLoader into the row's RoundedImageView. The holder finds that view with findViewById, so
 * this adapter needs no separate binding class.
 */
package com.welretra.wuhan.jade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.network.bean.ShopDetailResponse;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

public class ShopGoodsBannerAdapter extends BannerAdapter<ShopDetailResponse.DataBean.PictureListBean, ShopGoodsBannerAdapter.ViewHolder> {
    private Context context;
    public ShopGoodsBannerAdapter(Context context, List<ShopDetailResponse.DataBean.PictureListBean> lists) {
        super(lists);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the row; parent only
        // supplies layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_home_image, parent, false));
    }

    @Override
    public void onBindView(ViewHolder holder, ShopDetailResponse.DataBean.PictureListBean data, int position, int size) {
        // Corner 10 and GIF loading are set right before each load, so options another adapter set
        // through getInstance do not carry into this row.
        GlideLoader.getInstance().setCorner(10);
        GlideLoader.getInstance().setGifLoad(true);
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(data.getPicture()), holder.homeImage, R.mipmap.glide_180_180);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView homeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder; recycled rows reuse it, and each onBindView only swaps
            // the image.
            homeImage = itemView.findViewById(R.id.riv_home_image);
        }
    }

}
