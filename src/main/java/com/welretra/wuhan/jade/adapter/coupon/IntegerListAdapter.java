/*
 * Binds order items to rows inflated from item_integer_my and keeps the click callback it is given
 * in clickCallBack; convert fetches each row's recharge text view from the holder.
 */
package com.welretra.wuhan.jade.adapter.coupon;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.entity.OrderItemData;
import com.welretra.wuhan.jade.interfaces.OnItemViewClickCallBack;

import java.util.List;

public class IntegerListAdapter extends BaseQuickAdapter<OrderItemData, BaseViewHolder> {

    private OnItemViewClickCallBack clickCallBack;

    public IntegerListAdapter(List<OrderItemData> data, OnItemViewClickCallBack clickCallBack) {
        super(R.layout.item_integer_my, data);
        this.clickCallBack = clickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemData item) {
        TextView tv=helper.getView(R.id.tv_recharge);
    }
}
