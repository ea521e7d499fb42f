/*
 * Banner adapter for the large pictures of a case detail. Each PicturesFileListBean is one page
 * whose picture URL is loaded through the shared GlideLoader with corner 0 and GIF loading on. The
 * banner library drives it through onCreateHolder, which inflates banner_home_image, and
 * onBindView. The list itself is kept by BannerAdapter.
 */
package com.welretra.wuhan.jade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.network.bean.ExampleDetailResponse;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

/**
 * 案例详情大图轮播
 */
public class ExampleBannerAdapter extends BannerAdapter<ExampleDetailResponse.DataBean.PicturesFileListBean, ExampleBannerAdapter.ViewHolder> {
    private Context context;

    /**
     * The context is kept for inflating pages and for GlideLoader; the list goes to BannerAdapter.
     */
    public ExampleBannerAdapter(Context context, List<ExampleDetailResponse.DataBean.PicturesFileListBean> lists) {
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
    public void onBindView(ViewHolder holder, ExampleDetailResponse.DataBean.PicturesFileListBean data, int position, int size) {
        // The shared loader's corner and GIF flags are set before each load, because other
        // adapters change them.
        GlideLoader.getInstance().setCorner(0);
        GlideLoader.getInstance().setGifLoad(true);
        // The picture field goes through ImageUtils.getImageUrl before loading, with the
        // glide_180_180 mipmap as the resource argument.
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
