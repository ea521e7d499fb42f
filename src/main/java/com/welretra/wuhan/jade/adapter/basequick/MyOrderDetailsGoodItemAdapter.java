/*
 * Binds the goods lines of an order: picture, price followed by a unit string, name, joined
 * specification names and quantity. Each row's background is picked from its layout position so
 * the rows form one rounded card. getStatusString maps an order status code to a refund label and
 * restyles the given TextView for one code.
 */
package com.welretra.wuhan.jade.adapter.basequick;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.entity.OrderDetailsGoodsItemData;
import com.welretra.wuhan.jade.utils.ImageUtils;
import com.welretra.wuhan.jade.utils.TextUtil;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.List;

public class MyOrderDetailsGoodItemAdapter extends BaseQuickAdapter<OrderDetailsGoodsItemData, BaseViewHolder> {

    public MyOrderDetailsGoodItemAdapter(List<OrderDetailsGoodsItemData> data) {
        super(R.layout.item_confirm_order_goods_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsGoodsItemData item) {
        LinearLayout confirmGoodsLayout = helper.getView(R.id.confirm_goods_layout);
        Log.e("LAYOUT-POS", helper.getLayoutPosition() + "");
        // A single item gets all four corners rounded. Otherwise the checks take the first item at
        // layout position 1 and the last at position size, so with three items positions 1, 2 and
        // 3 get the top-rounded, plain white and bottom-rounded backgrounds.
        if (getData().size() == 1) {
            confirmGoodsLayout.setBackgroundResource(R.drawable.shape_white_corners7);
        } else if (helper.getLayoutPosition() == 1) {
            confirmGoodsLayout.setBackgroundResource(R.drawable.white_corners7_top);
        } else if (helper.getLayoutPosition() == getData().size())
            confirmGoodsLayout.setBackgroundResource(R.drawable.white_corners7_bottom);
        else confirmGoodsLayout.setBackgroundResource(R.color.white);
        RoundedImageView goodsImg = helper.getView(R.id.item_order_goods_img);
        GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.commodityImg), goodsImg);
        // The price is followed by a space and the Planet_Tokens2 string resource.
        helper.setText(R.id.item_order_goods_price_tv, item.commodityPrice + " " + mContext.getResources().getString(R.string.Planet_Tokens2));
        helper.setText(R.id.item_order_goods_title_tv, item.commodityName);
        String attrStr = "";
        // With neither specification name set, the text is empty. Otherwise the names that are set
        // are joined by a comma, so "M" and "Red" give "M,Red".
        if (TextUtil.isNull(item.specificationNameOne) && TextUtil.isNull(item.specificationNameTwo)) {
            helper.setText(R.id.item_order_goods_attr_tv, attrStr);
        } else {
            if (!TextUtil.isNull(item.specificationNameOne) && !TextUtil.isNull(item.specificationNameOne)) {
                attrStr = item.specificationNameOne;
            }
            if (!TextUtil.isNull(item.specificationNameTwo)) attrStr = TextUtil.isNull(attrStr) ? item.specificationNameTwo : attrStr + "," + item.specificationNameTwo;
            helper.setText(R.id.item_order_goods_attr_tv, attrStr);
        }
        // setGone shows the attribute text only when attrStr is non-empty, so a row with no
        // specification names loses that line entirely.
        helper.setGone(R.id.item_order_goods_attr_tv, !TextUtil.isNull(attrStr));
        // The quantity follows a multiplication sign, so 2 reads ×2.
        helper.setText(R.id.item_order_goods_number_tv, "×" + item.orderdetailsQuantity);
    }

    /**
     * status must be non-null, since a switch on a null String throws NullPointerException. Codes
     * 1.1, 1.2, 1.3, 2.1 and 2.2 give 退款; 5.1 and 5.2 give 申请退款中; 5.3 gives 退款详情; 4.2 gives 退款成功;
     * any other code gives an empty string.
     */
    private String getStatusString(String status, TextView tv) {
        String statusStr = "";
        switch (status) {
            case "1.1":
            case "1.2":
            case "1.3":
            case "2.1":
            case "2.2":
                statusStr = "退款";
                break;
            case "5.1":
            case "5.2":
                statusStr = "申请退款中";
                break;
            case "5.3":
                statusStr = "退款详情";
                break;
            case "4.2":
                statusStr = "退款成功";
                break;
            case "5.5":
                // Only code 5.5 restyles tv, with white text on the gradient_main_corner20
                // background. Other codes leave its look as it was, so a reused view keeps its
                // earlier style.
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.drawable.gradient_main_corner20);
                statusStr = "退款失败";
                break;
            default:
                break;
        }
        return statusStr;
    }
}
