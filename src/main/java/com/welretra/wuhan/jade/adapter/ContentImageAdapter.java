/*
 * Banner adapter that shows each file of a post's detail as one page. The banner library calls
 * onCreateHolder to build a page from banner_home_image and onBindView to fill it. Each bind loads
 * the item's fileUrl through the shared GlideLoader singleton with corner 0 and GIF loading on.
 * BaseAdapter-side list handling is left to BannerAdapter, which receives the list in the
 * constructor.
 */
package com.welretra.wuhan.jade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

/**
 * 帖子图片轮播：每页一张 fileUrl 图片
 */
public class ContentImageAdapter extends BannerAdapter<ContentDetailResponse.DataBean.ContentPostFilesBean, ContentImageAdapter.ViewHolder> {
    private Context context;

    /**
     * The context is kept for inflating pages and for GlideLoader; the list goes to BannerAdapter.
     */
    public ContentImageAdapter(Context context, List<ContentDetailResponse.DataBean.ContentPostFilesBean> lists) {
        super(lists);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the banner's RecyclerView adds the page view
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_home_image, parent, false));
    }

    @Override
    public void onBindView(ViewHolder holder, ContentDetailResponse.DataBean.ContentPostFilesBean data, int position, int size) {
        // The shared loader's corner and GIF flags are set before each load, because other
        // adapters change them.
        GlideLoader.getInstance().setCorner(0);
        GlideLoader.getInstance().setGifLoad(true);
        // The raw fileUrl goes through ImageUtils.getImageUrl before loading, with the
        // glide_180_180 mipmap as the resource argument.
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(data.getFileUrl()), holder.homeImage, R.mipmap.glide_180_180);
    }

    /**
     * Holds the RoundedImageView riv_home_image from banner_home_image, the layout that this
     * adapter and the other two banner adapters here inflate.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView homeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            homeImage = itemView.findViewById(R.id.riv_home_image);
        }
    }
}
