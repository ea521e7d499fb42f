/*
 * Feeds banner pictures to the banner widget. onCreateHolder inflates a product_home_image page,
 * and onBindView loads the picture's image URL into that page's rounded image through GlideLoader,
 * passing no_goods_img. ButterKnife fills the holder's homeImage when the holder is built.
 */
package com.welretra.wuhan.jade.adapter.ding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.network.bean.BannerListResponse;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

public class CustomerBannerAdapter extends BannerAdapter<BannerListResponse.RowsBean.PictureListBean, CustomerBannerAdapter.ViewHolder> {
    private Context context;

    public CustomerBannerAdapter(Context context, List<BannerListResponse.RowsBean.PictureListBean> strings) {
        super(strings);
        this.context = context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public CustomerBannerAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView adds the item view itself; the
        // parent is passed only for layout params.
        return new CustomerBannerAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.product_home_image, parent, false));
    }

    @Override
    public void onBindView(CustomerBannerAdapter.ViewHolder holder, BannerListResponse.RowsBean.PictureListBean data, int position, int size) {
        // The GIF flag is set on the GlideLoader instance before each load, so it is in place for
        // the call below.
        GlideLoader.getInstance().setGifLoad(true);
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(data.getPicture()), holder.homeImage, R.mipmap.no_goods_img);

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_home_image)
        RoundedImageView homeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so homeImage is set before onBindView uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
