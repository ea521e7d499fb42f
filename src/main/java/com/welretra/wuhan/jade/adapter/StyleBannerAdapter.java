/*
 * Shows the pictures of a style entry as a banner. Each PicturesFileListBean gets a row inflated
 * from banner_home_image. Its getPicture value is passed through ImageUtils.getImageUrl and loaded
 * by GlideLoader into the holder's RoundedImageView. The holder resolves that view directly with
 * findViewById.
 */
package com.welretra.wuhan.jade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.network.bean.StyleResponse;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

public class StyleBannerAdapter extends BannerAdapter<StyleResponse.DataBean.PicturesFileListBean, StyleBannerAdapter.ViewHolder> {
    private Context context;
    public StyleBannerAdapter(Context context, List<StyleResponse.DataBean.PicturesFileListBean> lists) {
        super(lists);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since the banner's RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_home_image, parent, false));
    }

    @Override
    public void onBindView(ViewHolder holder, StyleResponse.DataBean.PicturesFileListBean data, int position, int size) {
        // Options are set on each bind ahead of load; ShopClassBannerAdapter uses corner 1, so
        // setting 10 here keeps this banner's rounding fixed.
        GlideLoader.getInstance().setCorner(10);
        GlideLoader.getInstance().setGifLoad(true);
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(data.getPicture()), holder.homeImage, R.mipmap.glide_180_180);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView homeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Resolved once when the holder is created, so each bind only starts a new load into
            // the same view.
            homeImage = itemView.findViewById(R.id.riv_home_image);
        }
    }

}
