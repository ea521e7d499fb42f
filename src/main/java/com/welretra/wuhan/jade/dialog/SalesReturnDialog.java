/*
 * Collects an after-sales request: the user picks a request type, a reason for that type and the
 * products to return, then the confirm button hands these to the subclass through onAffirm.
 * onCreate sizes the window as a bottom panel and shows the type-1 reasons from
 * mess.getJsonArray() and the order's products from mess.getCollectResults(). Tapping a type
 * button swaps the reason adapter and resets the chosen reason. Tapping calculate_number walks the
 * products' isSelect flags to build comma-separated ID strings, and type and returnReason are the
 * shared state written by the click handlers and read at confirm time.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.home.RefuseOrderAdapter;
import com.welretra.wuhan.jade.adapter.home.ReturnOrderAdapter;
import com.welretra.wuhan.jade.network.bean.OrderDetailResponse;
import com.welretra.wuhan.jade.network.bean.RefuseOrderResponse;
import com.welretra.wuhan.jade.utils.MToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货
 */
public abstract class SalesReturnDialog extends BaseDialog implements View.OnClickListener {
    private List<String> mDate = new ArrayList<>();
    private Context mContext;
    private RefuseOrderResponse.DataBean mess;
    private OrderDetailResponse.DataBean.CollectResultsBean.OrderProductsBean mBean;
    private RecyclerView recyclerview_atr;
    private RecyclerView recyclerview_good;
    private RefuseOrderAdapter multiTypeAdapter;
    private TextView onclick_tv1;
    private TextView onclick_tv2;
    private ReturnOrderAdapter mListAdapter;
    /**
     * Reused buffers for the selected product IDs and resource IDs; both are cleared at the start
     * of each confirm tap, so repeated taps don't pile up earlier selections.
     */
    StringBuilder goodsIdStringBuilder = new StringBuilder();
    StringBuilder originStringBuilder = new StringBuilder();
    private int type = 1;  //1-退货退款  2-换货
    /**
     * Stays 0 until a reason row is tapped and goes back to 0 whenever the type changes, so
     * onAffirm receives 0 if no reason was picked for the current type.
     */
    private int returnReason = 0; //退款原因对应的code
    /**
     * Passed in by the caller; a value of 1 hides the exchange button, which leaves only
     * return-and-refund.
     */
    private int status;

    public SalesReturnDialog(Context context, RefuseOrderResponse.DataBean cc, OrderDetailResponse.DataBean.CollectResultsBean.OrderProductsBean mm, int status) {
        super(context);
        mContext = context;
        mess = cc;
        mBean = mm;
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sale_return);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Display display = window.getWindowManager().getDefaultDisplay();
        lp.width = display.getWidth();
        // The height is the display height minus 600 pixels, so a 2400-pixel-tall display gives an
        // 1800-pixel panel; setAttributes then applies the full width and this height.
        lp.height = display.getHeight() - 600;
        window.setAttributes(lp);

        getWindow().setGravity(Gravity.BOTTOM);
        onclick_tv2 = findViewById(R.id.onclick_tv2);
        onclick_tv1 = findViewById(R.id.onclick_tv1);
        recyclerview_atr = findViewById(R.id.recyclerview_atr);
        recyclerview_good = findViewById(R.id.recyclerview_good);
        findViewById(R.id.calculate_number).setOnClickListener(this);
        findViewById(R.id.onclick_tv1).setOnClickListener(this);
        findViewById(R.id.onclick_tv2).setOnClickListener(this);
        recyclerview_atr.setLayoutManager(new LinearLayoutManager(mContext));
        // The first reason list matches the default type 1, so the reasons shown and the type sent
        // agree before any button is tapped.
        multiTypeAdapter = new RefuseOrderAdapter(R.layout.item_return_item, mess.getJsonArray(), new RefuseOrderAdapter.RechargeClickListener() {
            @Override
            public void itemClick(RefuseOrderResponse.DataBean.JsonArrayBean baen, int mm) {
                // Each reason row carries its code in getCodeX, and the last row tapped wins.
                returnReason = baen.getCodeX();
            }
        });
        recyclerview_atr.setAdapter(multiTypeAdapter);
        if (status == 1) {
            onclick_tv2.setVisibility(View.GONE);
        }

        recyclerview_good.setLayoutManager(new LinearLayoutManager(mContext));
        // The product adapter gets the same collectResults list that the confirm handler later
        // scans, so the isSelect flags on those product objects decide which items are submitted.
        mListAdapter = new ReturnOrderAdapter(mess.getCollectResults(), new ReturnOrderAdapter.RechargeClickListener() {
            @Override
            public void itemClick(RefuseOrderResponse.DataBean.CollectResultsBean.OrderProductsBean ss, String code) {
            }
        });
        recyclerview_good.setAdapter(mListAdapter);


    }

    /**
     * @param type         1-退货退款  2-换货
     * @param returnReason 退款原因对应的code
     */
    public abstract void onAffirm(int type, int returnReason, String orderId, String originId);


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_tv2:
                onclick_tv2.setBackgroundResource(R.drawable.shape_main_corner6);
                onclick_tv2.setTextColor(mContext.getResources().getColor(R.color.white));
                // Switching to exchange highlights this button, greys the other, sets type 2 and
                // loads the exchange reasons from getReasonReturn() into a fresh adapter.
                type = 2;
                // Clearing the reason keeps a code picked from the return-reason list from being
                // sent with an exchange request.
                returnReason = 0;
                onclick_tv1.setBackgroundResource(R.drawable.line_gray_corners2);
                onclick_tv1.setTextColor(mContext.getResources().getColor(R.color.black));
                multiTypeAdapter = new RefuseOrderAdapter(R.layout.item_return_item, mess.getReasonReturn(), new RefuseOrderAdapter.RechargeClickListener() {
                    @Override
                    public void itemClick(RefuseOrderResponse.DataBean.JsonArrayBean baen, int mm) {
                        returnReason = baen.getCodeX();
                    }
                });
                recyclerview_atr.setAdapter(multiTypeAdapter);
                break;
            case R.id.onclick_tv1:
                onclick_tv1.setBackgroundResource(R.drawable.shape_main_corner6);
                onclick_tv1.setTextColor(mContext.getResources().getColor(R.color.white));
                // This mirrors the exchange case: type 1 uses the getJsonArray() reasons, the same
                // list shown at startup, and the reason is cleared again.
                type = 1;
                returnReason = 0;
                onclick_tv2.setBackgroundResource(R.drawable.line_gray_corners2);
                onclick_tv2.setTextColor(mContext.getResources().getColor(R.color.black));
                multiTypeAdapter = new RefuseOrderAdapter(R.layout.item_return_item, mess.getJsonArray(), new RefuseOrderAdapter.RechargeClickListener() {
                    @Override
                    public void itemClick(RefuseOrderResponse.DataBean.JsonArrayBean baen, int mm) {
                        returnReason = baen.getCodeX();
                    }
                });
                recyclerview_atr.setAdapter(multiTypeAdapter);
                break;
            case R.id.calculate_number:
                // Clearing both builders keeps this tap's IDs from being appended to the previous
                // tap's.
                goodsIdStringBuilder.setLength(0);
                originStringBuilder.setLength(0);
                // Walks every product of every collect result. For each product whose isSelect is
                // true, its productId and resourceId are appended, each followed by a comma. With
                // selected products of IDs 5 and 9, the first string becomes "5,9," with a
                // trailing comma. The resource string is built in the same order, so positions in
                // the two strings correspond.
                for (int i = 0; i < mess.getCollectResults().size(); i++) {
                    for (int j = 0; j < mess.getCollectResults().get(i).getOrderProducts().size(); j++) {
                        if (mess.getCollectResults().get(i).getOrderProducts().get(j).isSelect == true) {
                            Log.e("==========", mess.getCollectResults().get(i).getOrderProducts().get(j).getProductName());
                            goodsIdStringBuilder.append(mess.getCollectResults().get(i).getOrderProducts().get(j).getProductId() + ",");
                            originStringBuilder.append(mess.getCollectResults().get(i).getOrderProducts().get(j).getResourceId() + ",");
                            Log.e("==========cxzczx", goodsIdStringBuilder.toString());
                        }
                    }

                }

                // An empty ID string means nothing was selected, so a toast asks the user to
                // choose products and onAffirm is not reached.
                if (goodsIdStringBuilder.length() == 0) {
                    MToastUtil.show(v, "请选择要售后的商品");
                    break;
                }
                // This runs only when at least one product was selected.
                onAffirm(type, returnReason, goodsIdStringBuilder.toString(), originStringBuilder.toString());
                break;

        }
    }

}
