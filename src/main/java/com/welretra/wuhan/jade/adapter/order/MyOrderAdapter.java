/*
 * Binds each order row of a list: a status label, a nested list of the order's goods, and at most
 * one action button in a bottom bar. convert runs once per bound row. It points three shared view
 * fields at that row's views and sets the status text through statusString. Then it calls
 * setBottomShow, which reads those fields, so the fields must be assigned first. Tapping a goods
 * line opens OrderDetailsActivity with the order id. Tapping the action button only reports to the
 * callback given to the constructor, and the caller does the actual cancel, confirm or delete
 * work.
 */
package com.welretra.wuhan.jade.adapter.order;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.activity.order.OrderDetailsActivity;
import com.welretra.wuhan.jade.entity.OrderItemData;
import com.welretra.wuhan.jade.interfaces.OnItemViewClickCallBack;

import java.util.List;

/**
 *  订单列表
 */
public class MyOrderAdapter extends BaseQuickAdapter<OrderItemData, BaseViewHolder> {
    private TextView statusTv;
    private LinearLayout bottomLayout;
    private TextView cancleTv;
    /**
     * Receives every action-button tap. It is called without a null check, so any row with type 1
     * to 5 needs a non-null callback from the constructor.
     */
    private OnItemViewClickCallBack clickCallBack;

    public MyOrderAdapter(List<OrderItemData> data, OnItemViewClickCallBack mCallBack) {
        super(R.layout.item_order_list_view, data);
        clickCallBack = mCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderItemData item) {
        RecyclerView recyclerView = helper.getView(R.id.item_order_goods_recyclerView);
        // A fresh layout manager and goods adapter are built on every bind, so a recycled row
        // never shows the goods of the order it held before.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MyOrderGoodItemAdapter itemAdapter = new MyOrderGoodItemAdapter(item.orderDetails);
        recyclerView.setAdapter(itemAdapter);
        // statusTv, bottomLayout and cancleTv are shared fields, re-pointed at this row's views on
        // every bind; they are only valid for the row being bound right now.
        statusTv = helper.getView(R.id.item_order_satus_tv);
        bottomLayout = helper.getView(R.id.item_order_bottom_layout);
        cancleTv = helper.getView(R.id.tv_cancelOrder);
        statusTv.setText(statusString(item.type));

        setBottomShow(item.type, item);

        // MyOrderGoodItemAdapter registers item_orderGoods_layout as a child click target. A tap
        // on any goods line opens the details of the whole order, whatever position was tapped.
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, OrderDetailsActivity.class).putExtra("order_id", item.orderId));
            }
        });

    }

    /**
     * Maps an order type to its label. Types 1 to 5 each read their own string resource; 0 and any
     * other value give an empty string, which leaves the status view blank.
     */
    public String statusString(int type) {
        String staString = "";
        switch (type) {
            case 0:
                staString = "";
                break;
            case 1:
                staString = mContext.getResources().getString(R.string.will_send);
                break;
            case 2:
                staString = mContext.getResources().getString(R.string.will_get);
                break;
            case 3:
                staString = mContext.getResources().getString(R.string.will_fa);
                break;
            case 4:
                staString = mContext.getResources().getString(R.string.will_shou);
                break;
            case 5:
                staString = mContext.getResources().getString(R.string.orderCompleted);
                break;
        }
        return staString;
    }

    /**
     * Reads bottomLayout and cancleTv, so it relies on convert having just assigned them for the
     * same row.
     */
    public void setBottomShow(int type, final OrderItemData item) {
        // Both views are hidden first so that a recycled row that showed a button stays bare for a
        // type without one, such as 0 or 6.
        cancleTv.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        switch (type) {
            //取消订单
            case 1:
                bottomLayout.setVisibility(View.VISIBLE);
                cancleTv.setText(R.string.order_cancle);
                cancleTv.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind and captures this row's item, so a tap
                // reports the order now shown rather than one from an earlier bind. The first
                // argument is always 0; the label string tells the callback which action was
                // chosen.
                cancleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickCallBack.onItemViewClickCallBack(0, "取消订单", item);
                    }
                });
                break;
            //确认收货
            case 2:
                bottomLayout.setVisibility(View.VISIBLE);
                cancleTv.setText(R.string.order_take);
                cancleTv.setVisibility(View.VISIBLE);
                cancleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickCallBack.onItemViewClickCallBack(0, "确认收货", item);
                    }
                });
                break;
            // Types 3, 4 and 5 all show the same delete text and send the same delete label to the
            // callback.
            case 3:
                bottomLayout.setVisibility(View.VISIBLE);
                cancleTv.setText(R.string.order_delete);
                cancleTv.setVisibility(View.VISIBLE);
                cancleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickCallBack.onItemViewClickCallBack(0, "删除订单", item);
                    }
                });

                break;

            case 4:
                bottomLayout.setVisibility(View.VISIBLE);
                cancleTv.setText(R.string.order_delete);
                cancleTv.setVisibility(View.VISIBLE);
                cancleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickCallBack.onItemViewClickCallBack(0, "删除订单", item);
                    }
                });
                break;

            //已完成
            case 5:
                bottomLayout.setVisibility(View.VISIBLE);
                cancleTv.setText(R.string.order_delete);
                cancleTv.setVisibility(View.VISIBLE);
                cancleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickCallBack.onItemViewClickCallBack(0, "删除订单", item);
                    }
                });
                break;
        }
    }
}
