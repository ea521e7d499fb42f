/*
 * Feeds the home-page banner. Each BannerItem gets a row inflated from banner_home_image.
 * ButterKnife fills the holder's homeImage through HomeBannerAdapter$ViewHolder_ViewBinding, and
 * GlideLoader then draws the item's baneerImg into it. The constructor's context serves both
 * inflation and image loading.
 */
package com.welretra.wuhan.jade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.entity.BannerItem;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerItem, HomeBannerAdapter.ViewHolder> {
    private Context context;

    public HomeBannerAdapter(Context context, List<BannerItem> lists) {
        super(lists);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView adds the row itself; parent only
        // supplies layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_home_image, parent, false));
    }

    @Override
    public void onBindView(ViewHolder holder, BannerItem data, int position, int size) {
        // Corner 10 and GIF loading are set right before each load, not once, so this bind does
        // not rely on options another adapter last set through getInstance.
        GlideLoader.getInstance().setCorner(10);
        GlideLoader.getInstance().setGifLoad(true);
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(data.baneerImg), holder.homeImage, R.mipmap.glide_180_180);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_home_image)
        RoundedImageView homeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the binding class by this holder's class name; without this call
            // homeImage stays null and the load target is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
