/*
 * Binds one goods line inside an order row: image, name, an optional specification line, and the
 * price followed by a currency label from resources. MyOrderAdapter creates one of these per order
 * row. It relies on the click registered here to open the order details.
 */
package com.welretra.wuhan.jade.adapter.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.entity.OrderGoodsItemData;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.welretra.wuhan.jade.utils.TextUtil;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

/**
 *  订单子项商品列表
 */
public class MyOrderGoodItemAdapter extends BaseQuickAdapter<OrderGoodsItemData, BaseViewHolder> {

    public MyOrderGoodItemAdapter(List<OrderGoodsItemData> data) {
        super(R.layout.item_order_goods_item_view, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsItemData item) {
        //更新图片
        if (!TextUtil.isNull(item.commodityImg)) {
            GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.commodityImg), (ImageView) helper.getView(R.id.item_orderGoods_img));
        } else {
            // With no image name, null is passed to the loader in place of a built URL, so this
            // image view still gets a load call on every bind.
            GlideLoader.getInstance().load(mContext, null, (ImageView) helper.getView(R.id.item_orderGoods_img));
        }

        helper.setText(R.id.item_orderGoods_name_tv, item.commodityName);
        // For example, pairs "Color"/"Red" and "Size"/"L" give "Color:Red  Size:L". With only the
        // second pair set, the text starts with the two separating spaces.
        String standardName = "";
        if (TextUtil.isNull(item.specificationNameOne) && TextUtil.isNull(item.specificationNameTwo)) {
            helper.setText(R.id.item_orderGoods_attr_tv, "");
        } else {
            if (!TextUtil.isNull(item.specificationNameOne)) {
                standardName = item.specificationClassNameOne + ":" + item.specificationNameOne;
            }
            if (!TextUtil.isNull(item.specificationNameTwo)) {
                standardName = standardName + "  " + item.specificationClassNameTwo + ":" + item.specificationNameTwo;
            }
            helper.setText(R.id.item_orderGoods_attr_tv, standardName);
        }

        // standardName stays empty when both names are empty, so the attribute line is hidden then
        // and shown otherwise.
        helper.setGone(R.id.item_orderGoods_attr_tv, !TextUtil.isNull(standardName));
        // A price of 99 shows as "99 " followed by the Planet_Tokens2 string.
        helper.setText(R.id.item_orderGoods_price_tv, item.commodityPrice + " " + mContext.getResources().getString(R.string.Planet_Tokens2));
        // Lets the adapter's child-click listener, set in MyOrderAdapter, receive taps on the
        // whole line.
        helper.addOnClickListener(R.id.item_orderGoods_layout);
    }

}
