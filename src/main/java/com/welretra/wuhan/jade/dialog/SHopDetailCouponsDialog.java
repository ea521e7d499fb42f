/*
 * Shows a bottom-anchored dialog that lists coupon rows handed in by the caller. The constructor
 * only stores the context and the list. onCreate inflates the layout, attaches a vertical
 * LinearLayoutManager and builds a ShapDetialCouponAdapter over that stored list. The close icon
 * dismisses the dialog, and subclasses must supply onAffirm.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.coupon.ShapDetialCouponAdapter;
import com.welretra.wuhan.jade.network.bean.ShopDetailCoupList;

import java.util.ArrayList;
import java.util.List;

public abstract class SHopDetailCouponsDialog extends BaseDialog implements View.OnClickListener {
    private RecyclerView recyclerview_atr;
    private Context mContext;
    /**
     * The empty list assigned here is replaced by the constructor argument, so the adapter works
     * on the caller's own list object rather than a copy.
     */
    private List<ShopDetailCoupList.RowsBean> mess = new ArrayList<>();
    private ShapDetialCouponAdapter multiTypeAdapter;

    public SHopDetailCouponsDialog(Context context, List<ShopDetailCoupList.RowsBean> cc) {
        super(context);
        mContext = context;
        mess = cc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupons_detail);
        recyclerview_atr = findViewById(R.id.recyclerview_atr);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Display display = window.getWindowManager().getDefaultDisplay();
        lp.width = display.getWidth();
        lp.height = display.getHeight() / 2;

        // Gravity.BOTTOM pins the window to the lower screen edge, giving the dialog a
        // bottom-sheet position.
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_close).setOnClickListener(this);
        recyclerview_atr.setLayoutManager(new LinearLayoutManager(mContext));
        multiTypeAdapter = new ShapDetialCouponAdapter(mess, new ShapDetialCouponAdapter.RechargeClickListener() {
            @Override
            public void itemClick(ShopDetailCoupList.RowsBean rs, String code) {
            }

        });

        recyclerview_atr.setAdapter(multiTypeAdapter);
    }


    protected abstract void onAffirm(String rechargeStatus, int Mm);

    @Override
    public void onClick(View v) {
        // The close icon is the only view registered with this listener, so iv_close is the single
        // case handled.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

}
