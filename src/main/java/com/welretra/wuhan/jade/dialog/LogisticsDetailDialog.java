/*
 * Bottom sheet showing shipment tracking for an order. The list shows the tracking entries from
 * the delivery info, and the header shows the carrier name and waybill number plus the carrier
 * logo in two circular images. The receiver's address, name and phone come from the order bean.
 * The constructor only stores the delivery info, a status value and the order bean; onCreate sizes
 * the window, binds the adapter and fills the texts. Tapping the copy control passes the waybill
 * number to onAffirm, and the copying itself is left to the subclass.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.coupon.LogisticsDetailAdapter;
import com.welretra.wuhan.jade.network.bean.OrderDetailResponse;
import com.fenrilio.helper.glide.GlideLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LogisticsDetailDialog extends BaseDialog implements OnClickListener {
    private OrderDetailResponse.DataBean.DeliveryInfoBean mess = new OrderDetailResponse.DataBean.DeliveryInfoBean();
    private Context mContext;
    private CircleImageView logAvator, logShou;
    private RecyclerView recyclerview_atr;
    private TextView logNo, logAddress, log_phone;
    private LogisticsDetailAdapter multiTypeAdapter;
    private int mStauts = 0;
    private OrderDetailResponse.DataBean bean = new OrderDetailResponse.DataBean();

    public LogisticsDetailDialog(@NonNull Context context, OrderDetailResponse.DataBean.DeliveryInfoBean
            cc, int mmStauts, OrderDetailResponse.DataBean mmBeaan) {
        super(context);
        mContext = context;
        mess = cc;
        mStauts = mmStauts;
        bean = mmBeaan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_log_campaigns);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        WindowManager wm = window.getWindowManager();
        Display d = wm.getDefaultDisplay();
        wlp.width = d.getWidth();
        // Height is the display height minus 600 pixels, e.g. 2400 gives 1800, which leaves the
        // top of the screen uncovered; width is the full display width.
        wlp.height = d.getHeight() - 600;
        window.setAttributes(wlp);
        getWindow().setGravity(Gravity.BOTTOM);
        recyclerview_atr = findViewById(R.id.recyclerview_atr);
        findViewById(R.id.tv_copyNo).setOnClickListener(this);
        recyclerview_atr.setLayoutManager(new LinearLayoutManager(mContext));
        // Logs the first tracking entry only when the tracking list has one.
        if (mess.getList() != null && !mess.getList().isEmpty()) {
            Log.e("=====stauts2", String.valueOf(mess.getList().get(0).getContent()));
        }
        // The adapter receives the tracking list as returned by mess.getList().
        // notifyDataSetChanged right after setAdapter asks it to draw the rows.
        multiTypeAdapter = new LogisticsDetailAdapter(R.layout.item_logistics_detail_layout, mess.getList());
        recyclerview_atr.setAdapter(multiTypeAdapter);
        multiTypeAdapter.notifyDataSetChanged();
        logAvator = findViewById(R.id.log_avator);
        logShou = findViewById(R.id.log_shou);
        logNo = findViewById(R.id.log_no);
        logAddress = findViewById(R.id.log_address);
        log_phone = findViewById(R.id.log_phone);
        // Carrier name and waybill number are joined with two spaces, e.g. "name  123".
        logNo.setText(mess.getName()+"  "+mess.getNo());
        // Province, city, region and detail address are joined with no separator after the
        // "[收货地址]" prefix.
        logAddress.setText("[收货地址] "+bean.getReceiverProvince()+""+bean.getReceiverCity()+""+bean.getReceiverRegion()+""+bean.getReceiverDetailAddress());
        log_phone.setText(bean.getReceiverName() +"   "+ bean.getReceiverPhone());
        // The same logo URL is loaded into both circular images.
        GlideLoader.getInstance().load(mContext, mess.getLogo(), logAvator);
        GlideLoader.getInstance().load(mContext, mess.getLogo(), logShou);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copyNo:
                // The copy control is the only click handled, and this handler does not dismiss
                // the dialog.
                onAffirm(mess.getNo());
                break;
        }
    }

    public abstract void onAffirm(String mData);

}
