/*
 * Shows a bottom sheet of moderation actions for one viewer in a live room. On creation it asks
 * the server for the viewer's mute and blacklist state, and uses that state to set the two action
 * labels. Tapping blacklist or mute calls the matching server endpoint. On success it broadcasts a
 * JSON barrage through a TUIBarragePresenter bound to the room, then dismisses. The report button
 * is passed to the subclass via onAffirm. The labels set by the state request decide which type
 * code each later broadcast carries.
 */
package com.tencent.qcloud.tuikit.tuibarrage.dailog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.MangerWindowResponse;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.basic.base.UpdateFileResponse;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuibarrage.R;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.ITUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageListener;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageSendView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the report action by implementing onAffirm. Everything else is wired in the
 * constructor, so the dialog is ready to show once built.
 */
public abstract class PeopleManagerDialog extends BottomSheetDialog implements ITUIBarrageSendView {

    private static final String TAG = "PeopleManagerDialog";
    private ImageView iv_close;
    private String mRoomId;
    private String mHouseId;
    private String mUserID;
    private Context mContext;
    /**
     * Receives the presenter's send result in sendBarrage. It is only called when non-null, so a
     * dialog without a listener still sends.
     */
    private ITUIBarrageListener mBarrageListener;
    private ITUIBarragePresenter mPresenter;
    /**
     * Action labels. tv_lahei and tv_jinyan also act as state holders: their text is compared in
     * the click callbacks to choose the broadcast type.
     */
    private TextView tv_lahei, tv_jinyan, tv_jubao;

    public PeopleManagerDialog(Context context, String roomID, String houseID, String userID) {
        super(context, R.style.ShowLiveMoreDialogTheme);
        setContentView(R.layout.dialog_people_mangager);
        mRoomId = roomID;
        mHouseId = houseID;
        mUserID = userID;
        this.mContext = context;
        iv_close = findViewById(R.id.iv_close);
        tv_lahei = findViewById(R.id.tv_lahei);
        tv_jinyan = findViewById(R.id.tv_jinyan);
        tv_jubao = findViewById(R.id.tv_jubao);
        // Must run after mContext and mRoomId are assigned, because initPresenter reads both to
        // bind the presenter to this room.
        initPresenter();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Identifies the host and live record from the global Constants values, not from the
        // houseID argument, plus the viewer being managed.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("hostId", Constants.HostId);
        hashMap.put("liveRecordId", Constants.HouseId);
        hashMap.put("userId", mUserID);
        // Subscription happens on the io scheduler, and results are delivered on the main thread,
        // so the callbacks may touch views directly.
        StarHttpMethod.INSTANCE.getApiInterface().popupWindoow(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LiveBaseSmartSubscriber<MangerWindowResponse>() {
                    @Override
                    protected void successResult(MangerWindowResponse result) {
                        // Only a "200" code updates the labels. Any other code leaves the layout's
                        // default text in place, and failures only show a toast.
                        if (result.getCode().equals("200")) {
                            // A value of 0 means not muted, so the label offers the mute action.
                            // Any other value offers the undo action. The blacklist check below
                            // follows the same rule.
                            if (result.getData().getIsMuted() == 0) {
                                tv_jinyan.setText("禁言");
                            } else {
                                tv_jinyan.setText("取消禁言");
                            }
                            if (result.getData().getIsPulledBlack() == 0) {
                                tv_lahei.setText("拉黑");
                            } else {
                                tv_lahei.setText("解除拉黑");
                            }
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        ToastUtils.showShort(failMsg);
                    }
                });

        // Sends the same request whether the viewer is being blacklisted or restored. The server
        // call is identical, and only the broadcast type differs.
        tv_lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("hostId", Constants.HostId);
                hashMap.put("liveRecordId", Constants.HouseId);
                hashMap.put("blacklistUserId", mUserID);
                StarHttpMethod.INSTANCE.getApiInterface().addBlacklistIN(hashMap)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new LiveBaseSmartSubscriber<UpdateFileResponse>() {
                            @Override
                            protected void successResult(UpdateFileResponse result) {
                                if (result.getCode().equals("200")) {
                                    JSONObject JsonObject = new JSONObject();
                                    try {
                                        // Reads the label while the dialog is still showing, so it
                                        // reflects the state loaded at open time. For example, if
                                        // the state request returned isPulledBlack 0, the label is
                                        // "拉黑" and type 8 is sent; otherwise type 9 is sent.
                                        if (tv_lahei.getText().toString().equals("拉黑")) {
                                            JsonObject.put("type", 8);
                                        } else {
                                            JsonObject.put("type", 9);
                                        }
                                        // "list" carries only the managed viewer's id, as a plain
                                        // string.
                                        JsonObject.put("list", mUserID);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Broadcast and dismissal happen only after the server
                                    // confirms with "200". On any other code the dialog stays open
                                    // with no message.
                                    TUIBarrageModel barrageModel = createBarrageModel(JsonObject.toString());
                                    sendBarrage(barrageModel);
                                    dismiss();
                                }
                            }

                            @Override
                            protected void failResult(String failMsg) {
                                ToastUtils.showShort(failMsg);
                            }
                        });
            }
        });

        // Mute toggle. It mirrors the blacklist flow, but uses the closeGoodsToLive endpoint and
        // the muteUserId key.
        tv_jinyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("hostId", Constants.HostId);
                hashMap.put("liveRecordId", Constants.HouseId);
                hashMap.put("muteUserId", mUserID);
                StarHttpMethod.INSTANCE.getApiInterface().closeGoodsToLive(hashMap)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new LiveBaseSmartSubscriber<UpdateFileResponse>() {
                            @Override
                            protected void successResult(UpdateFileResponse result) {
                                if (result.getCode().equals("200")) {
                                    JSONObject JsonObject = new JSONObject();
                                    try {
                                        // If isMuted was 0 at open, the label is "禁言" and type 6
                                        // is broadcast; otherwise type 7.
                                        if (tv_jinyan.getText().toString().equals("禁言")) {
                                            JsonObject.put("type", 6);
                                        } else {
                                            JsonObject.put("type", 7);
                                        }
                                        JsonObject.put("list", mUserID);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    TUIBarrageModel barrageModel = createBarrageModel(JsonObject.toString());
                                    sendBarrage(barrageModel);
                                    dismiss();
                                }
                            }

                            @Override
                            protected void failResult(String failMsg) {
                                ToastUtils.showShort(failMsg);
                            }
                        });
            }
        });

        // Reporting makes no request here. The subclass decides what happens, for example opening
        // a report form.
        tv_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAffirm();
            }
        });

    }

    public abstract void onAffirm();


    /**
     * Does nothing for a null model. It forwards the presenter's success or failure to
     * mBarrageListener only when one is set.
     */
    @Override
    public void sendBarrage(TUIBarrageModel barrageModel) {
        if (barrageModel == null) {
            return;
        }
        // Recreates the presenter if it is missing, so sending works even if construction order
        // changes.
        if (mPresenter == null) {
            initPresenter();
        }
        mPresenter.sendBarrage(barrageModel, new TUIBarrageCallBack.BarrageSendCallBack() {
            @Override
            public void onSuccess(int code, String desc, TUIBarrageModel barrageModel) {
                if (mBarrageListener != null) {
                    mBarrageListener.onSuccess(code, desc, barrageModel);
                }
            }

            @Override
            public void onFailed(int code, String desc) {
                if (mBarrageListener != null) {
                    mBarrageListener.onFailed(code, desc);
                }
            }
        });
    }
    /**
     * Wraps the JSON text as the barrage message. It tags the barrage with the logged-in TUILogin
     * user's id, nickname and avatar, so receivers can show who acted.
     */
    private TUIBarrageModel createBarrageModel(String message) {
        TUIBarrageModel barrageModel = new TUIBarrageModel();
        barrageModel.message = message;
        barrageModel.extInfo.put("userId", TUILogin.getUserId());
        barrageModel.extInfo.put("userName", TUILogin.getNickName());
        barrageModel.extInfo.put("userAvatar", TUILogin.getFaceUrl());
        return barrageModel;
    }



    /**
     * Creates a fresh presenter each call, replacing any previous one, scoped to mRoomId.
     */
    private void initPresenter() {
        mPresenter = new TUIBarragePresenter(mContext, mRoomId);
    }

}
