/*
 * Binds cart goods rows: picture, name, specifications, current price and a discount line picked
 * by displayDiscountType, plus a checkbox column that setIsShow can hide. Selection is kept in
 * each row's isSelected flag. A checkbox tap flips one flag and reports through
 * OnSelectAllListener whether every row is now selected. selectAll sets the flag on every row and
 * rebinds.
 */
package com.welretra.wuhan.jade.adapter.basequick;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.network.bean.ShopSecondListResponse;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.welretra.wuhan.jade.view.MyCheckView;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

/**
 * Cart rows with checkboxes. A checkbox tap recounts select_count from the rows' isSelected flags
 * before the all-selected callback, so new data cannot leave it stale.
 */
public class CarGoodsAdapter extends BaseQuickAdapter<ShopSecondListResponse.RowsBean, BaseViewHolder> {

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


    public CarGoodsAdapter(List<ShopSecondListResponse.RowsBean> data, OnSelectAllListener onSelectAllListener) {
        super(R.layout.item_car_goods_view, data);
        this.onSelectAllListener = onSelectAllListener;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSecondListResponse.RowsBean item) {
        LinearLayout contentLayout = helper.getView(R.id.content);
        FrameLayout ckLayout = helper.getView(R.id.item_goods_ckLayout);
        RoundedImageView goodsImg = helper.getView(R.id.item_car_goods_img);
        TextView cuTv = helper.getView(R.id.item_goods_cu_tv);
        TextView priceTv = helper.getView(R.id.item_goods_price_tv);
        // The guard avoids get(0) on an empty picture list. With no pictures the image is cleared,
        // so a recycled row does not keep the previous product's picture.
        if (item.getPictureList().size() > 0)
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.getPictureList().get(0).getPicture()), goodsImg);
        else
            GlideLoader.getInstance().load(mContext, null, goodsImg);
        // Type 1 hides the discount line and colors the price with main_color. Type 2 shows the
        // new-customer price and type 3 the promotion price. Any other value shows both on two
        // lines, so 99 and 88 give 新客价¥99 above 促销价¥88.
        if (item.getDisplayDiscountType() == 1) {
            cuTv.setVisibility(View.GONE);
            priceTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else if (item.getDisplayDiscountType() == 2) {
            cuTv.setVisibility(View.VISIBLE);
            cuTv.setText("新客价¥" + item.getNewCustomerPrice());
            priceTv.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (item.getDisplayDiscountType() == 3) {
            cuTv.setVisibility(View.VISIBLE);
            cuTv.setText("促销价¥" + item.getPromotionPrice());
            priceTv.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            cuTv.setVisibility(View.VISIBLE);
            priceTv.setTextColor(mContext.getResources().getColor(R.color.black));
            cuTv.setText("新客价¥" + item.getNewCustomerPrice() + "\n促销价¥" +item.getPromotionPrice());
        }

        helper.setText(R.id.item_car_goods_title_tv, item.getGoodsName());
        helper.setText(R.id.item_goods_attr_tv, item.getSpecifications());
        helper.setText(R.id.item_goods_price_tv, "¥" + item.getCurrentPrice());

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
                for (ShopSecondListResponse.RowsBean row : getData()) {
                    if (row.isSelected) select_count++;
                }
                Log.e("size=", getData().size() + "----");
                Log.e("选择", select_count + "----");
                // With 3 rows, selecting the last unselected one makes the count 3 and reports
                // true; clearing any one gives 2 and reports false, as does any count below the
                // size.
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
