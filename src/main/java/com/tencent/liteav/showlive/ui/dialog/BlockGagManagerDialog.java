/*
 * Shows a bottom sheet with two tabs that list the users the host has blocked or muted. It loads
 * each list from the HTTP API, and a tap on a row either opens that user's profile page or lifts
 * the block or mute. The mTab field ties the tabs together: a title click sets it, the list loader
 * checks it before showing a response, and the row click reads it to choose which request to send.
 * The adapter and the dialog share one backing list, so each change happens in place and is
 * followed by notifyDataSetChanged. After a successful removal, a JSON barrage message goes to the
 * room through a presenter that is created on first use.
 */
package com.tencent.liteav.showlive.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.base.BlockGagListResponse;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.basic.base.UpdateFileResponse;
import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.adapter.BlockManagerTabAdapter;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.ITUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉黑/禁言用户管理弹窗
 */
public class BlockGagManagerDialog extends BottomSheetDialog {
    private static final String   TAG              = "OnlineAudienceDialog";
    private              ImageView ivLeft;
    private              ImageView ivClose;
    private              TextView  tvTitle1;
    private              TextView  tvTitle2;
    /**
     * Decides both which list is loaded and which request a row click sends, so it must change
     * before loadBlockedOrMutedUsers is called.
     */
    private              int       mTab             = 0; // 0拉黑，1禁言
    private              BlockManagerTabAdapter            mAdapter;
    /**
     * Backing list handed to the adapter at construction; it is cleared, refilled or shrunk in
     * place and never reassigned.
     */
    private              List<BlockGagListResponse.RowsBean> mBlockedOrMutedUsers = new ArrayList<>();
    private              RecyclerView mRecyclerOnlineAudience;
    /**
     * Used only to build the barrage presenter; the list and removal requests take their ids from
     * Constants instead.
     */
    private              String       mRoomId;
    private              Context      mContext;
    /**
     * Receives send results when non-null; both send callbacks check it before forwarding.
     */
    private              ITUIBarrageListener mBarrageListener;
    /**
     * Stays null until the first sendBarrage call creates it through initPresenter.
     */
    private              ITUIBarragePresenter mPresenter;

    /**
     * Binds the views, wires the adapter with the row-click handler, loads tab 0 and hooks the
     * close and tab-title clicks.
     */
    public BlockGagManagerDialog(final Context context, final String mRoomId) {
        super(context, R.style.ShowLiveMoreDialogTheme);
        setContentView(R.layout.showlive_block_pop_manager_dialog);
        this.mRoomId = mRoomId;
        this.mContext = context;
        ivLeft = findViewById(R.id.iv_left);
        ivClose = findViewById(R.id.iv_close);
        tvTitle1 = findViewById(R.id.tv_title_1);
        tvTitle2 = findViewById(R.id.tv_title_2);
        mRecyclerOnlineAudience = findViewById(R.id.recycler_online_audience);

        mRecyclerOnlineAudience.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BlockManagerTabAdapter(mBlockedOrMutedUsers, new BlockManagerTabAdapter.RechargeClickListener() {
            @Override
            public void itemClick(BlockGagListResponse.RowsBean model, int type, int position) {
                // A position of 1 selects the profile action; any other value is handled as a
                // removal request for the tab currently selected.
                if (position == 1) {
                    Intent     intent     = new Intent();
                    Class<?>   clz        = null;
                    try {
                        // The activity class is looked up by name at runtime; if it cannot be
                        // found, the exception is caught and printed and nothing opens.
                        clz = Class.forName("com.welretra.wuhan.jade.activity.PersonHomePageActivity");
                        intent.setClass(mContext, clz);
                        // A row carries a blacklist id or a mute id depending on its list; the
                        // blacklist id wins when it is non-empty, otherwise the mute id is passed
                        // as it is.
                        if ( !TextUtils.isEmpty(model.getBlacklistUserId())) {
                            intent.putExtra("id", model.getBlacklistUserId());
                        } else {
                            intent.putExtra("id", model.getMuteUserId());
                        }
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning here keeps a profile tap from also sending a removal request.
                    return;
                }
                // Tab 0 lifts a block through addBlacklistIN, keyed by the row's blacklistUserId
                // and live record id.
                if (mTab == 0) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("hostId", Constants.HostId);
                    hashMap.put("liveRecordId",model.getLiveRecordId());
                    hashMap.put("blacklistUserId", model.getBlacklistUserId());
                    StarHttpMethod.INSTANCE.getApiInterface().addBlacklistIN(hashMap)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(new LiveBaseSmartSubscriber<UpdateFileResponse>() {
                                @Override
                                protected void successResult(UpdateFileResponse result) {
                                    // Only code "200" changes the list and notifies the room; any
                                    // other code leaves both untouched without a message.
                                    if (result.getCode().equals("200")) {
                                        // type serves as the list index, and remove(int) takes the
                                        // index overload, so type 2 removes the third row; an
                                        // index at or past the list size throws
                                        // IndexOutOfBoundsException.
                                        mBlockedOrMutedUsers.remove(type);
                                        mAdapter.notifyDataSetChanged();
                                        JSONObject json  = new JSONObject();
                                        try {
                                            // The room notice carries type 9 with the freed
                                            // blacklist user id under list; if a put throws, the
                                            // exception is printed and the message is still sent
                                            // with whatever was put.
                                            json.put("type", 9);
                                            json.put("list", model.getBlacklistUserId());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // createBarrageModel adds the current login's identity, so
                                        // receivers can tell who sent the notice.
                                        final TUIBarrageModel barrageMessage = createBarrageModel(json.toString());
                                        sendBarrage(barrageMessage);
                                    }
                                }

                                @Override
                                protected void failResult(String failMsg) {
                                    ToastUtils.showShort(failMsg);
                                }
                            });

                } else {
                    // Any tab other than 0 lifts a mute through closeGoodsToLive, keyed by the
                    // row's muteUserId.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("hostId", Constants.HostId);
                    hashMap.put("liveRecordId",model.getLiveRecordId());
                    hashMap.put("muteUserId", model.getMuteUserId());
                    StarHttpMethod.INSTANCE.getApiInterface().closeGoodsToLive(hashMap)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(new LiveBaseSmartSubscriber<UpdateFileResponse>() {
                                @Override
                                protected void successResult(UpdateFileResponse result) {
                                    if (result.getCode().equals("200")) {
                                        // Same index removal as the block branch; the row at index
                                        // type leaves the shared list.
                                        mBlockedOrMutedUsers.remove(type);
                                        mAdapter.notifyDataSetChanged();

                                        JSONObject json = new JSONObject();
                                        try {
                                            // The mute notice uses type 7 with the freed mute user
                                            // id under list.
                                            json.put("type", 7);
                                            json.put("list", model.getMuteUserId());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        final TUIBarrageModel barrageMessage = createBarrageModel(json.toString());
                                        sendBarrage(barrageMessage);
                                    }
                                }

                                @Override
                                protected void failResult(String failMsg) {
                                    ToastUtils.showShort(failMsg);
                                }
                            });


                }
            }
        });
        mRecyclerOnlineAudience.setAdapter(mAdapter);
        // The first load asks for tab 0 to match mTab's initial value.
        loadBlockedOrMutedUsers(0);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon and the close icon both just dismiss the dialog.
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTitle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mTab is set before loading so that the response check tab == mTab accepts this
                // request and drops late replies for the other tab. For example, tap tab 1 then
                // tab 0 quickly: the mute reply arrives with tab 1 != mTab 0 and is ignored.
                mTab = 0;
                // The selected title turns black and the other turns gray, so the colors follow
                // mTab.
                tvTitle1.setTextColor(context.getResources().getColor(R.color.black));
                tvTitle2.setTextColor(context.getResources().getColor(R.color.tuibeauty_color_gray_text));
                loadBlockedOrMutedUsers(mTab);
            }
        });

        tvTitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTab = 1;
                tvTitle2.setTextColor(context.getResources().getColor(R.color.black));
                tvTitle1.setTextColor(context.getResources().getColor(R.color.tuibeauty_color_gray_text));
                loadBlockedOrMutedUsers(mTab);
            }
        });
    }

    /**
     * Loads the block list for tab 0 and the mute list for any other value. On code "200" the
     * shown rows are replaced while tab is still the selected tab. The request runs on the io
     * scheduler and results arrive on the main
     * thread, so the list and adapter only change on the UI thread.
     */
    private void loadBlockedOrMutedUsers(int tab) {

        // Both lists are requested with Constants.HostId and Constants.HouseId, not with mRoomId.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("hostId", Constants.HostId);
        hashMap.put("liveRecordId", Constants.HouseId);
        if (tab == 0) {
            StarHttpMethod.INSTANCE.getApiInterface().blacklisttForApp(hashMap).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<BlockGagListResponse>() {
                @Override
                protected void successResult(BlockGagListResponse result) {
                    // A success replaces all rows at once; a stale tab or a non-200 code leaves
                    // the current rows in place.
                    if (result.getCode().equals("200") && tab == mTab) {
                        mBlockedOrMutedUsers.clear();
                        mBlockedOrMutedUsers.addAll(result.getRows());
                        mAdapter.notifyDataSetChanged();
                    }
                }
                @Override
                protected void failResult(String failMsg) {
                    // A failure shows the message as a toast and keeps whatever rows are already
                    // shown.
                    ToastUtils.showShort(failMsg);
                }
            });
        } else {
            StarHttpMethod.INSTANCE.getApiInterface().mutelistForApp(hashMap).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<BlockGagListResponse>() {
                @Override
                protected void successResult(BlockGagListResponse result) {
                    if (result.getCode().equals("200") && tab == mTab) {
                        mBlockedOrMutedUsers.clear();
                        mBlockedOrMutedUsers.addAll(result.getRows());
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                protected void failResult(String failMsg) {
                    ToastUtils.showShort(failMsg);
                }
            });
        }
    }

    /**
     * Ignores a null model, creates the presenter on first use, and passes the outcome to
     * mBarrageListener only when one is set.
     */
    public void sendBarrage(TUIBarrageModel model) {
        if (model == null) {
            return;
        }

        // Lazy creation means no presenter exists until something is actually sent.
        if (mPresenter == null) {
            initPresenter();
        }
        mPresenter.sendBarrage(model, new TUIBarrageCallBack.BarrageSendCallBack() {
            @Override
            public void onSuccess(int code, String message, TUIBarrageModel model) {
                if (mBarrageListener != null) {
                    mBarrageListener.onSuccess(code, message, model);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (mBarrageListener != null) {
                    mBarrageListener.onFailed(code, message);
                }
            }
        });

    }
    /**
     * Wraps the JSON string as the message and puts the current login's user id, nickname and
     * avatar URL into the new model's extInfo.
     */
    private TUIBarrageModel createBarrageModel(String message) {
        TUIBarrageModel barrageMessage = new TUIBarrageModel();
        barrageMessage.message = message;
        barrageMessage.extInfo.put("userId", TUILogin.getUserId());
        barrageMessage.extInfo.put("userName", TUILogin.getNickName());
        barrageMessage.extInfo.put("userAvatar", TUILogin.getFaceUrl());
        return barrageMessage;
    }

    /**
     * The presenter is bound to the room id given to the constructor, so barrages go to that room.
     */
    private void initPresenter() {
        mPresenter = new TUIBarragePresenter(mContext, mRoomId);
    }

}
