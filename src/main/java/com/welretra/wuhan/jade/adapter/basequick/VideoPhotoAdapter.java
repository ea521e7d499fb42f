/*
 * Binds banner items into pages that hold both a photo view and a video player, and shows one of
 * the two. When TextUtil.isNull does not flag video_url, the player is set up with that URL and
 * gets video_snapshot as its poster. Otherwise the photo view is shown and loads img_url if that
 * is set.
 */
package com.welretra.wuhan.jade.adapter.basequick;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.entity.VideoBannerItem;
import com.welretra.wuhan.jade.utils.TextUtil;
import com.welretra.wuhan.jade.view.MyJzvdStd;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class VideoPhotoAdapter extends BaseQuickAdapter<VideoBannerItem, BaseViewHolder> {
    private Context context;

    /**
     * 初始化
     */
    public VideoPhotoAdapter(Context context, List<VideoBannerItem> imagePathList) {
        super(R.layout.item_video_photo_view, imagePathList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBannerItem item) {
        PhotoView photoView = helper.getView(R.id.item_photoView);
        MyJzvdStd jzvdStd = helper.getView(R.id.item_jzvdStd_video);
        if (!TextUtil.isNull(item.video_url)) {
            photoView.setVisibility(View.GONE);
            jzvdStd.setVisibility(View.VISIBLE);
            // TOOL_BAR_EXIST is static, so this applies to every MyJzvdStd, not just this page's
            // player.
            MyJzvdStd.TOOL_BAR_EXIST = false;
            jzvdStd.setUp(item.video_url, "cccC", 0);
            GlideLoader.getInstance().load(context, item.video_snapshot, jzvdStd.posterImageView);
        } else {
            photoView.setVisibility(View.VISIBLE);
            jzvdStd.setVisibility(View.GONE);
            // With no img_url nothing is loaded, and the photo view keeps whatever it showed
            // before.
            if (!TextUtil.isNull(item.img_url)) {
                GlideLoader.getInstance().load(context, item.img_url, photoView);
            }
        }
    }
}
