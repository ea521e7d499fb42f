/*
 * Bottom dialog that collects free-text remark input. On confirm, it also broadcasts the text as a
 * ChangeFreightEvent when built with status 2. In every case it then passes the text to the
 * subclass's onAffirm and closes.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.eventbus.ChangeFreightEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class OrderRemarkDialog extends BaseDialog implements View.OnClickListener{

    private EditText feedback_et;
    private Context mContext;
    /**
     * Selects the extra event on confirm. Only the value 2 triggers it.
     */
    private int mType;
    public OrderRemarkDialog(Context context,int mStatus) {
        super(context);
        mContext = context;
        mType = mStatus;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_remark_detail);
        feedback_et = findViewById(R.id.feedback_et);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.picture_tv_ok).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.picture_tv_ok:
                // With status 2 the event is posted before onAffirm, so subscribers see the text
                // first.
                if (mType == 2){
                    EventBus.getDefault().post(new ChangeFreightEvent(feedback_et.getEditableText().toString()));

                }
                // No empty check is made, so an empty remark is passed on too. The second argument
                // is always 1, whatever mType holds.
                onAffirm(feedback_et.getEditableText().toString(),1);
               dismiss();
                break;

            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    protected abstract void onAffirm(String mRemake,int mStatus);
}
