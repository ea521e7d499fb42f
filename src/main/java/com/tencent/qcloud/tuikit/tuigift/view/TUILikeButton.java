/*
 * Inflates a like button and, on each tap, runs a chain of steps. First, if gift panel views are
 * registered for the group, they are notified. Next, a blocked user only sees a toast. Otherwise a
 * like request goes to the server, and on success the current user's profile is fetched. That
 * profile is packed into a JSON barrage message for the group. The barrage presenter is created
 * lazily on first send and kept for the life of the view, and send results are passed to an
 * optional listener.
 */
package com.tencent.qcloud.tuikit.tuigift.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.LikeUtils;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.NewUserInfoResponse;
import com.tencent.liteav.basic.base.OliveShopListResponse;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.ITUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageListener;
import com.tencent.qcloud.tuikit.tuigift.R;
import com.tencent.qcloud.tuikit.tuigift.core.TUIGiftExtension;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞按钮，基本逻辑是 当有点赞时，先通过service发消息，再发消息给房间组
 */
public class TUILikeButton extends FrameLayout {

    /**
     * Held so the layout and the click handler can refer to the creating context; the presenter
     * itself is built from getContext().
     */
    private Context              mContext;
    /**
     * Only the third constructor sets this, so with the other two it stays null and both the map
     * keys and the presenter use a null group id.
     */
    private String               mGroupId;
    private ITUIBarragePresenter mPresenter;
    private ITUIBarrageListener  mBarrageListener;
    /**
     * Overwritten by every successful profile fetch and read straight away to fill the outgoing
     * message.
     */
    private NewUserInfoResponse.UserBean mUserInfo;

    public TUILikeButton(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public TUILikeButton(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    public TUILikeButton(Context context, String groupId) {
        super(context);
        mContext = context;
        mGroupId = groupId;
        initView(context);
    }


   
    /**
     * Called from every constructor, so the layout is inflated and the click handler attached
     * before the view is ever shown.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tuigift_like_button, this);
        findViewById(R.id.iv_like).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registry entries are keyed by group id plus a suffix. When a plug view exists
                // for this group, it gets its listener and the matching panel view sends its own
                // like. This happens before, and regardless of, the block check and server request
                // below.
                if (TUIGiftExtension.map.get(mGroupId + "plug") != null) {
                    TUIGiftListPanelPlugView plugView =
                            (TUIGiftListPanelPlugView) TUIGiftExtension.map.get(mGroupId + "plug").get();
                    plugView.setListener();
                    TUIGiftListPanelView panelView =
                            (TUIGiftListPanelView) TUIGiftExtension.map.get(mGroupId + "panel").get();
                    panelView.sendLike();
                }
                // A block value of 1 stops here with a toast, so neither the server like nor the
                // barrage message is sent.
                if (Constants.block==1){
                    ToastUtils.showShort("由于用户设置，无法进行操作");
                }else{
                    HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                    stringObjectHashMap.put("liveRecordId", Constants.HouseId);
                    stringObjectHashMap.put("liveHostId", Constants.HostId);
                    // The network call runs on the io scheduler and its callbacks come back on the
                    // main thread, so the nested request and the view state below are touched from
                    // the UI thread.
                    StarHttpMethod.INSTANCE.getApiInterface().livelike(stringObjectHashMap).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new LiveBaseSmartSubscriber<OliveShopListResponse>() {
                                @Override
                                protected void successResult(OliveShopListResponse result) {

                                    // The follow-up broadcast depends on LikeUtils.isFastClick;
                                    // when it returns false the server like has already counted,
                                    // but no barrage message goes to the group.
                                    boolean intervalElapsed = LikeUtils.isFastClick();
                                    if (intervalElapsed==true){
                                        // Fetches the current profile so the message carries the
                                        // user's current id, avatar and nickname instead of cached
                                        // values.
                                        StarHttpMethod.INSTANCE.getApiInterface().getInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                                .subscribe(new LiveBaseSmartSubscriber<NewUserInfoResponse>() {
                                                    @Override
                                                    protected void successResult(NewUserInfoResponse result) {
                                                        // Only the code string "200" leads to a message; any
                                                        // other code ends the chain with nothing shown.
                                                        if (result.getCode().equals("200")){
                                                            mUserInfo = result.getUser();
                                                            try {
                                                                // The payload is a JSON string with a numeric type,
                                                                // display text, a check value and the sender's
                                                                // profile. If building it throws JSONException, the
                                                                // trace is printed and nothing is sent.
                                                                JSONObject likeMessage = new JSONObject();
                                                                likeMessage.put("type", 17);
                                                                likeMessage.put("text","点赞了主播");
                                                                likeMessage.put("check", 1000);
                                                                likeMessage.put("userID", mUserInfo.getUserId());
                                                                likeMessage.put("faceUrl", mUserInfo.getAvatar());
                                                                likeMessage.put("nickName", mUserInfo.getNickName());
                                                                // The JSON carries the server profile, while
                                                                // createBarrageModel adds the login session's
                                                                // identity in extInfo, so one message holds both.
                                                                TUIBarrageModel model = createBarrageModel(likeMessage.toString());
                                                                sendBarrage(model);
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
                                }
                                @Override
                                protected void failResult(String failMsg) {

                                }
                            });
                }
            }
        });
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    /**
     * A null model is ignored. Otherwise the presenter is created on first use and reused for
     * every later send.
     */
    public void sendBarrage(TUIBarrageModel model) {
        if (model == null) {
            return;
        }
        if (mPresenter == null) {
            initPresenter();
        }
        // The listener is read when the callback fires, not when the send starts, so with no
        // listener set the result is simply dropped.
        mPresenter.sendBarrage(model, new TUIBarrageCallBack.BarrageSendCallBack() {
            @Override
            public void onSuccess(int code, String msg, TUIBarrageModel model) {
                if(mBarrageListener != null) {
                    mBarrageListener.onSuccess(code, msg, model);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if(mBarrageListener != null) {
                    mBarrageListener.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * Puts the content string into the model's message and records the logged-in user's id,
     * nickname and avatar in extInfo.
     */
    private TUIBarrageModel createBarrageModel(String content) {
        TUIBarrageModel model = new TUIBarrageModel();
        model.message = content;
        model.extInfo.put("userId", TUILogin.getUserId());
        model.extInfo.put("userName", TUILogin.getNickName());
        model.extInfo.put("userAvatar", TUILogin.getFaceUrl());
        return model;
    }

    /**
     * Can be set or replaced at any time; sends already in flight report to whichever listener is
     * set when they finish.
     */
    public void setBarrageListener(ITUIBarrageListener barrageListener) {
        mBarrageListener = barrageListener;
    }

    /**
     * The presenter is bound to the group id held at creation, and it is only built once per
     * button.
     */
    private void initPresenter() {
        mPresenter = new TUIBarragePresenter(getContext(), mGroupId);
    }

}
