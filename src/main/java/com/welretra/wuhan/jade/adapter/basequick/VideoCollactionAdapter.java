/*
 * Shows plan rows as collection items, each with a cover image, a likes text and a check mark on
 * an overlay, so rows can be picked in bulk. Selection lives in each bean's isSelected field. A
 * tap on the overlay flips it, recounts, and tells OnSelectAllListener whether every row is now
 * selected. selectAll sets all beans at once and rebinds, and setIsShow shows or hides the overlay
 * on every item with one rebind.
 */
package com.welretra.wuhan.jade.adapter.basequick;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.network.bean.OLivePlanListResponse;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.welretra.wuhan.jade.view.MyCheckView;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

public class VideoCollactionAdapter extends BaseQuickAdapter<OLivePlanListResponse.RowsBean, BaseViewHolder> {
    /**
     * Starts true, so the selection overlay is shown until setIsShow(false) is called.
     */
    private boolean isShow = true;
    private int select_count;
    public OnSelectAllListener onSelectAllListener;
    private int edit_num;

    public VideoCollactionAdapter(List<OLivePlanListResponse.RowsBean> data, OnSelectAllListener onSelectAllListener) {
        super(R.layout.item_collection_layout, data);
        this.onSelectAllListener = onSelectAllListener;

    }

    public void setIsShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final OLivePlanListResponse.RowsBean item) {
        final FrameLayout itemLayout = helper.getView(R.id.item_goods_ckLayout);
        RoundedImageView cover = helper.getView(R.id.fiv);
        GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.getCoverPic()), cover, R.mipmap.glide_180_180);
        helper.setText(R.id.tv_duration, item.getLikes());
        final MyCheckView checkView = helper.getView(R.id.item_car_goods_checkbox);
        // The check mark is drawn from the bean, so a recycled row shows the state of the item it
        // now holds.
        checkView.setCheck(item.isSelected);

        // A GONE overlay takes no taps, so selection cannot change while it is hidden.
        itemLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // select_count is recounted from the beans with isSelected set, so it stays right
                // after the list is reloaded.
                item.isSelected = !item.isSelected;
                checkView.setCheck(item.isSelected);
                select_count = 0;
                for (OLivePlanListResponse.RowsBean row : getData()) {
                    if (row.isSelected) select_count++;
                }
                Log.e("size=", getData().size() + "----");
                Log.e("选择", select_count + "----");
                // All selected reports true, and any other count reports false; with 3 rows and 2
                // selected, select_count is 2, which is not 3, so onSelectAll(false) is sent.
                if (select_count == getData().size()) {
                    if (onSelectAllListener != null) {
                        onSelectAllListener.onSelectAll(true);
                    }
                } else {
                    if (select_count == 0 || (select_count != getData().size())) {
                        if (onSelectAllListener != null) {
                            onSelectAllListener.onSelectAll(false);
                        }
                    }
                }
            }
        });
        // Registers the content view with BaseQuickAdapter's child click handling, so its taps go
        // to the adapter's item child click listener and not to selection.
        helper.addOnClickListener(R.id.content);
    }


    /**
     * 全选 非全选
     *
     * @param isSelected
     */
    public void selectAll(boolean isSelected) {
        // Set directly, since every bean gets the same value in the loop below.
        select_count = isSelected ? getData().size() : 0;
        //设置视频选中状态
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelected = isSelected;
        }
        // Rebinds every row so each check mark picks up the new isSelected.
        notifyDataSetChanged();
    }

    public interface OnSelectAllListener {
        void onSelectAll(boolean selectAll);
    }
}
