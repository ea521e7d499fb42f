/*
 * Feeds the goods-detail banner: for each BannerItem the banner gets an inflated banner_home_image
 * page, and onBindView loads that item's picture into the page's RoundedImageView through the
 * shared GlideLoader.
 */
package com.welretra.wuhan.jade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.entity.BannerItem;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

/**
 * 商品详情轮播图
 */
public class GoodsBannerAdapter extends BannerAdapter<BannerItem, GoodsBannerAdapter.ViewHolder> {
    /**
     * Used both to inflate pages and as the context for each image load.
     */
    private Context context;

    public GoodsBannerAdapter(Context context, List<BannerItem> lists) {
        super(lists);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView adds the page view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_home_image, parent, false));
    }

    @Override
    public void onBindView(ViewHolder holder, BannerItem data, int position, int size) {
        // The shared loader's corner and GIF flags are set before each load, because other
        // adapters change them.
        GlideLoader.getInstance().setCorner(0);
        GlideLoader.getInstance().setGifLoad(true);
        // The field baneerImg is turned into a full URL by ImageUtils.getImageUrl before loading.
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(data.baneerImg), holder.homeImage, R.mipmap.glide_180_180);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView homeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does no view search.
            homeImage = itemView.findViewById(R.id.riv_home_image);
        }
    }
}
