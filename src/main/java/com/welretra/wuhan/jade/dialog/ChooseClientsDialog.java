/*
 * A full-width, bottom-anchored dialog that loads a list of plans from the server and lets the
 * user toggle any number of them. When the give button is tapped, the ids of the selected plans
 * are joined with commas and passed to the subclass's onAffirm, and the dialog then closes. The
 * request runs on an io thread, and its result is handled on the main thread. A response with code
 * "200" fills the list, while a failure shows the empty view.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.basequick.GiveCouponAdapter;
import com.welretra.wuhan.jade.network.BaseSmartSubscriber;
import com.welretra.wuhan.jade.network.StarHttpMethod;
import com.welretra.wuhan.jade.network.bean.ShopPlanResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class ChooseClientsDialog extends BaseDialog implements View.OnClickListener {
    private FrameLayout empty_data_framelayout;
    private RecyclerView rv_give_coupon;
    private GiveCouponAdapter mListAdapter;
    /**
     * Reused buffer for the selected ids; it is reset on every give tap.
     */
    StringBuilder goodsIdStringBuilder= new StringBuilder();

    /**
     * Loaded rows; selection flags live on these objects and are read when building the id string.
     */
    private List<ShopPlanResponse.RowsBean> mess = new ArrayList<>();

    private Context context;

    public ChooseClientsDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_clients);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is assigned twice. The later assignment wins, so the window width becomes the
        // display's width in pixels rather than MATCH_PARENT.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);

        empty_data_framelayout=findViewById(R.id.empty_data_framelayout);
        rv_give_coupon=findViewById(R.id.rv_give_coupon);

        // Toggles isSelected on the entry of mess at the index given by the second argument, then
        // redraws every row.
        mListAdapter=new GiveCouponAdapter(mess, new GiveCouponAdapter.RechargeClickListener() {
            @Override
            public void itemClick(ShopPlanResponse.RowsBean bean, int type) {
                if(bean.isSelected){
                    mess.get(type).isSelected=false;
                }else {
                    mess.get(type).isSelected=true;
                }
                mListAdapter.notifyDataSetChanged();
            }
        });
        rv_give_coupon.setLayoutManager(new LinearLayoutManager(context));
        rv_give_coupon.setAdapter(mListAdapter);

        findViewById(R.id.tv_Give).setOnClickListener(this);
        findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getListData(false,0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Give:
                // Example: rows with ids 12, 15 and 20 where 12 and 20 are selected give "12,20,",
                // with a trailing comma.
                goodsIdStringBuilder.setLength(0);
                for (int i = 0; i < mess.size(); i++) {
                    if (mess.get(i).isSelected) {
                        Log.e("==========", mess.get(i).getId());
                        goodsIdStringBuilder.append(mess.get(i).getId() + ",");
                        Log.e("==========cxzczx",goodsIdStringBuilder.toString());
                    }

                }
                // An empty buffer means nothing is selected. A toast is shown and the dialog stays
                // open.
                if (!TextUtils.isEmpty(goodsIdStringBuilder)) {
                    onAffirm(goodsIdStringBuilder.toString());
                    dismiss();
                } else {
                    //没有选择计划
                    ToastUtils.showShort("请选择要导入的计划");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the comma-terminated id string and is called before dismiss.
     */
    protected abstract void onAffirm(String id);



    private void getListData(boolean isShow, int type) {
        // subscribeOn runs the request on an io thread, and observeOn delivers the callbacks on
        // the main thread so they can touch views.
        StarHttpMethod.INSTANCE.getApiInterface().productPlan().
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new BaseSmartSubscriber<ShopPlanResponse>() {

                    @Override
                    protected void successResult(ShopPlanResponse result) {
                        // Any other code leaves the list and the views as they are.
                        if (result.getCode().equals("200")) {
                            mess.addAll(result.getRows());
                            mListAdapter.setNewData(result.getRows());
                            // An empty row list shows the empty-data frame instead of the list.
                            if (result.getRows().size() > 0) {
                                rv_give_coupon.setVisibility(View.VISIBLE);
                                empty_data_framelayout.setVisibility(View.GONE);
                            } else {
                                rv_give_coupon.setVisibility(View.GONE);
                                empty_data_framelayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        ToastUtils.showShort(failMsg);
                        rv_give_coupon.setVisibility(View.GONE);
                        empty_data_framelayout.setVisibility(View.VISIBLE);
                    }
                });
    }
}
