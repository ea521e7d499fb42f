/*
 * A two-button confirmation dialog whose layout and listeners are set up in the constructor; a
 * click on either button closes it, and only the confirm button first calls the subclass's
 * onAffirm.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welretra.wuhan.jade.R;

public abstract class GrabOrdersDialog extends BaseDialog implements View.OnClickListener {
    private TextView affirmTv;
    private TextView cancleTv;

    public GrabOrdersDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_grab_orders);

        affirmTv = (TextView) findViewById(R.id.confirm_tv);
        cancleTv = (TextView) findViewById(R.id.later_tv);

        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                onAffirm();
                break;
        }
        // Runs for every registered view, so the later button only dismisses.
        dismiss();
    }

    public abstract void onAffirm();

}
