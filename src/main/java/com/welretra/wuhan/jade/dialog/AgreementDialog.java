/*
 * Agreement dialog that greets the user by app name, shows a scrollable agreement text and
 * forwards agree and cancel taps to abstract callbacks. The constructor builds every view and
 * fills tv_agreement through Utils.initAgreement. Unlike the other confirm dialogs here, onClick
 * never dismisses, so closing is left to the subclass callbacks.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.utils.Utils;

public abstract class AgreementDialog extends BaseDialog implements View.OnClickListener {
    private TextView appNameTv;
    private TextView contentTv;
    private TextView affirmTv;
    private TextView cancleTv;
    private TextView tv_agreement;
    public AgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_agreement_layout);
        appNameTv = (TextView) findViewById(R.id.app_name_tv);
        contentTv = (TextView) findViewById(R.id.agreement_content_tv);
        // ScrollingMovementMethod lets this TextView scroll long agreement text by itself, without
        // an enclosing ScrollView.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        cancleTv = (TextView) findViewById(R.id.agreement_cancel);
        affirmTv = (TextView) findViewById(R.id.agreement_agreement);
        // Builds the heading from the welcome string, a space, the app name and "!".
        appNameTv.setText(context.getResources().getString(R.string.welcomeTo)+" "+
                context.getResources().getString(R.string.app_name)+"!");

        Utils.initAgreement(context, tv_agreement);
        affirmTv.setOnClickListener(this);
        cancleTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.agreement_agreement:
                onAffirm();
                break;
            case R.id.agreement_cancel:
                onCancle();
                break;
        }
    }

    public abstract void onAffirm();
    public abstract void onCancle();


}
