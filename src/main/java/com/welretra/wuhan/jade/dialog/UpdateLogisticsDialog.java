/*
 * Shows the logistics of a return shipment in a bottom panel: the courier's tracking entries in a
 * list, the courier name and tracking number, the receiver's address and contact, and the courier
 * logo. Everything is read from the SaleReturnDetailResponse.DataBean passed to the constructor,
 * whose getOrderReturnInfo() must be non-null by the time onCreate runs. The save_log button
 * passes the tracking number to the subclass's onAffirm.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.coupon.LogisticsPendAdapter;
import com.welretra.wuhan.jade.network.bean.SaleReturnDetailResponse;
import com.fenrilio.helper.glide.GlideLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UpdateLogisticsDialog extends BaseDialog implements View.OnClickListener {


    private Context mContext;
    private RecyclerView recyclerview_atr;
    /**
     * The empty bean created here is replaced by the constructor argument.
     */
    private SaleReturnDetailResponse.DataBean bean = new SaleReturnDetailResponse.DataBean();
    private LogisticsPendAdapter multiTypeAdapter;
    private TextView logNo;
    private TextView logAddress;
    private TextView log_phone;
    private CircleImageView logAvator;
    private CircleImageView logShou;
    private int mStauts = 0;

    public UpdateLogisticsDialog(Context context, SaleReturnDetailResponse.DataBean mBean) {
        super(context);
        mContext = context;
        bean = mBean;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_log_campaigns);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Display display = window.getWindowManager().getDefaultDisplay();
        lp.width = display.getWidth();
        // The height is the display height minus 600 pixels, so 2340 gives a 1740-pixel panel;
        // setAttributes applies it together with the full width.
        lp.height = display.getHeight() - 600;
        window.setAttributes(lp);

        getWindow().setGravity(Gravity.BOTTOM);
        recyclerview_atr = findViewById(R.id.recyclerview_atr);
        findViewById(R.id.save_log).setOnClickListener(this);
        recyclerview_atr.setLayoutManager(new LinearLayoutManager(mContext));
        // Each list row is one entry from getExpress(), inflated from
        // item_logistics_detail_layout.
        multiTypeAdapter = new LogisticsPendAdapter(R.layout.item_logistics_detail_layout, bean.getOrderReturnInfo().getExpress());
        recyclerview_atr.setAdapter(multiTypeAdapter);
        multiTypeAdapter.notifyDataSetChanged();
        logAvator = findViewById(R.id.logo_circle);
        logShou = findViewById(R.id.log_shou);


        logNo = findViewById(R.id.logNo);
        logAddress = findViewById(R.id.log_address);
        log_phone = findViewById(R.id.log_phone);
        // Shows the courier name and tracking number, separated by two spaces.
        logNo.setText(bean.getOrderReturnInfo().getDeliveryCompany()+"  "+bean.getOrderReturnInfo().getDeliverySn());
        // Province, city, region and street are joined after the fixed prefix with no separator,
        // so any spacing has to come from their own text.
        logAddress.setText("[收货地址] "+bean.getOrderReturnInfo().getReceiverProvince()
                + bean.getOrderReturnInfo().getReceiverCity()+bean.getOrderReturnInfo().getReceiverRegion()+bean.getOrderReturnInfo().getReceiverDetailAddress());
        log_phone.setText(bean.getOrderReturnInfo().getReceiverName() + "   " + bean.getOrderReturnInfo().getReceiverPhone());
        // The same courier logo URL is loaded into both circular image views.
        GlideLoader.getInstance().load(mContext,bean.getOrderReturnInfo().getExpressLogo(),logAvator);
        GlideLoader.getInstance().load(mContext,bean.getOrderReturnInfo().getExpressLogo(),logShou);


    }

    public abstract void onAffirm(String status);


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_log:
                // The tracking number sent is the one read from the bean at the moment of the
                // click.
                onAffirm(bean.getOrderReturnInfo().getDeliverySn());
                break;

        }
    }
}
