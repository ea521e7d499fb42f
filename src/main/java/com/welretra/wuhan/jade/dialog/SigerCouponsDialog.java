/*
 * Shows one coupon's details in a bottom-anchored dialog: its name, face value or discount rate, a
 * minimum-spend line, the deducted amount and the expiry date. All text is filled once in onCreate
 * from the CouponInfoBean passed to the constructor. The discount type decides how the amount and
 * the threshold read, and the close icon dismisses the dialog.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.coupon.DialogCouponAdapter;
import com.welretra.wuhan.jade.network.bean.OrderDetailResponse;

/**
 * 优惠券详情
 */
public abstract class SigerCouponsDialog extends BaseDialog implements View.OnClickListener {
    private TextView item_confirm_freight_price_tv;
    private TextView item_confirm_freight_price_tv2;
    private TextView tv_couponName;
    private TextView tv_couponQuantity;
    private TextView tv_couponCreationtime;
    private TextView tv_add_content;
    private Context mContext;
    /**
     * The value from this initializer is overwritten by the constructor argument before onCreate
     * reads it.
     */
    private OrderDetailResponse.DataBean.CouponInfoBean mess = new OrderDetailResponse.DataBean().getCouponInfo();
    private DialogCouponAdapter multiTypeAdapter;

    public SigerCouponsDialog(Context context, OrderDetailResponse.DataBean.CouponInfoBean cc) {
        super(context);
        mContext = context;
        mess = cc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupons_singer);

        tv_couponQuantity = findViewById(R.id.tv_couponQuantity);
        tv_add_content = findViewById(R.id.tv_Des);
        tv_couponName = findViewById(R.id.tv_couponName);
        tv_couponCreationtime = findViewById(R.id.tv_couponCreationtime);
        item_confirm_freight_price_tv = findViewById(R.id.item_confirm_freight_price_tv1);
        item_confirm_freight_price_tv2 = findViewById(R.id.item_confirm_freight_price_tv2);
        tv_couponName.setText(mess.getName());
        // This default text is the bare value. The branches below replace it for types 1 and 2, so
        // any other type keeps it and leaves the threshold text as the layout set it.
        tv_couponQuantity.setText(mess.getValue() + "");
        //1满减  2折扣
        if (mess.getDiscountType() == 1) {
            //折扣金额
            if (TextUtils.isEmpty(mess.getDiscountAmt())) {
                // With no discount amount, a type-1 coupon shows its value as money, so a value of
                // 10 gives "¥10".
                tv_couponQuantity.setText("¥" + mess.getValue());
                // The threshold is compared as the exact string "0.0": only that text shows "无门槛",
                // and any other, such as "100", gives "满100可用".
                if (mess.getOrderMoneyMin().equals("0.0")) {
                    tv_add_content.setText("无门槛");
                } else {
                    tv_add_content.setText("满" + mess.getOrderMoneyMin() + "可用");
                }
            } else {
                // A discount amount of exactly "0.0" is treated like none and shows the money
                // value; any other amount, such as "8.5", shows "8.5折". Either way the
                // minimum-spend line follows.
                if (mess.getDiscountAmt().equals("0.0")) {
                    tv_couponQuantity.setText("¥" + mess.getValue());
                } else {
                    tv_couponQuantity.setText(mess.getDiscountAmt() + "折");
                }
                tv_add_content.setText("满" + mess.getOrderMoneyMin() + "可用");
            }
        } else if (mess.getDiscountType() == 2) {
            // Type 2 always shows the rate, and its threshold comes from getNum instead of
            // getOrderMoneyMin, so a num of 3 gives "满3可用".
            tv_couponQuantity.setText(mess.getDiscountAmt() + "折");
            tv_add_content.setText("满" + mess.getNum() + "可用");

        }

        // Both price views show the value as a deduction, such as "-¥10", whatever the discount
        // type.
        item_confirm_freight_price_tv.setText("-¥" + mess.getValue());
        item_confirm_freight_price_tv2.setText("-¥" + mess.getValue());
        tv_couponCreationtime.setText("有效期至:" + mess.getUsefulExpireTime());


        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Display display = window.getWindowManager().getDefaultDisplay();
        lp.width = display.getWidth();
        lp.height = display.getHeight() / 2;

        getWindow().setGravity(Gravity.BOTTOM);
        // iv_close is the only view registered, and onClick handles that ID by dismissing the
        // dialog.
        findViewById(R.id.iv_close).setOnClickListener(this);
    }


    protected abstract void onAffirm(String rechargeStatus, int Mm);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
