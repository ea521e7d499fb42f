/*
 * Composes a directed message to one viewer, shown as "@" plus Constants.desPeople. Sending first
 * fetches the current user's profile from the server. It then builds a type-4 JSON payload with
 * the sender's profile, the text and the target, and broadcasts it as a barrage through a
 * room-bound TUIBarragePresenter. Finally it dismisses and reports the composed text to the
 * subclass via onAffirm. Empty input is rejected before any request is made.
 */
package com.tencent.qcloud.tuikit.tuibarrage.dailog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.NewUserInfoResponse;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuibarrage.R;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.ITUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SendMessageDialog extends BottomSheetDialog {

    private static final String TAG = "PeopleManagerDialog";
    /**
     * Shared across sends. Each send overwrites the same keys, so the payload always holds the
     * latest values.
     */
    JSONObject jsonObject = new JSONObject();
    private String mRoomId;
    private String mHouseId;
    private String mUserID;
    private Context mContext;
    private ITUIBarrageListener mBarrageListener;
    private ITUIBarragePresenter mPresenter;
    private EditText et_input_message;
    private TextView tv_user_name;
    private Button btn_send;

    public SendMessageDialog(Context context, String roomID, String houseID, String userID) {
        super(context, R.style.ShowLiveMoreDialogTheme);
        setContentView(R.layout.tuibarrage_dialog_send2);
        mRoomId = roomID;
        mHouseId = houseID;
        mUserID = userID;
        this.mContext = context;
        et_input_message = findViewById(R.id.et_input_message);
        tv_user_name = findViewById(R.id.tv_user_name);
        btn_send = findViewById(R.id.btn_send);
        initPresenter();
        // Reads the global Constants.desPeople, not an argument. The target name must be set
        // before this dialog is built.
        tv_user_name.setText("@" + Constants.desPeople);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a truly empty string is rejected. Whitespace-only text passes, because it
                // is not trimmed.
                if (TextUtils.isEmpty(et_input_message.getText().toString())) {
                    ToastUtils.showShort("发送的内容为空");
                    return;
                }
                // The profile is fetched on every tap, so the payload uses the server's current
                // id, avatar and nickname, not cached values.
                StarHttpMethod.INSTANCE.getApiInterface().getInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new LiveBaseSmartSubscriber<NewUserInfoResponse>() {
                            @Override
                            protected void successResult(NewUserInfoResponse result) {
                                // Only a "200" response sends. On any other code, or on failure,
                                // the dialog stays open with the text intact and no feedback.
                                if (result.getCode().equals("200")) {
                                    try {
                                        // Sender fields come from the fetched profile, and the
                                        // target fields from mUserID and Constants.desPeople.
                                        // Receivers get both ends in one message.
                                        jsonObject.put("type", 4);
                                        jsonObject.put("text", et_input_message.getText().toString());
                                        jsonObject.put("userID", result.getUser().getUserId());
                                        jsonObject.put("faceUrl", result.getUser().getAvatar());
                                        jsonObject.put("nickName", result.getUser().getNickName());
                                        jsonObject.put("otherPeopleID", mUserID);
                                        jsonObject.put("otherPeople", Constants.desPeople);
                                        // The input is read again after the request returns, so
                                        // any edits made while it was in flight are what get sent.
                                        TUIBarrageModel barrageModel = createBarrageModel(jsonObject.toString());
                                        sendBarrage(barrageModel);
                                        dismiss();
                                        // Runs after dismiss, with the display form, for example
                                        // "@Alice hello", plus the sender's server id and
                                        // nickname, so the caller can echo the message locally.
                                        onAffirm("@" + Constants.desPeople + " " + et_input_message.getText().toString(), result.getUser().getUserId(), result.getUser().getNickName());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            protected void failResult(String failMsg) {

                            }
                        });
            }
        });

    }

    public abstract void onAffirm(String strr, String userID, String nickName);


    /**
     * Ignores a null model and lazily rebuilds the presenter. Send results reach mBarrageListener
     * only when it is non-null.
     */
    public void sendBarrage(TUIBarrageModel barrageModel) {
        if (barrageModel == null) {
            return;
        }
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
     * Attaches the logged-in TUILogin identity to extInfo, alongside the JSON message built from
     * the fetched profile.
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
     * Binds a new presenter to mRoomId. It is called from the constructor after mContext and
     * mRoomId are set.
     */
    private void initPresenter() {
        mPresenter = new TUIBarragePresenter(mContext, mRoomId);
    }

}
