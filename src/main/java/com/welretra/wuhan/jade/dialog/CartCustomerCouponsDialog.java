/*
 * Bottom-sheet order summary for the cart: a four-column grid of product images plus lines for
 * goods total, promotions, coupon and final price. The constructor stores the short and full image
 * lists, the item count and the price data, and onCreate inflates, binds and fills every view from
 * them. Tapping the count text swaps the grid between the two lists, and the close icon dismisses.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.basic.base.AccountPricesResponse;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.mine.CartImageAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CartCustomerCouponsDialog extends BaseDialog implements View.OnClickListener {


    private Context mContext;

    private RecyclerView recyclerview_atr;

    private CartImageAdapter multiTypeAdapter;

    private TextView item_confirm_num;

    private TextView item_confirm_freight_price_tv;

    private TextView item_confirm_ems_price_tv;

    private TextView item_confirm_coupon_price_tv;

    private TextView item_confirm_pig_price_tv;

    private TextView item_confirm_cu_price_tv;

    /**
     * Overwritten by the constructor argument cc, so every price shown in onCreate comes from the
     * caller's object.
     */
    private AccountPricesResponse.DataBean mess = new AccountPricesResponse.DataBean();

    List<String> tempString = new ArrayList<>();

    List<String> tempStringAll = new ArrayList<>();

    /**
     * True while the grid shows the short list tempString, and flipped on each tap of the count
     * text.
     */
    private Boolean show = true;

    private int mNum;


    /**
     * tempImages is shown first and tempImagesAll after one tap on the count, and num feeds the
     * "已选N件" label. The lists are kept by reference, not copied.
     */
    public CartCustomerCouponsDialog(Context context, List<String> tempImages, List<String> tempImagesAll, int num, AccountPricesResponse.DataBean cc) {
        super(context);
        this.mContext = context;
        this.mess=cc;
        this.tempString = tempImages;
        this.tempStringAll = tempImagesAll;
        this.mNum = num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cartcoupons_campaigns);
        getWindow().setGravity(Gravity.BOTTOM);

        recyclerview_atr = (RecyclerView) findViewById(R.id.recyclerview_atr);

        item_confirm_num = findViewById(R.id.item_confirm_num);
        item_confirm_freight_price_tv = findViewById(R.id.item_confirm_freight_price_tv);
        item_confirm_ems_price_tv = findViewById(R.id.item_confirm_ems_price_tv);
        item_confirm_coupon_price_tv = findViewById(R.id.item_confirm_coupon_price_tv);
        item_confirm_pig_price_tv = findViewById(R.id.item_confirm_pig_price_tv);
        item_confirm_cu_price_tv = findViewById(R.id.item_confirm_cu_price_tv);
        // Four columns with vertical scrolling: 10 images, for example, fill three rows of 4, 4
        // and 2.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        recyclerview_atr.setLayoutManager(manager);

        multiTypeAdapter = new CartImageAdapter(tempString);
        recyclerview_atr.setAdapter(multiTypeAdapter);

        findViewById(R.id.iv_close).setOnClickListener(this);
        // Toggles between the short and the full image list
        findViewById(R.id.item_confirm_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each toggle builds a fresh adapter instead of changing the data of the current
                // one. The first tap shows tempStringAll and sets show to false, and the second
                // goes back to tempString.
                if (show) {
                    multiTypeAdapter = new CartImageAdapter(tempStringAll);
                    recyclerview_atr.setAdapter(multiTypeAdapter);
                    show = false;
                } else {
                    multiTypeAdapter = new CartImageAdapter(tempString);
                    recyclerview_atr.setAdapter(multiTypeAdapter);
                    show = true;
                }
            }
        });

        // With mNum 3 the label reads 已选3件. Prices get a ¥ prefix, and discounts also get a
        // leading minus.
        item_confirm_num.setText("已选"+mNum+"件");
        item_confirm_freight_price_tv.setText("¥"+mess.getTotalGoodsPrice());
        item_confirm_cu_price_tv.setText("-¥"+mess.getPromotionAmount());
        item_confirm_ems_price_tv.setText("-¥"+mess.getTotalPromotionAmount());
        // Only the first coupon in the list counts toward the coupon line, and an empty list shows
        // -¥0.
        if (mess.getMemCouponInfoList().size()>0){
            item_confirm_coupon_price_tv.setText("-¥"+mess.getMemCouponInfoList().get(0).getRealCouponAmt());
        }else {
            item_confirm_coupon_price_tv.setText("-¥0");
        }
        item_confirm_pig_price_tv.setText("¥"+mess.getFinalPrice());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        }

    }

    protected abstract void onAffirm(String content, int count);
}
