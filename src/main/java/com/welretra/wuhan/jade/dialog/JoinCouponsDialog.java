/*
 * Shows a bottom-anchored list of member coupons from the given price data, or an empty-state
 * panel when that list has no entries. The constructor only stores the context and the data.
 * onCreate inflates the layout, sizes the window, picks which view to show and wires
 * DialogCouponAdapter. Picking a coupon does not call back into this dialog: it posts a
 * CouponChangeEvent on the default EventBus, so listeners elsewhere get the choice while the
 * dialog stays open. The close icon dismisses it.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.basic.base.AccountPricesResponse;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.coupon.DialogCouponAdapter;
import com.welretra.wuhan.jade.eventbus.CouponChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券弹窗
 */
public abstract class JoinCouponsDialog extends BaseDialog implements OnClickListener {

    /**
     * Replaced by the constructor argument; onCreate calls getMemCouponInfoList().size() on it, so
     * the data passed in needs a non-null coupon list.
     */
    private AccountPricesResponse.DataBean mess = new AccountPricesResponse.DataBean();
    private Context mContext;
    private RecyclerView recyclerview_atr;
    private FrameLayout empty_data_framelayout;
    private DialogCouponAdapter multiTypeAdapter;

    public JoinCouponsDialog(@NonNull Context context, AccountPricesResponse.DataBean cc) {
        super(context);
        mContext = context;
        mess = cc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupons_campaigns);
        recyclerview_atr = findViewById(R.id.recyclerview_atr);
        empty_data_framelayout = findViewById(R.id.empty_data_framelayout);
        Window window = getWindow();
        // Width is set to the full display width and height to half the display height, e.g. a
        // 2400-pixel-tall display gives 1200; window.setAttributes with these values runs only in
        // the empty-list branch below.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        WindowManager wm = window.getWindowManager();
        Display d = wm.getDefaultDisplay();
        wlp.width = d.getWidth();
        wlp.height = d.getHeight() / 2;
        // A non-empty list shows the RecyclerView and hides the placeholder; an empty list does
        // the reverse.
        if(mess.getMemCouponInfoList().size()>0){
            recyclerview_atr.setVisibility(View.VISIBLE);
            empty_data_framelayout.setVisibility(View.GONE);
        }else{
            recyclerview_atr.setVisibility(View.GONE);
            empty_data_framelayout.setVisibility(View.VISIBLE);
            window.setAttributes(wlp);
        }
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_close).setOnClickListener(this);
        if(mess.getMemCouponInfoList().size()>0){
            recyclerview_atr.setVisibility(View.VISIBLE);
            empty_data_framelayout.setVisibility(View.GONE);
        }else{
            recyclerview_atr.setVisibility(View.GONE);
            empty_data_framelayout.setVisibility(View.VISIBLE);
        }
        recyclerview_atr.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the coupon list directly. Each item click wraps the chosen coupon
        // and the adapter's type string in a CouponChangeEvent.
        multiTypeAdapter = new DialogCouponAdapter(mess.getMemCouponInfoList(), new DialogCouponAdapter.RechargeClickListener() {
            @Override
            public void itemClick(AccountPricesResponse.DataBean.MemCouponInfoListBean cc,String type) {
                EventBus.getDefault().post(new CouponChangeEvent(cc,type));
            }

        });
        recyclerview_atr.setAdapter(multiTypeAdapter);
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Subclasses implement this; neither onCreate nor onClick here calls it.
     */
    protected abstract void onAffirm(String content,int mData);

}
