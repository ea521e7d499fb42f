/*
 * Shows an update prompt built from a VersionCodeList. onCreate inflates the layout, fills the
 * version and description from result.getData(), and wires both image buttons to onClick, which
 * calls the subclass hook onCancle or onAffirm and closes the dialog. The constructor's list and
 * its getData() value must be non-null before the dialog is shown, because onCreate reads them
 * without checks.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.network.bean.VersionCodeList;

public abstract class VersionCodeDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_update_num;
    private TextView tv_remark;
    private ImageView btn_negative;
    private ImageView btn_positive;
    private VersionCodeList mDate=new VersionCodeList();

    public VersionCodeDialog(Context context, VersionCodeList result) {
        super(context);
        this.mDate = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_update);
        getWindow().setGravity(Gravity.CENTER);
        // Touches outside the window are ignored instead of closing the dialog.
        setCanceledOnTouchOutside(false);

        tv_update_num =  findViewById(R.id.tv_update_num);
        tv_remark =  findViewById(R.id.tv_remark);
        btn_negative = findViewById(R.id.btn_negative);
        btn_positive = findViewById(R.id.btn_positive);
        btn_negative.setOnClickListener(this);
        btn_positive.setOnClickListener(this);

        tv_update_num.setText(mDate.getData().getVersion());
         // A null or empty description falls back to a fixed remark, so the text view is never
         // left blank.
         if (TextUtils.isEmpty(mDate.getData().getUpdateDesc())){
             tv_remark.setText("优化了部分Bug");
         }else {
             tv_remark.setText(mDate.getData().getUpdateDesc());
         }
    }

    @Override
    public void onClick(View view) {
        // Cancel runs onCancle before dismissing, while confirm dismisses first and then calls
        // onAffirm; the dismiss after the switch runs for every click.
        switch (view.getId()) {
            case R.id.btn_negative:
                onCancle();
                dismiss();
                break;
            case R.id.btn_positive:
                dismiss();
                onAffirm();
                break;
        }
        dismiss();
    }

    public abstract void onAffirm();

    public abstract void onCancle();

    /**
     * This writes the version text view. Calls with a String resolve to this overload rather than
     * the dialog's setTitle(CharSequence). Before onCreate has bound the view, the call does
     * nothing.
     */
    public void setTitle(String title) {
        if (tv_update_num != null) {
            tv_update_num.setText(title);
        }
    }
}
