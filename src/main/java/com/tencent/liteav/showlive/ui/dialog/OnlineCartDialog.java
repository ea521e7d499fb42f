/*
 * Shows a bottom sheet of products for the live recording in Constants.HouseId, loaded 30 per
 * page, plus shortcut buttons that report a code string to the subclass through onAffirm. The
 * constructor wires the views and loads the first page with loadProducts(0), which resets paging
 * and replaces the list. Scrolling down calls loadProducts(1) to append the next page. The shared
 * fields current and mLoading track the last page requested and block a second load while one is
 * running, and the page counter is rolled back when a page comes back empty or fails. Tapping a
 * product records the click on the server and, for all types except 2, calls onAffirm("5") and
 * opens a product screen looked up by class name.
 */
package com.tencent.liteav.showlive.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.OliveShopListResponse;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.adapter.TabBroadcastingRoomAdapter;
import com.tencent.qcloud.tuicore.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses give meaning to the codes: "1" to "4" from the bottom buttons and "5" when a product
 * screen is about to open.
 */
public abstract class OnlineCartDialog extends BottomSheetDialog {

    private static final String TAG = "OnlineAudienceDialog";

    private RecyclerView mRecyclerOnlineAudience;

    /**
     * This list instance is handed to the adapter, so it is always changed in place and followed
     * by notifyDataSetChanged instead of being replaced.
     */
    private List<OliveShopListResponse.RowsBean> mProducts = new ArrayList<>();

    private String mHouseId;
    private Context mContext;
    private String mRoomId;
    private TabBroadcastingRoomAdapter mAdapter;
    private TextView submit_btn;
    private TextView cart_Yl;
    private TextView order_Yl;
    private TextView service_Yl;
    /**
     * The page number last requested, starting at 1; it is raised before each next-page request
     * and lowered again if that page yields nothing.
     */
    private int current = 1;
    /**
     * True from the moment a request is built until either callback runs; the scroll listener
     * checks it so that only one page load runs at a time.
     */
    private boolean mLoading = false;
    private String mliveRelationId;


    /**
     * data is kept as mRoomId and liveRecordId as mHouseId, but every request in this class reads
     * Constants.HouseId instead.
     */
    public OnlineCartDialog(Context context, String data,String liveRecordId,String liveRelationId) {
        super(context, R.style.ShowLiveMoreDialogTheme);
        setContentView(R.layout.showlive_online_car_dialog);
        mHouseId = liveRecordId;
        mRoomId = data;
        mliveRelationId = liveRelationId;
        mContext = context;
        mRecyclerOnlineAudience = findViewById(R.id.recycler_online_audience);
        submit_btn = findViewById(R.id.submit_btn);
        cart_Yl = findViewById(R.id.cart_Yl);
        order_Yl = findViewById(R.id.order_Yl);
        service_Yl = findViewById(R.id.service_Yl);
        // The service button (code "4") is shown only while Constants.onclickType is 0, and is
        // hidden for any other value.
        if(Constants.onclickType==0){
            service_Yl.setVisibility(View.VISIBLE);
        }else{
            service_Yl.setVisibility(View.GONE);
        }

        mRecyclerOnlineAudience.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TabBroadcastingRoomAdapter(mProducts, new TabBroadcastingRoomAdapter.RechargeClickListener() {
            @Override
            public void itemClick(OliveShopListResponse.RowsBean bean,String type) {
             // The click is reported to the server first, for every product type, including type
             // 2, which does nothing else.
             clickLiveRoomStore(bean);
                Intent intent = new Intent();
                if(bean.getType()==2){

                }else if(bean.getType()==3){
                    // onAffirm("5") runs before navigation, so the subclass is told even if the
                    // screen then fails to open.
                    onAffirm("5");
                    try {
                        // The product screen is found by its class name at run time; if the class
                        // cannot be loaded, the exception is caught and printed and nothing opens.
                        Class<?> clazz = Class.forName("com.welretra.wuhan.jade.activity.ShopDetailsActivity");
                        intent.setClass(mContext, clazz);
                        intent.putExtra("id",bean.getGoodsInfo().getId());
                        intent.putExtra("liveRecordId",Constants.HouseId);
                        // Both branches send the same extras: the product id, Constants.HouseId
                        // and a fixed source of "3".
                        intent.putExtra("goodsSource","3");
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    onAffirm("5");
                    try {
                        Class<?> clazz = Class.forName("com.welretra.wuhan.jade.activity.ShopDetailsActivity");
                        intent.setClass(mContext, clazz);
                        intent.putExtra("id",bean.getGoodsInfo().getId());
                        intent.putExtra("liveRecordId",Constants.HouseId);
                        intent.putExtra("goodsSource","3");
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        mRecyclerOnlineAudience.setAdapter(mAdapter);
        // This runs while the list is still empty; products appear once the first page arrives.
        mAdapter.notifyDataSetChanged();
        // Argument 0 selects the reset branch: page 1, with the list replaced.
        loadProducts(0);

        mRecyclerOnlineAudience.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scrolled callback with a positive dy and non-positive dx requests the next
                // page while no load is in flight, not only when the end of the list is reached.
                if (dx <= 0 && dy > 0 && !mLoading) {
                    //上滑
                    loadProducts(1);

                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onAffirm("1");
            }
        });
        cart_Yl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAffirm("2");
            }
        });
        order_Yl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAffirm("3");
            }
        });

        service_Yl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAffirm("4");
            }
        });

    }

    /**
     * 0 reloads page 1 and replaces the list; any other value fetches the page after current and
     * appends it. Example: after the first load current is 1, a scroll requests pageNum 2 and sets
     * current to 2, and if page 2 is empty or fails current drops back to 1, so the next scroll
     * asks for page 2 again.
     */
    private void loadProducts(int currents) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("liveRecordId", Constants.HouseId);
        paramsMap.put("pageSize", 30);
        paramsMap.put("state",1);
        // Set before either request starts and cleared in every callback, including a success
        // whose code is not "200".
        mLoading = true;
        if(currents==0){
            current = 1;
            paramsMap.put("pageNum",1);
            StarHttpMethod.INSTANCE.getApiInterface().lookliveRecordProduct(paramsMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new LiveBaseSmartSubscriber<OliveShopListResponse>() {
                        @Override
                        protected void successResult(OliveShopListResponse result) {
                            Log.e("=====","[[[[[[");
                            if (result.getCode().equals("200")) {
                                // Clearing first makes a reload replace the list instead of adding
                                // page 1 a second time.
                                mProducts.clear();
                                mProducts.addAll(result.getRows());
                                mAdapter.notifyDataSetChanged();
                                Log.i(TAG, "audience list" + result.getRows().toString());
                            }
                            mLoading = false;
                        }

                        @Override
                        protected void failResult(String failMsg) {
                            mLoading = false;
                        }
                    });
        }else{
            // Pre-increment: the request asks for the page after the last one, and current already
            // holds that number while the request runs.
            paramsMap.put("pageNum",++current);
            StarHttpMethod.INSTANCE.getApiInterface().lookliveRecordProduct(paramsMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new LiveBaseSmartSubscriber<OliveShopListResponse>() {
                        @Override
                        protected void successResult(OliveShopListResponse result) {
                            Log.e("=====","[[[[[[");
                            if (result.getCode().equals("200")) {
                                if(result.getRows().size()>0) {
                                    mProducts.addAll(result.getRows());
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    // No rows means the end was passed, so the counter is undone
                                    // and the next scroll retries the same number.
                                    current--;
                                }
                                Log.i(TAG, "audience list" + result.getRows().toString());
                            }
                            mLoading = false;
                        }

                        @Override
                        protected void failResult(String failMsg) {
                            // A failed page is undone the same way, so that page number is
                            // requested again later.
                            current--;
                            mLoading = false;
                        }
                    });
        }

    }

    /**
     * Records a product tap for this recording, host and the "userID" stored in SPUtils; both
     * callbacks are empty, so the result and any error are ignored.
     */
    private void clickLiveRoomStore(OliveShopListResponse.RowsBean bean) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        //直播录制id
        paramsMap.put("liveRecordId", Constants.HouseId);
        paramsMap.put("goodId", bean.getGoodsInfo().getId());
        paramsMap.put("hostId",Constants.HostId);
        paramsMap.put("userId",SPUtils.getInstance().getString("userID"));
        StarHttpMethod.INSTANCE.getApiInterface().clickLiveRoomStore(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LiveBaseSmartSubscriber<OliveShopListResponse>() {

                    @Override
                    protected void successResult(OliveShopListResponse result) {
                    }

                    @Override
                    protected void failResult(String failMsg) {

                    }
                });
    }
    public abstract void onAffirm(String data);
}
