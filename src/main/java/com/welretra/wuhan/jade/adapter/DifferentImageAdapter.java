/*
 * Banner adapter for the pictures of one case in a case list. Each PicturesFileListBean becomes
 * one page, and its picture URL is loaded through the shared GlideLoader with corner 10 and GIF
 * loading on. The item list is held by BannerAdapter; this class only inflates banner_home_image
 * pages and binds them.
 */
package com.welretra.wuhan.jade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

/**
 * 匠人案例列表里每个案例的图片轮播
 */
public class DifferentImageAdapter extends BannerAdapter<CustomerAnListResponse.RowsBean.PicturesFileListBean, DifferentImageAdapter.ViewHolder> {
    private Context context;

    /**
     * The context is kept for inflating pages and for GlideLoader; the list goes to BannerAdapter.
     */
    public DifferentImageAdapter(Context context, List<CustomerAnListResponse.RowsBean.PicturesFileListBean> lists) {
        super(lists);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the banner's RecyclerView attaches the page
        // view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_home_image, parent, false));
    }

    @Override
    public void onBindView(ViewHolder holder, CustomerAnListResponse.RowsBean.PicturesFileListBean data, int position, int size) {
        // The shared loader's corner and GIF flags are set before each load, because other
        // adapters change them.
        GlideLoader.getInstance().setCorner(10);
        GlideLoader.getInstance().setGifLoad(true);
        // The picture field goes through ImageUtils.getImageUrl before loading. The corner value
        // of 10 set above is what sets these pages apart from the two banners that use 0.
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(data.getPicture()), holder.homeImage, R.mipmap.glide_180_180);
    }

    /**
     * Holds the riv_home_image view of the inflated banner_home_image page.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView homeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            homeImage = itemView.findViewById(R.id.riv_home_image);
        }
    }
}
