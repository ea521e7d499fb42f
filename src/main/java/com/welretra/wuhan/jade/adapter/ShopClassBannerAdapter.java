/*
 * Shows a banner of plain image strings on a shop class screen. Rows reuse the banner_home_image
 * layout. homeImage is bound by ButterKnife via ShopClassBannerAdapter$ViewHolder_ViewBinding, and
 * each string goes through ImageUtils.getImageUrl before GlideLoader loads it. Holds the context
 * for inflation and loading.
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
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

public class ShopClassBannerAdapter extends BannerAdapter<String, ShopClassBannerAdapter.ViewHolder> {
    private Context context;
    public ShopClassBannerAdapter(Context context, List<String> lists) {
        super(lists);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Not attached to parent here; the banner's RecyclerView adds the row after the holder is
        // returned.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.banner_home_image, parent, false));

    }

    @Override
    public void onBindView(ViewHolder holder, String data, int position, int size) {
        // This adapter uses corner 1 while the other banner adapters use 10, so the option is
        // reset on each bind before load.
        GlideLoader.getInstance().setCorner(1);
        GlideLoader.getInstance().setGifLoad(true);
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(data), holder.homeImage, R.mipmap.glide_180_180);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_home_image)
        RoundedImageView homeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Needed so homeImage is filled before onBindView passes it to the loader.
            ButterKnife.bind(this, itemView);
        }
    }

}
