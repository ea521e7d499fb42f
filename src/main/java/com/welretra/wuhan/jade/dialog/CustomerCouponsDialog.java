/*
 * Bottom dialog listing the coupons passed to the constructor, sized to the display's width and to
 * its height less 600 pixels. When the list is empty, it shows an empty-state frame instead of the
 * RecyclerView, and this choice is made once in onCreate. Tapping a coupon posts a
 * CustomerCouponEvent with that coupon and the adapter's id on the default EventBus, leaving
 * subscribers to act on it. The close icon only dismisses the dialog.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.coupon.DialogCustomerCouponAdapter;
import com.welretra.wuhan.jade.eventbus.CustomerCouponEvent;
import com.welretra.wuhan.jade.network.bean.CustomerOrderResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class CustomerCouponsDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView recyclerview_atr;
    private FrameLayout empty_data_framelayout;
    private Context mContext;
    private DialogCustomerCouponAdapter multiTypeAdapter;
    /**
     * The adapter shares this list, and its size at onCreate decides whether the list or the empty
     * view is visible.
     */
    private List<CustomerOrderResponse.DataBean.MemCouponInfoListBean> mess = new ArrayList<>();


    public CustomerCouponsDialog(Context context, List<CustomerOrderResponse.DataBean.MemCouponInfoListBean> cc) {
        super(context);
        mContext = context;
        mess = cc;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupons_campaigns);
        //设置窗口大小
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        // Overrides the MATCH_PARENT and WRAP_CONTENT values set just above with pixel sizes taken
        // from the display. For example, a 1080x2340 display gives a 1080x1740 window.
        attributes.width = defaultDisplay.getWidth();
        attributes.height = defaultDisplay.getHeight() - 600;
        window.setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
        recyclerview_atr = findViewById(R.id.recyclerview_atr);
        empty_data_framelayout = findViewById(R.id.empty_data_framelayout);
        findViewById(R.id.iv_close).setOnClickListener(this);
        // Checked only here, so later changes to the list don't switch between the list and the
        // empty view.
        if (mess.size() > 0) {
            recyclerview_atr.setVisibility(View.VISIBLE);
            empty_data_framelayout.setVisibility(View.GONE);
        } else {
            recyclerview_atr.setVisibility(View.GONE);
            empty_data_framelayout.setVisibility(View.VISIBLE);
        }
        recyclerview_atr.setLayoutManager(new LinearLayoutManager(mContext));
        multiTypeAdapter = new DialogCustomerCouponAdapter(mess, new DialogCustomerCouponAdapter.RechargeClickListener() {
            @Override
            public void itemClick(CustomerOrderResponse.DataBean.MemCouponInfoListBean s, String id) {
                // The dialog stays open after a pick; in this class only the close icon dismisses
                // it.
                EventBus.getDefault().post(new CustomerCouponEvent(s,id));
            }
        });
        recyclerview_atr.setAdapter(multiTypeAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    //dialog确定调用
    protected abstract void onAffirm(String str, int a);
}
