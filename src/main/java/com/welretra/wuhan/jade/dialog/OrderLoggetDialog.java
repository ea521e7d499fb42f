/*
 * Bottom dialog that collects a return-shipment tracking number and courier company name. Each
 * non-empty edit of the number field sends the number and the return's receiver phone to the
 * courier-lookup API. A successful reply fills the company field, but only if the number field
 * still holds the number that was queried. Confirm requires both fields to be non-empty before
 * passing them to the subclass's onAffirm and closing.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.network.BaseSmartSubscriber;
import com.welretra.wuhan.jade.network.StarHttpMethod;
import com.welretra.wuhan.jade.network.bean.SaleReturnDetailResponse;
import com.welretra.wuhan.jade.network.bean.SaleReturnNumberResponse;
import com.welretra.wuhan.jade.utils.MToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public abstract class OrderLoggetDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Supplies the receiver phone sent with every courier lookup.
     */
    private SaleReturnDetailResponse.DataBean.OrderReturnInfoBean mReturnInfo;
    /**
     * The company field is editable, so the user can type a name when the lookup fails or returns
     * nothing.
     */
    private EditText id_et_number, id_company_name;
    private Context mContext;

    /**
     * returnInfo must not be null, because its receiver phone is read on every number change.
     */
    public OrderLoggetDialog(Context context, SaleReturnDetailResponse.DataBean.OrderReturnInfoBean returnInfo) {
        super(context);
        mContext = context;
        mReturnInfo = returnInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_log_detail);
        id_et_number = findViewById(R.id.id_et_number);
        id_company_name = findViewById(R.id.id_company_name);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.picture_tv_ok).setOnClickListener(this);

        id_et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the number field is logged at error level.
                Log.e("======", s.toString());
                // An empty field, for example after clearing, sends no request, and the company
                // field keeps whatever it held.
                if (s.toString().length() > 0) {
                    HashMap<String, Object> mapStr = new HashMap<>();
                    // Final copy of the queried number, compared in the callback against the
                    // field's current text.
                    final String expressNo = s.toString();
                    mapStr.put("expressNo", expressNo);
                    mapStr.put("receiverPhone", mReturnInfo.getReceiverPhone());
                    // One request is made per text change, and earlier requests stay in flight.
                    // subscribeOn runs the call on the IO scheduler wherever it sits in the chain,
                    // while observeOn delivers results on the main thread so the callback can set
                    // view text.
                    StarHttpMethod.INSTANCE.getApiInterface()
                            .queryExpressCompany(mapStr)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new BaseSmartSubscriber<SaleReturnNumberResponse>() {
                                @Override
                                protected void failResult(String failMsg) {

                                }

                                @Override
                                protected void successResult(SaleReturnNumberResponse result) {
                                    // This discards stale replies. If the user types "12" and then
                                    // "123", two requests are made; should the reply for "12"
                                    // arrive last, "12" differs from "123" and it is ignored.
                                    if (result.getCode().equals("200")
                                            && expressNo.equals(id_et_number.getText().toString())) {
                                        id_company_name.setText(result.getData().getExpressCompanyName());
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picture_tv_ok:
                // The number is checked first, and each failed check shows a toast and returns
                // with the dialog still open.
                if (TextUtils.isEmpty(id_et_number.getText().toString())) {
                    MToastUtil.show(v, "请输入物流单号");
                    return;
                }
                if (TextUtils.isEmpty(id_company_name.getText().toString())) {
                    MToastUtil.show(v, "请输入物流公司名称");
                    return;
                }
                // The values are passed as typed, without trimming.
                onAffirm(id_et_number.getEditableText().toString(), id_company_name.getEditableText().toString());
                dismiss();
                break;

            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Receives the tracking number and the company name after both have passed the non-empty
     * checks.
     */
    protected abstract void onAffirm(String mNumberStr, String mCompanyStr);
}
