/*
 * Binds managed goods rows read through each item's getGoodsInfo(): first picture, name,
 * specifications and current price, with a checkbox column that setIsShow can hide. Selection is
 * kept in each row's isSelected flag. A checkbox tap flips one flag and reports through
 * OnSelectAllListener whether all rows are selected. selectAll sets the flag on every row and
 * rebinds.
 */
package com.welretra.wuhan.jade.adapter.basequick;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.network.bean.ManagerOliveResponse;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.welretra.wuhan.jade.view.MyCheckView;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

/**
 * Checkbox list of managed goods, with no discount line. A checkbox tap recounts select_count
 * from the rows' isSelected flags before the select-all callback, so new data cannot leave it stale.
 */
public class ManagerGoodsAdapter extends BaseQuickAdapter<ManagerOliveResponse.DataBean.ListBean, BaseViewHolder> {

    /**
     * Read in convert for each row's checkbox column; setIsShow changes it and rebinds so rows
     * already on screen pick up the change.
     */
    private boolean isShow = true;
    private int select_count;//已经选择的数量
    private int edit_num;
    /**
     * May be null; both places that call it check for null first.
     */
    public OnSelectAllListener onSelectAllListener;


    public ManagerGoodsAdapter(List<ManagerOliveResponse.DataBean.ListBean> data, OnSelectAllListener onSelectAllListener) {
        super(R.layout.item_car_goods_view, data);
        this.onSelectAllListener = onSelectAllListener;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerOliveResponse.DataBean.ListBean item) {
        LinearLayout goodsLayout = helper.getView(R.id.item_goods_layout);
        FrameLayout ckLayout = helper.getView(R.id.item_goods_ckLayout);
        RoundedImageView goodsImg = helper.getView(R.id.item_car_goods_img);
        GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.getGoodsInfo().getPictureList().get(0).getPicture()), goodsImg);
        helper.setText(R.id.item_car_goods_title_tv, item.getGoodsInfo().getGoodsName());
        helper.setText(R.id.item_goods_attr_tv, item.getGoodsInfo().getSpecifications());
        helper.setText(R.id.item_goods_price_tv, "¥" + item.getGoodsInfo().getCurrentPrice());

        MyCheckView checkView = helper.getView(R.id.item_car_goods_checkbox);
        // Setting the check from the item on each bind keeps a recycled view from showing another
        // row's state.
        checkView.setCheck(item.isSelected);
        ckLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // A new listener is made on each bind, capturing this row's item and checkbox, so a
        // recycled view acts on the row it now shows.
        ckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelected = !item.isSelected;
                checkView.setCheck(item.isSelected);
                select_count = 0;
                for (ManagerOliveResponse.DataBean.ListBean row : getData()) {
                    if (row.isSelected) select_count++;
                }
                Log.e("size=", getData().size() + "----");
                Log.e("选择", select_count + "----");
                // With 2 rows, selecting both reports true; clearing either leaves a count of 1,
                // below the size, which reports false.
                if (select_count == getData().size()) {
                    if (onSelectAllListener != null) {
                        onSelectAllListener.onSelectAll(true);
                    }
                } else if (select_count == 0 || select_count != getData().size()) {
                    if (onSelectAllListener != null)
                        onSelectAllListener.onSelectAll(false);
                }
            }
        });
        // Registers the content area with the adapter's item-child click listener, which handles
        // row taps apart from the checkbox.
        helper.addOnClickListener(R.id.content);
    }

    /**
     * select_count is set directly, since every flag gets the same value. The rebind redraws every
     * checkbox, and no listener call is made here.
     */
    public void selectAll(boolean isSelected) {
        select_count = isSelected ? getData().size() : 0;
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelected = isSelected;
        }
        notifyDataSetChanged();
    }

    public interface OnSelectAllListener {
        void onSelectAll(boolean isSelectAll);
    }
}
