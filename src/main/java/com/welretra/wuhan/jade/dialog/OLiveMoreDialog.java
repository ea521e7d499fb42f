/*
 * Bottom grid of options laid out four per row, built from the PayMonthRequest list passed in.
 * Tapping an item reports that item's getPayName() value through onAffirm. The dialog stays open
 * after the tap unless the subclass dismisses it.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.home.OLiveMoreAdapter;
import com.welretra.wuhan.jade.network.bean.PayMonthRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class OLiveMoreDialog extends BaseDialog implements OnClickListener {
    /**
     * Replaced by the constructor argument; onCreate hands that list to the adapter.
     */
    private List<PayMonthRequest> mess = new ArrayList<>();
    private Context mContext;
    private RecyclerView recyclerview_atr;
    private OLiveMoreAdapter multiTypeAdapter;

    public OLiveMoreDialog(@NonNull Context context, List<PayMonthRequest> cc) {
        super(context);
        mContext = context;
        mess = cc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_olive_more);
        getWindow().setGravity(Gravity.BOTTOM);
        recyclerview_atr = findViewById(R.id.recyclerview_atr);
        // Four columns, e.g. six items fill one row and two cells of the next.
        recyclerview_atr.setLayoutManager(new GridLayoutManager(mContext, 4));
        multiTypeAdapter = new OLiveMoreAdapter(R.layout.item_olive_more, mess, new OLiveMoreAdapter.RechargeClickListener() {
            @Override
            public void itemClick(PayMonthRequest cc, int mPosition) {
                // The adapter's position argument is ignored; only the pay name is passed on.
                onAffirm(cc.getPayName());
            }
        });
        recyclerview_atr.setAdapter(multiTypeAdapter);
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so every click routed here goes straight to dismiss.
        switch (v.getId()) {
        }
        dismiss();
    }

    public abstract void onAffirm(String content);

}
