/*
 * Shows a bottom-sheet list of products for a live session under three tabs, and lets the host
 * select rows and run batch actions on them: take down, pin to top, or import. The static
 * Constants.isTabCart holds the active tab and is shared with the request code. Each tab click
 * sets it, clears the search, and calls loadProducts(0), which replaces mProducts in place.
 * Scrolling to the end calls loadProducts(1), which appends the next page. Selection lives in each
 * row's isSelected flag plus the select_count counter. The action buttons read those flags, build
 * a comma-joined id string, send one request, and reload page 1 when it succeeds.
 */
package com.tencent.liteav.showlive.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.base.BaseResponseModel;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.OliveShopListResponse;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.adapter.BroadcastingRoomAdapter;
import com.tencent.liteav.showlive.ui.view.SoftKeyHideShow;
import com.tencent.qcloud.tuicore.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Abstract bottom sheet, so callers must subclass it and supply onAffirm. Every server call is
 * built around Constants.HouseId as the live record id.
 */
public abstract class TabOnlineCartDialog extends BottomSheetDialog {

    private static final String TAG = "OnlineAudienceDialog";
    private RecyclerView mRecyclerOnlineAudience;
    /**
     * The adapter is built on this exact list object. loadProducts clears it and adds to it in
     * place, then notifies the adapter, so the field must never be reassigned or the adapter would
     * keep showing the old list.
     */
    private List<OliveShopListResponse.RowsBean> mProducts = new ArrayList<>();
    private String mRoomId;
    private String mliveRelationId;
    private String mHouseId;
    private LinearLayout car_bottom_layout;
    private TextView top_settle_tv;
    private TextView car_settle_tv;
    private RelativeLayout rb_navigation1;
    private RelativeLayout rb_navigation2;
    private RelativeLayout rb_navigation3;
    private View view_line1;
    private View view_line2;
    private View view_line3;
    private ImageView iv_close;
    private TextView tv_title_1;
    private TextView tv_title_2;
    private TextView tv_title_3;
    private EditText et_public_comment_input;
    private BroadcastingRoomAdapter mAdapter;
    private Context mContext;
    /**
     * The row whose child view was tapped last. It is overwritten on every child click and read
     * right away to get the goods id for the request or for the detail screen.
     */
    private OliveShopListResponse.RowsBean item;
    /**
     * Page number of the last page requested. The load-more branch advances it and rolls it back
     * when a page is empty or the request fails.
     */
    private int current = 1;
    private int num = 0;
    private String selectedProductIds = "";
    /**
     * Count of selected rows, kept in step by the row checkbox toggles and the select-all click,
     * and reset to 0 on every refresh. It is compared with the list size to drive the select-all
     * box. For example, with 3 rows, ticking two gives 2, which is not 3, so the box stays
     * unchecked; ticking the third gives 3 and checks it.
     */
    private int select_count = 0;
    /**
     * Search text sent as searchValue on every list request. It is set only when the keyboard's
     * search action fires and is cleared to empty on each tab switch.
     */
    private String keyword = "";
    private CheckBox car_all_checkbox;
    /**
     * Select-all state, read from the CheckBox on each click.
     */
    private Boolean isAll = false;
    /**
     * Guards against requesting the same next page twice. The scroll listener sets it before
     * calling loadProducts(1). The success and failure callbacks of both load-more branches clear
     * it.
     */
    private boolean loadingMore = false;

    /**
     * 直播商品弹框
     *
     * @param context       activity
     * @param roomId        房间id
     */
    public TabOnlineCartDialog(@NonNull Context context, String roomId, String houseId, String liveRelationId) {
        // setContentView must run before the findViewById calls below, since they search this
        // dialog's content view.
        super(context, R.style.ShowLiveMoreDialogTheme);
        setContentView(R.layout.tab_showlive_online_car_dialog);

        mHouseId = houseId;
        mRoomId = roomId;
        mliveRelationId = liveRelationId;
        mContext = context;

        mRecyclerOnlineAudience = findViewById(R.id.recycler_online_audience);
        car_bottom_layout = findViewById(R.id.car_bottom_layout);
        top_settle_tv = findViewById(R.id.top_settle_tv);
        car_settle_tv = findViewById(R.id.car_settle_tv);

        rb_navigation1 = findViewById(R.id.rb_navigation1);
        rb_navigation2 = findViewById(R.id.rb_navigation2);
        rb_navigation3 = findViewById(R.id.rb_navigation3);

        view_line1 = findViewById(R.id.view_line1);
        view_line2 = findViewById(R.id.view_line2);
        view_line3 = findViewById(R.id.view_line3);

        iv_close = findViewById(R.id.iv_close);

        tv_title_1 = findViewById(R.id.tv_title_1);
        tv_title_2 = findViewById(R.id.tv_title_2);
        tv_title_3 = findViewById(R.id.tv_title_3);
        et_public_comment_input = findViewById(R.id.et_public_comment_input);
        // Only IME_ACTION_SEARCH is handled, and returning true consumes it. Any other editor
        // action returns false and gets default handling. The typed text becomes keyword, page 1
        // is reloaded with it, and the keyboard is hidden. An empty field sends an empty
        // searchValue.
        et_public_comment_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = et_public_comment_input.getText().toString();
                    loadProducts(0);
                    SoftKeyHideShow.HideShowSoftKey(context);
                    return true;
                } else {
                    return false;
                }
            }
        });
        car_all_checkbox = findViewById(R.id.car_all_checkbox);
        // Constants.isTabCart is static shared state that picks the tab: 0 lists products already
        // in the live record, 1 lists the same endpoint with type 3, and 2 lists mall goods. It
        // must be reset before the first loadProducts(0) below, because that call branches on
        // it.
        Constants.isTabCart = 0;

        // What this button does depends on the tab. On tab 0 it sends deleteBatch with state 0 for
        // the chosen product ids, and the refresh labels it "批量下架". On the other tabs it sends
        // addToLive with type 1 for the chosen row ids, and the mall refresh labels it "导入".
        car_settle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedProductIds is rebuilt on every click as a comma-joined id list. For example,
                // selected rows with ids 11 and 27 give "11,27,", and the trailing comma is cut
                // below to give "11,27". Tab 0 sends product ids and skips rows of type 3. Other
                // tabs send row ids.
                selectedProductIds = "";
                if (Constants.isTabCart == 0){
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected && mAdapter.getData().get(i).getType() != 3){
                            selectedProductIds = selectedProductIds + mAdapter.getData().get(i).getProductId() + ",";
                        }
                    }
                }else {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected){
                            selectedProductIds = selectedProductIds + mAdapter.getData().get(i).getId() + ",";
                        }
                    }
                    Log.e("======selectedProductIds", selectedProductIds);
                }
                Log.e("======selectedProductIds----", selectedProductIds);
                // An empty selectedProductIds means nothing usable was selected. Only a toast is shown and no
                // request is sent.
                if (!TextUtils.isEmpty(selectedProductIds)){
                    // Every append adds a trailing comma, so a non-empty string always ends in
                    // one, and cutting the last character is enough to drop it.
                    selectedProductIds = selectedProductIds.substring(0,selectedProductIds.length()-1);
                    HashMap<String, Object> map = new HashMap<>();
                    if (Constants.isTabCart == 0){
                        map.put("liveRecordId", Constants.HouseId);
                        map.put("productIds", selectedProductIds);
                        map.put("state", 0);
                        StarHttpMethod.INSTANCE.getApiInterface().deleteBatch(map).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new LiveBaseSmartSubscriber<BaseResponseModel>() {

                                    @Override
                                    protected void successResult(BaseResponseModel result) {
                                        // Reloading page 1 brings in the server's new list and
                                        // resets select_count. Unchecking the box keeps select-all
                                        // in step with the fresh, unselected state.
                                        loadProducts(0);
                                        car_all_checkbox.setChecked(false);
                                    }

                                    @Override
                                    protected void failResult(String failMsg) {
                                        // The server's failure message is shown as is. The
                                        // selection stays, so the user can retry.
                                        ToastUtils.showShort(failMsg);
                                    }

                                });
                    }else {
                        map.clear();
                        map.put("liveRecordId", Constants.HouseId);
                        map.put("productIds", selectedProductIds);
                        map.put("type", 1);
                        StarHttpMethod.INSTANCE.getApiInterface().addToLive(map).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new LiveBaseSmartSubscriber<BaseResponseModel>() {

                                    @Override
                                    protected void successResult(BaseResponseModel result) {
                                        loadProducts(0);
                                        car_all_checkbox.setChecked(false);
                                    }

                                    @Override
                                    protected void failResult(String failMsg) {
                                        ToastUtils.showShort(failMsg);
                                    }

                                });
                    }

                }else {
                    ToastUtils.showShort("请选择商品");
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Pins the selected rows to the top through setTop with state 0. Unlike the settle button
        // it does not branch on the tab: it always sends product ids and always skips type-3 rows.
        // The live-record refresh makes it visible, and the mall refresh makes it INVISIBLE, which
        // hides it but keeps its space in the bar.
        top_settle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedProductIds = "";
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelected && mAdapter.getData().get(i).getType() != 3){
                        selectedProductIds = selectedProductIds + mAdapter.getData().get(i).getProductId() + ",";
                    }
                }
                // With nothing usable selected, only the "请选择商品" toast is shown and no request is
                // sent. This matches the settle button.
                if (!TextUtils.isEmpty(selectedProductIds)){
                    selectedProductIds = selectedProductIds.substring(0,selectedProductIds.length()-1);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("liveRecordId", Constants.HouseId);
                    map.put("productIds", selectedProductIds);
                    map.put("state", 0);
                    StarHttpMethod.INSTANCE.getApiInterface().setTop(map).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new LiveBaseSmartSubscriber<BaseResponseModel>() {

                                @Override
                                protected void successResult(BaseResponseModel result) {
                                    loadProducts(0);
                                    car_all_checkbox.setChecked(false);
                                }

                                @Override
                                protected void failResult(String failMsg) {
                                    ToastUtils.showShort(failMsg);
                                }

                            });
                }else {
                    ToastUtils.showShort("请选择商品");
                }
            }
        });
        car_all_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAll follows the CheckBox's own checked state. Every row is set
                // to the same value, and select_count becomes the list size or 0. On an empty list
                // no row changes and select_count keeps its old value.
                isAll = car_all_checkbox.isChecked();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (isAll){
                        select_count = mAdapter.getData().size();
                        mAdapter.getData().get(i).isSelected = true;
                        car_all_checkbox.setChecked(true);
                    }else {
                        select_count = 0;
                        mAdapter.getData().get(i).isSelected = false;
                        car_all_checkbox.setChecked(false);
                    }
                }
                // The loop only changes model flags, so a full notify is needed for every row
                // checkbox to redraw from isSelected.
                mAdapter.notifyDataSetChanged();
            }
        });
        rb_navigation1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs clears the search text and keyword so the new tab starts
                // unfiltered. isTabCart is set before loadProducts, which branches on it.
                // current is set to 0 here, and the refresh then sets it to 1.
                et_public_comment_input.setText("");
                keyword = "";
                Constants.isTabCart = 0;
                current = 0;
                et_public_comment_input.setVisibility(View.VISIBLE);
                car_bottom_layout.setBackgroundResource(R.color.white);
                car_bottom_layout.setVisibility(View.VISIBLE);
                tv_title_1.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_title_2.setTextColor(mContext.getResources().getColor(R.color.tuibeauty_color_gray_text));
                tv_title_3.setTextColor(mContext.getResources().getColor(R.color.tuibeauty_color_gray_text));
                view_line1.setBackgroundResource(R.color.black);
                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.GONE);
                view_line3.setVisibility(View.GONE);
                loadProducts(0);
            }
        });
        // The middle tab sets isTabCart to 1. It hides both the search field and the bottom action
        // bar, so on this tab rows can only be browsed, and the child-click handler also ignores
        // checkbox taps here.
        rb_navigation2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_public_comment_input.setText("");
                et_public_comment_input.setVisibility(View.GONE);
                keyword = "";
                current = 0;
                Constants.isTabCart = 1;
                car_bottom_layout.setBackgroundResource(R.color.white);
                car_bottom_layout.setVisibility(View.GONE);
                tv_title_2.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_title_1.setTextColor(mContext.getResources().getColor(R.color.tuibeauty_color_gray_text));
                tv_title_3.setTextColor(mContext.getResources().getColor(R.color.tuibeauty_color_gray_text));
                view_line2.setBackgroundResource(R.color.black);
                view_line2.setVisibility(View.VISIBLE);
                view_line1.setVisibility(View.GONE);
                view_line3.setVisibility(View.GONE);
                loadProducts(0);
            }
        });
        // The third tab sets isTabCart to 2, which makes loadProducts use the mall endpoint. The
        // search field and bottom bar are shown again, and the settle button then imports the
        // chosen rows.
        rb_navigation3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_public_comment_input.setText("");
                keyword = "";
                current = 0;
                Constants.isTabCart = 2;
                et_public_comment_input.setVisibility(View.VISIBLE);
                car_bottom_layout.setBackgroundResource(R.color.white);
                car_bottom_layout.setVisibility(View.VISIBLE);
                tv_title_3.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_title_1.setTextColor(mContext.getResources().getColor(R.color.tuibeauty_color_gray_text));
                tv_title_2.setTextColor(mContext.getResources().getColor(R.color.tuibeauty_color_gray_text));
                view_line3.setBackgroundResource(R.color.black);
                view_line3.setVisibility(View.VISIBLE);
                view_line1.setVisibility(View.GONE);
                view_line2.setVisibility(View.GONE);
                loadProducts(0);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerOnlineAudience.setLayoutManager(linearLayoutManager);
        // The adapter callback ignores both of its arguments. Any itemClick triggers a notify and
        // then a full page-1 reload, which replaces the list and resets select_count and paging.
        mAdapter = new BroadcastingRoomAdapter(mProducts, new BroadcastingRoomAdapter.RechargeClickListener() {
            @Override
            public void itemClick(OliveShopListResponse.RowsBean models, String type) {
                mAdapter.notifyDataSetChanged();
                loadProducts(0);
            }
        });

        mRecyclerOnlineAudience.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // This first load relies on isTabCart having been reset to 0 above, so the dialog always
        // opens on the first tab.
        loadProducts(0);

        // Child clicks fall into three cases. The row checkbox toggles selection, but only on tabs
        // 0 and 2. item_refund_over_tv calls overClickInt with the row's goods id. Any other child
        // view opens the product detail screen.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                item = mAdapter.getItem(position);
                if (view.getId() == R.id.cb_product) {
                    if (Constants.isTabCart == 0 || Constants.isTabCart == 2){
                        if (item.isSelected){
                            select_count--;
                            item.isSelected = false;
                            Log.e("选择-----",select_count+"----");
                        }else {
                            select_count++;
                            item.isSelected = true;
                            Log.e("选择+++++",select_count+"----");
                        }
                        Log.e("选择",select_count+"----");
                        Log.e("选择==",mAdapter.getData().size()+"----");
                        // Keeps the select-all box in step with the counter. For example, with 4
                        // rows, 4 selected checks it, while 3 or 0 unchecks it. The else-if is
                        // true whenever the first test fails, so every other count unchecks the
                        // box.
                        if (select_count == mAdapter.getData().size()){
                            car_all_checkbox.setChecked(true);
                        }else if (select_count == 0 || select_count != mAdapter.getData().size()){
                            car_all_checkbox.setChecked(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (view.getId() == R.id.item_refund_over_tv){
                        // The list is reloaded only when the response code is "200". The failure
                        // callback is empty, so an error changes nothing on screen.
                        StarHttpMethod.INSTANCE.getApiInterface().overClickInt(item.getGoodsInfo().getId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new LiveBaseSmartSubscriber<BaseResponseModel>() {
                                    @Override
                                    protected void successResult(BaseResponseModel result) {
                                        if (result.getCode().equals("200")){
                                            loadProducts(0);
                                        }
                                    }

                                    @Override
                                    protected void failResult(String failMsg) {
                                    }
                                });
                    }else {
                        Intent intent = new Intent();
                        try {
                            // The detail activity is loaded by class name at run time. If it
                            // cannot be loaded or started, the exception is caught and printed,
                            // and the tap does nothing. The extras carry the goods id,
                            // Constants.HouseId, and the goods source "3".
                            Class c = Class.forName("com.welretra.wuhan.jade.activity.ShopDetailsActivity");
                            intent.setClass(mContext, c);
                            intent.putExtra("id", item.getGoodsInfo().getId());
                            intent.putExtra("liveRecordId", Constants.HouseId);
                            intent.putExtra("goodsSource", "3");
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        mRecyclerOnlineAudience.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A downward scroll that reaches the end of the list requests the next page,
                // unless a page is already loading.
                if (dx <= 0 && dy > 0 && !loadingMore && !recyclerView.canScrollVertically(1)) {
                    // The flag is set before the request is made, so the many onScrolled events
                    // that arrive while the page is loading cannot start another one.
                    loadingMore = true;
                    loadProducts(1);
                }
            }
        });

    }

    /**
     * Subclasses decide what to do with the given content.
     */
    public abstract void onAffirm(String content);


    //加载商品列表：currents 为 0 时刷新，否则加载下一页
    private void loadProducts(int currents) {
        if (Constants.isTabCart == 0 || Constants.isTabCart == 1){
            HashMap<String, Object> map = new HashMap<>();
            map.put("liveRecordId", Constants.HouseId);
            map.put("pageSize", 30);
            map.put("searchValue", keyword);
            if (Constants.isTabCart ==1){
                map.put("type", 3);
            }
            if (currents == 0) {    //刷新
                current = 1;
                map.put("pageNum", 1);
                StarHttpMethod.INSTANCE.getApiInterface().liveRecordProduct(map).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new LiveBaseSmartSubscriber<OliveShopListResponse>() {
                            @Override
                            protected void successResult(OliveShopListResponse result) {
                                Log.e("=====", "[[[[[[");
                                // Only a "200" response replaces the rows. Any other code, or a
                                // failure (whose callback is empty), leaves the old rows and
                                // selection on screen. On success, select_count restarts at 0
                                // along with the new list.
                                if (result.getCode().equals("200")) {
                                    mProducts.clear();
                                    select_count = 0;
                                    car_all_checkbox.setChecked(false);
                                    mProducts.addAll(result.getRows());
                                    mAdapter.notifyDataSetChanged();
                                    Log.i(TAG, "audience list" + result.getRows().toString());
                                    // When there are rows, the bar, the pin button and the
                                    // take-down label are shown. Tab 1 then hides the bar again
                                    // straight away. An empty result hides the bar on every tab.
                                    if (result.getRows().size() > 0){
                                        car_bottom_layout.setVisibility(View.VISIBLE);
                                        top_settle_tv.setVisibility(View.VISIBLE);
                                        car_settle_tv.setText("批量下架");
                                        if (Constants.isTabCart == 1){
                                            car_bottom_layout.setVisibility(View.GONE);
                                        }
                                    }else {
                                        car_bottom_layout.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            protected void failResult(String failMsg) {
                            }
                        });
            } else {    //加载更多
                // The page is captured in a final variable so the callbacks can compare it with
                // current later. For example, with current at 1 this asks for page 2 and leaves
                // current at 2; if a refresh sets current back to 1 before the reply arrives, page
                // 2 no longer matches and the reply is dropped.
                final int page = ++current;
                map.put("pageNum", page);
                StarHttpMethod.INSTANCE.getApiInterface().liveRecordProduct(map).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new LiveBaseSmartSubscriber<OliveShopListResponse>() {
                            @Override
                            protected void successResult(OliveShopListResponse result) {
                                Log.e("=====", "[[[[[[");
                                loadingMore = false;
                                // A page asked for before the list was reloaded is not added to it.
                                if (page != current) return;
                                if (result.getCode().equals("200")) {
                                    if (result.getRows().size() > 0) {
                                        mProducts.addAll(result.getRows());
                                        mAdapter.notifyDataSetChanged();
                                    }else {
                                        // An empty page marks the end of the list, so current
                                        // steps back. For example, if page 3 comes back empty,
                                        // current returns to 2, and the next scroll to the bottom
                                        // asks for page 3 again.
                                        current--;
                                    }
                                    Log.i(TAG, "audience list" + result.getRows().toString());
                                }
                            }

                            @Override
                            protected void failResult(String failMsg) {
                                loadingMore = false;
                                // The rollback happens only if current still equals the page this
                                // request moved it to, so a refresh that happened in the meantime
                                // is not undone.
                                if (page == current) current--;
                            }
                        });
            }
        }else {
            // The mall branch follows the same refresh and load-more shape, using listForMall with
            // no type field.
            HashMap<String, Object> map = new HashMap<>();
            map.put("liveRecordId", Constants.HouseId);
            map.put("searchValue", keyword);
            map.put("pageSize", 30);

            if (currents == 0) {    //刷新
                current = 1;
                map.put("pageNum", 1);
                StarHttpMethod.INSTANCE.getApiInterface().listForMall(map).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new LiveBaseSmartSubscriber<OliveShopListResponse>() {
                            @Override
                            protected void successResult(OliveShopListResponse result) {
                                Log.e("=====", "[[[[[[");
                                // Unlike the live-record branch, this refresh replaces the list on
                                // any successful response, without checking the code. select_count
                                // and the select-all box are reset along with it.
                                mProducts.clear();
                                select_count = 0;
                                car_all_checkbox.setChecked(false);
                                mProducts.addAll(result.getRows());
                                mAdapter.notifyDataSetChanged();
                                Log.i(TAG, "audience list" + result.getRows().toString());
                                if (result.getRows().size() > 0){
                                    car_bottom_layout.setVisibility(View.VISIBLE);
                                    // The pin button is made INVISIBLE so the bar keeps its
                                    // layout, and the settle button is relabelled "导入" so it
                                    // imports the chosen rows.
                                    top_settle_tv.setVisibility(View.INVISIBLE);
                                    car_settle_tv.setText("导入");
                                }else {
                                    car_bottom_layout.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            protected void failResult(String failMsg) {
                            }
                        });
            } else {    //加载更多
                final int page = ++current;
                map.put("pageNum", page);
                // On the mall tab, later pages are requested with the same search text as page 1.
                map.put("searchValue", keyword);
                StarHttpMethod.INSTANCE.getApiInterface().listForMall(map).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new LiveBaseSmartSubscriber<OliveShopListResponse>() {
                            @Override
                            protected void successResult(OliveShopListResponse result) {
                                Log.e("=====", "[[[[[[");
                                loadingMore = false;
                                // A page asked for before the list was reloaded is not added to it.
                                if (page != current) return;
                                if (result.getCode().equals("200")) {
                                    if (result.getRows().size() > 0) {
                                        mProducts.addAll(result.getRows());
                                        mAdapter.notifyDataSetChanged();
                                    }else {
                                        // As on the live-record tabs, an empty page steps current
                                        // back so the same page number is asked for again on the
                                        // next scroll.
                                        current--;
                                    }
                                    Log.i(TAG, "audience list" + result.getRows().toString());
                                }
                            }

                            @Override
                            protected void failResult(String failMsg) {
                                loadingMore = false;
                                // On failure, current is restored only if no refresh has reset it
                                // since this page was requested.
                                if (page == current) current--;
                            }
                        });
            }
        }


    }

    /**
     * Sends one click record for a product, made of the live record id, the product's goods id,
     * Constants.HostId, and the userID string read from SPUtils. Both callbacks are empty, so the
     * response and any error are ignored.
     */
    private void clickLiveRoomStore(OliveShopListResponse.RowsBean  item){
        HashMap<String, Object> map = new HashMap();
        map.put("liveRecordId", Constants.HouseId);
        map.put("goodId", item.getGoodsInfo().getId());
        map.put("hostId", Constants.HostId);
        map.put("userId", SPUtils.getInstance().getString("userID"));
        StarHttpMethod.INSTANCE.getApiInterface().clickLiveRoomStore(map)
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
}
