/*
 * Bottom dialog that lists payment options in a vertical list. Tapping an option records its pay
 * type, and confirm hands the recorded type to the subclass's onAffirm. Any registered click,
 * confirm or close, closes the dialog.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.home.PayMonthAdapter;
import com.welretra.wuhan.jade.network.bean.PayMonthRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class PayMonthDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView recyclerview_atr;
    private List<PayMonthRequest> mess = new ArrayList<>();

    private PayMonthAdapter multiTypeAdapter;
    /**
     * Default pay type used when the user confirms without tapping any option.
     */
    private int type=1;
    private Context mContext;

    public PayMonthDialog(Context context,List<PayMonthRequest> list) {
        super(context);
        mContext = context;
        // The caller's list reference replaces the initial empty list and is given to the adapter
        // in onCreate.
        mess = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_changes);
        getWindow().setGravity(Gravity.BOTTOM);
        recyclerview_atr = findViewById(R.id.recyclerview_atr);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.picture_tv_ok).setOnClickListener(this);


        recyclerview_atr.setLayoutManager(new LinearLayoutManager(mContext));
        multiTypeAdapter = new PayMonthAdapter(R.layout.item_pay_item,mess, new PayMonthAdapter.RechargeClickListener() {
            @Override
            public void itemClick(PayMonthRequest text, int position) {
                // The last tapped option wins. Tapping several options only keeps the final pay
                // type.
                type = text.getPayType();
            }
        });
        recyclerview_atr.setAdapter(multiTypeAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.picture_tv_ok:
                    onAffirm(type);

                break;

        }
        // Placed after the switch, so the close icon and confirm both close the dialog. Confirm
        // calls onAffirm first.
        dismiss();

    }

    public abstract void onAffirm(int type);
}
