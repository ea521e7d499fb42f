/*
 * Shows a live room's scrolling barrage list and reacts to JSON control messages that arrive
 * through the same barrage channel. The two-argument constructor inflates the layout and wires a
 * list adapter whose item clicks open moderation dialogs. It then creates a presenter and hands it
 * this view, which implements receiveBarrage and uses the presenter in sendBarrage. receiveBarrage
 * parses each message with Gson and branches on its numeric type: chat types are appended to the
 * list, others show or hide overlay panels, fetch product or script data through RxJava calls on
 * StarHttpMethod's API, or set flags in the static Constants shared across the app. Auto-replies
 * and timed scripted lines are built as JSON and sent out through sendBarrage, and one Timer field
 * drives the scripted lines until it is cancelled on detach or when interaction ends.
 */
package com.tencent.qcloud.tuikit.tuibarrage.view;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.base.AccountPricesResponse;
import com.tencent.liteav.basic.base.BaseResponseModel;
import com.tencent.liteav.basic.base.HuaShuResponseList;
import com.tencent.liteav.basic.base.JubaoResponse;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.MessageNotifyResponse;
import com.tencent.liteav.basic.base.NewUserInfoResponse;
import com.tencent.liteav.basic.base.OliveShopListResponse;
import com.tencent.liteav.basic.base.PostRoomDesResponse;
import com.tencent.liteav.basic.base.ShopDetailResponse;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.basic.base.UserInfoResponse;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.SPUtils;
import com.tencent.qcloud.tuikit.tuibarrage.R;
import com.tencent.qcloud.tuikit.tuibarrage.dailog.NotifyMessageDialog;
import com.tencent.qcloud.tuikit.tuibarrage.dailog.OneShanGouDialog;
import com.tencent.qcloud.tuikit.tuibarrage.dailog.PeopleManagerDialog;
import com.tencent.qcloud.tuikit.tuibarrage.dailog.PersonJubaoNoticDialog;
import com.tencent.qcloud.tuikit.tuibarrage.dailog.SendMessageDialog;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageConstants;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.ITUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.view.adapter.TUIBarrageMsgEntity;
import com.tencent.qcloud.tuikit.tuibarrage.view.adapter.TUIBarrageMsgListAdapter;
import com.tencent.qcloud.tuikit.tuipusher.view.custom.CountDownView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ITUIBarrageDisplayView, so the presenter can push incoming barrages into
 * receiveBarrage; as a FrameLayout it can also host extra children such as the countdown view
 * added at runtime.
 */
public class TUIBarrageDisplayView extends FrameLayout implements ITUIBarrageDisplayView {

    private static final String TAG = "TUIBarrageDisplayView";
    JSONObject jsonObject = new JSONObject();

    /**
     * Receives the outcome of every send made through sendBarrage; it may stay null, and each
     * callback checks for that before forwarding.
     */
    private ITUIBarrageListener  mBarrageListener;
    private RecyclerView         mRecyclerMsg;
    /**
     * Container of the product popup; type 1 and matching type 2 messages show it, and type 3
     * messages, a failed detail fetch or the ten-second timer after a fetch hide it.
     */
    private RelativeLayout       shop_goods_position;

    private CircleImageView      iv_item_avatar;
    private TextView             tv_item_name;
    private TextView             tv_item_des;
    private RoundedImageView     topBanner;
    private TextView             item_goods_position;
    private TextView             tv_year_work;
    private TextView             tv_year_ok;
    private TextView             tv_item_title;
    private TextView             item_goods_type;

    /**
     * Panel for the scheduled-broadcast countdown; type 12 messages show it and a successful
     * reservation hides it.
     */
    private LinearLayout         transition_layout_time;
    private TextView             tv_olive_time;
    private TextView             tv_onclick_time;

    /**
     * Panel announcing a user in the room; type 11 messages show it and a tap, the clear icon or a
     * five-second timer hides it.
     */
    private LinearLayout         transition_layout_save;
    private ImageView            iv_clear;
    private TUIBarrageSendView   mBarrageSendView;

    /**
     * The adapter renders mMsgList directly, so every change to the list must be followed by a
     * notify call on this adapter.
     */
    private TUIBarrageMsgListAdapter mAdapter;
    /**
     * Backing list shared with the adapter; this class only ever appends to it, so a position
     * reported by an item click stays valid for the life of the view.
     */
    private ArrayList<TUIBarrageMsgEntity> mMsgList;
    private ITUIBarragePresenter mPresenter;
    private Context              mContext;
    private String               mGroupId;
    /**
     * Image views handed back by the flash-sale dialog's confirm callback; they are stored here
     * and not read elsewhere in this class.
     */
    private ImageView            mmImageView;
    private ImageView            mmImageView1;
    //创建倒计时的控件
    private CountDownView     mCountDownView;

    /**
     * Does no setup on its own: the layout, mContext and mPresenter are only filled by the
     * two-argument constructor.
     */
    public TUIBarrageDisplayView(Context context) {
        super(context);
    }

    /**
     * initView must run before initPresenter so the list, adapter and panels exist before the
     * presenter is given this view.
     */
    public TUIBarrageDisplayView(Context context, String groupId) {
        this(context);
        // mContext is kept for resource, Glide and startActivity calls made later from network
        // callbacks.
        mContext = context;
        mGroupId = groupId;
        initView(context);
        initPresenter();
    }

    public void setBarrageListener(ITUIBarrageListener barrageListener) {
        mBarrageListener = barrageListener;
    }

    /**
     * The presenter is bound to the group id passed to the constructor; initDisplayView registers
     * this view with it.
     */
    private void initPresenter() {
        mPresenter = new TUIBarragePresenter(mContext, mGroupId);
        mPresenter.initDisplayView(this);
    }

    /**
     * Inflates the layout into this FrameLayout, then looks up every panel and text view by id so
     * receiveBarrage and the init methods can fill them later.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tuibarrage_view_display, this);
        mRecyclerMsg = (RecyclerView) findViewById(R.id.rv_msg);

        shop_goods_position   = (RelativeLayout) findViewById(R.id.shop_goods_position);
        topBanner             =  findViewById(R.id.topBanner);
        item_goods_position   =  findViewById(R.id.item_goods_position);
        tv_year_work          = (TextView) findViewById(R.id.tv_year_work);
        tv_year_ok          = (TextView) findViewById(R.id.tv_year_ok);
        item_goods_type      =   findViewById(R.id.item_goods_type);

        transition_layout_save   = (LinearLayout) findViewById(R.id.transition_layout_save);
        iv_clear                 =  findViewById(R.id.iv_clear);
        iv_item_avatar           = (CircleImageView) findViewById(R.id.iv_item_avatar);
        tv_item_name             = (TextView) findViewById(R.id.tv_item_name);
        tv_item_des              = (TextView) findViewById(R.id.tv_item_des);
        tv_item_title            =  findViewById(R.id.tv_item_title);

        transition_layout_time   = (LinearLayout) findViewById(R.id.transition_layout_time);
        tv_olive_time            = (TextView) findViewById(R.id.tv_olive_time);
        tv_onclick_time          = (TextView) findViewById(R.id.tv_onclick_time);

        // The list is created before the adapter because the adapter keeps this same list instance
        // and renders whatever is appended to it.
        mMsgList = new ArrayList<>();
        // The click callback reads the clicked entry's userId from mMsgList by position and passes
        // it to each dialog it opens.
        mAdapter = new TUIBarrageMsgListAdapter(context, mMsgList, new TUIBarrageMsgListAdapter.OnItemClickListener() {
            @Override
            public void onAgreeClick(int position) {
                Log.e("============",mMsgList.get(position).userId);
                Log.e("============",mMsgList.get(position).content);
                // Only when Constants.onclickType is 1 does a click open the action dialog; for
                // any other value item clicks do nothing.
                if (Constants.onclickType == 1) {
                    //直播间商家 操作点击弹窗
                    new NotifyMessageDialog(getContext(), mGroupId,mMsgList.get(position).userId) {
                        // The dialog reports a choice string: "1" opens a message composer aimed
                        // at the user, "2" starts a countdown before a flash-sale dialog, and any
                        // other value opens the kick or mute dialog.
                        @Override
                        public void onAffirm(String mtype, UserInfoResponse mResult) {
                            if (mtype.equals("1")) {
                                //@
                                Constants.desPeople = mResult.getData().getNickName();
                                // Constants.desPeople is set from the fetched profile before this
                                // composer is built, so the nickname is already in place when the
                                // dialog opens.
                                new SendMessageDialog(getContext(), mGroupId, Constants.HouseId,mMsgList.get(position).userId) {

                                    @Override
                                    public void onAffirm(String txt, String userId, String userName) {
                                        // The confirmed text is added to the local list right away
                                        // with an empty avatar URL; whether it is also transmitted
                                        // depends on the dialog itself.
                                        TUIBarrageMsgEntity msgEntity = new TUIBarrageMsgEntity();
                                        msgEntity.userName = userName;
                                        msgEntity.userId = userId;
                                        msgEntity.linkUrl = "";
                                        msgEntity.content = txt;
                                        // Picks a random name colour; with, say, six entries in
                                        // MESSAGE_USERNAME_COLOR, nextInt(6) yields an index from
                                        // 0 to 5.
                                        int colorIndex = new Random().nextInt(TUIBarrageConstants.MESSAGE_USERNAME_COLOR.length);
                                        msgEntity.color = mContext.getResources().getColor(TUIBarrageConstants.MESSAGE_USERNAME_COLOR[colorIndex]);
                                        mMsgList.add(msgEntity);
                                        mAdapter.notifyDataSetChanged();
                                        // getItemCount is one past the last index, so this scrolls
                                        // the list to its newest entry.
                                        mRecyclerMsg.smoothScrollToPosition(mAdapter.getItemCount());
                                    }
                                }.show();
                            } else if (mtype.equals("2")) {
                                //一闪购
                                //初始化倒计时布局
                                mCountDownView = new CountDownView(getContext());
                                //添加mCountDownView控件到父布局当中
                                addView(mCountDownView);
                                // A new CountDownView is created and added to this FrameLayout
                                // each time this option is chosen, and it is made visible before
                                // start is called.
                                mCountDownView.setVisibility(VISIBLE);
                                //开始倒计时
                                mCountDownView.start();
                                //设置回调监听，处理具体业务逻辑
                                mCountDownView.setListener(new CountDownView.OnTimeEndListener() {
                                    // When the countdown ends the flash-sale dialog opens for the
                                    // clicked user, and the countdown view is hidden but stays
                                    // attached.
                                    @Override
                                    public void onTimeEnd() {
                                        //倒计时完成回调，弹出一闪购弹窗并隐藏CountDownView控件
                                        new OneShanGouDialog(getContext(), mGroupId,Constants.HouseId,mMsgList.get(position).userId) {
                                            @Override
                                            public void onAffirm(ImageView mImageView,ImageView mImageView1) {
                                                // The two image views supplied by the dialog are
                                                // kept in fields.
                                                mmImageView = mImageView;
                                                mmImageView1 = mImageView1;
                                            }
                                        }.show();

                                        // Runs after show(), so the countdown disappears once the
                                        // dialog is on screen.
                                        mCountDownView.setVisibility(GONE);
                                    }
                                });
                            } else {
                                //踢人禁言
                                new PeopleManagerDialog(getContext(), mGroupId,Constants.HouseId,mMsgList.get(position).userId) {
                                    // Confirming in the kick or mute dialog starts a report flow:
                                    // it first loads the report-type dictionary, then shows the
                                    // report dialog.
                                    @Override
                                    public void onAffirm() {
                                        //举报类型
                                        StarHttpMethod.INSTANCE.getApiInterface().dictType("live_report_type").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<JubaoResponse>() {
                                            @Override
                                            protected void successResult(JubaoResponse result) {
                                                // Only a "200" code opens the report dialog; any
                                                // other code is dropped without feedback.
                                                if (result.getCode().equals("200")) {
                                                    new PersonJubaoNoticDialog(getContext(), result.getData(), "123") {
                                                        @Override
                                                        public void onCancle(String index,String des) {
                                                            // Builds the report body from the reason index and
                                                            // text the user picked, the clicked user's id,
                                                            // relateType 1 and the current live record id; the
                                                            // same dictType is sent back so the server can
                                                            // resolve the index.
                                                            HashMap<String, Object> map = new HashMap<>();
                                                            map.put("reportType", index);
                                                            map.put("reportReason",des);
                                                            map.put("dictType","live_report_type");
                                                            map.put("userId", mMsgList.get(position).userId);
                                                            map.put("relateType",1);
                                                            map.put("liveRecordId", Constants.HouseId);
                                                            StarHttpMethod.INSTANCE.getApiInterface().report(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe( new LiveBaseSmartSubscriber<BaseResponseModel>() {
                                                                        @Override
                                                                        protected void successResult(BaseResponseModel result) {
                                                                            // A success toast appears only for code "200";
                                                                            // failResult shows the server's message instead.
                                                                            if (result.getCode().equals("200")) {
                                                                                ToastUtils.showShort("举报成功");
                                                                            }
                                                                        }

                                                                        @Override
                                                                        protected void failResult(String failMsg) {
                                                                            ToastUtils.showShort(failMsg);
                                                                        }
                                                                    });
                                                        }

                                                        @Override
                                                        public void onAffirm(RecyclerView mRecyclerView) {

                                                        }

                                                        @Override
                                                        public void onClick(View view) {

                                                        }

                                                    }.show();

                                                }
                                            }

                                            @Override
                                            protected void failResult(String failMsg) {
                                                ToastUtils.showShort(failMsg);
                                            }
                                        });

                                    }

                                }.show();
                            }

                        }
                    }.show();
                }
            }
        });
        // A vertical LinearLayoutManager lists messages top to bottom in the order they were
        // appended.
        mRecyclerMsg.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerMsg.setAdapter(mAdapter);

    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is released before the timer is stopped and before super runs; the null
        // check covers a view built with the one-argument constructor.
        if (mPresenter != null) {
            mPresenter.destroyPresenter();
        }
        // Cancels the scripted-message timer so its background thread stops when the view leaves
        // the window.
        stopTimer();
        super.onDetachedFromWindow();
    }

    /**
     * Validates the model, parses its message string as JSON, then handles exactly one branch
     * chosen by the parsed type; types not listed fall through with no effect.
     */
    @Override
    public void receiveBarrage(TUIBarrageModel model) {
        // A null model is logged and dropped.
        if (model == null) {
            Log.d(TAG, "receiveBarrage model is empty");
            return;
        }

        String message = model.message;
        Log.d(TAG, "receiveBarrage message = " + message);
        // An empty message is dropped before parsing, so Gson never sees an empty string.
        if (message.length() == 0) {
            Log.d(TAG, "receiveBarrage message is empty");
            return;
        }
        // The entity and its random colour are prepared for every message, but only the chat
        // branch fills and appends it.
        TUIBarrageMsgEntity msgEntity = new TUIBarrageMsgEntity();
        int colorIndex = new Random().nextInt(TUIBarrageConstants.MESSAGE_USERNAME_COLOR.length);
        msgEntity.color = mContext.getResources().getColor(TUIBarrageConstants.MESSAGE_USERNAME_COLOR[colorIndex]);
        Log.e("============",message);
        // Gson maps the JSON fields onto MessageNotifyResponse; every branch below reads its
        // values from this object.
        MessageNotifyResponse mMessageNotify= GsonUtils.fromJson(message, MessageNotifyResponse.class);
        // Type 20 only reloads the script data into Constants.huashuResponse, because initHuaShu
        // schedules the timer only for type 18.
        if (mMessageNotify.getType() == 20) {
            //花束自动回复开始
            if (Constants.onclickType == 1) {
                initHuaShu(mMessageNotify.getType());
            }
        } else if (mMessageNotify.getType() == 21) {
            //花束自动回复结束
            if (Constants.onclickType == 1) {
                // Turns off auto-reply on the shared script object, which the chat branch checks
                // before matching keywords.
                Constants.huashuResponse.setIsAutoEnable(0);
            }
        } else if (mMessageNotify.getType() == 18) {
            //互动开始
            if (Constants.onclickType == 1) {
                // timerType is reset to 0 before the fetch so initHuaShu takes its scheduling path
                // and the timer task keeps running.
                Constants.timerType = 0;
                initHuaShu(mMessageNotify.getType());
            }
        } else if (mMessageNotify.getType() == 19) {
            //互动结束
            if (Constants.onclickType == 1) {
                // Setting timerType to 1 also makes a task already inside its loop return at its
                // next check, since stopTimer cannot interrupt a running pass.
                Constants.timerType = 1;
                stopTimer();
            }

        } else if (mMessageNotify.getType() == 1) {
            //商品消息弹窗
            shop_goods_position.setVisibility(VISIBLE);
            // The popup and its tag become visible for any goodType; details are fetched and the
            // tag text set only when goodType is 2.
            item_goods_type.setVisibility(VISIBLE);
            if (mMessageNotify.getGoodType() == 2) {
                //抢购
                initShopDetail(mMessageNotify);
                // Set right after the fetch is started, without waiting for its result.
                item_goods_type.setText("闪购");
            }
        } else if (mMessageNotify.getType() == 11) {
            //玉籽消息弹窗
            transition_layout_save.setVisibility(VISIBLE);
            // Fills the announcement panel, which the previous statement already made visible.
            initRoomLive(mMessageNotify);
        } else if (mMessageNotify.getType() == 12) {
            //预约直播开始倒计时弹窗

            transition_layout_time.setVisibility(VISIBLE);
            // Fills the countdown text and wires the reserve button for this message.
            initTimeLive(mMessageNotify);
        } else if (mMessageNotify.getType() == 3) {
            //商品消息关闭
            shop_goods_position.setVisibility(GONE);
        }
        else if (mMessageNotify.getType() == 2) {
            //指定用户的商品消息弹窗
           StarHttpMethod.INSTANCE.getApiInterface().getInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<NewUserInfoResponse>() {
                        // Targets one viewer: each client fetches its own profile and shows the
                        // product popup only if its user id equals the message's list field; for
                        // example, with a list of "88", only user 88 sees it.
                        @Override
                        protected void successResult(NewUserInfoResponse result) {
                            if (result.getCode().equals("200")) {
                                if (result.getUser().getUserId().equals(mMessageNotify.getList())) {
                                    shop_goods_position.setVisibility(VISIBLE);
                                    item_goods_type.setVisibility(VISIBLE);
                                    if (mMessageNotify.getGoodType() == 2) {
                                        //抢购
                                        initShopDetail(mMessageNotify);
                                        item_goods_type.setText("闪购");
                                    }
                                }
                            }
                        }

                        @Override
                        protected void failResult(String failMsg) {

                        }
                    });

        }
        else if (mMessageNotify.getType() == 4 || mMessageNotify.getType() == 13 || mMessageNotify.getType() == 16 || mMessageNotify.getType() == 17 || mMessageNotify.getType() == 22) {
                //弹幕消息
                msgEntity.userName = mMessageNotify.getNickName();
                // Chat types share this branch: the sender's name, id, avatar URL, text, mentioned
                // user and type are copied into the row entity.
                msgEntity.userId = mMessageNotify.getUserID();
                msgEntity.linkUrl = mMessageNotify.getFaceUrl();
                msgEntity.content = mMessageNotify.getText();
                msgEntity.otherPeople = mMessageNotify.getOtherPeople();
                msgEntity.otherPeopleID = mMessageNotify.getOtherPeopleID();
                msgEntity.type = mMessageNotify.getType();
                // On the host's client, a message tagged check 1000 is sent again with check 1001,
                // keeping the original sender's id, avatar and name; the original is still
                // appended below.
                if (mMessageNotify.getCheck() == 1000 && Constants.onclickType == 1) {
                    //自动回复 加入
                    Log.e("=========禁言1000","----------89");
                    // A local JSONObject is built per send, so concurrent sends never share one
                    // object.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", mMessageNotify.getType());
                        jsonObject.put("text", mMessageNotify.getText());
                        jsonObject.put("check", 1001);
                        jsonObject.put("userID", mMessageNotify.getUserID());
                        jsonObject.put("faceUrl", mMessageNotify.getFaceUrl());
                        jsonObject.put("nickName", mMessageNotify.getNickName());
                        // createBarrageModel wraps the JSON string and adds the logged-in user's
                        // details as extra info.
                        sendBarrage(createBarrageModel(jsonObject.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A check 1001 message asks every client to fetch its own profile; only the one
                // whose id equals the list field appends an extra row showing its own user name
                // and the message text.
                if (mMessageNotify.getCheck() == 1001 ) {
                    //指定用户额外展示一条消息
                    Log.e("=========禁言1001","----------");

                    // Runs in addition to the normal append below, so the targeted user sees the
                    // text twice: once as sent and once under their own name.
                    StarHttpMethod.INSTANCE.getApiInterface().getInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<NewUserInfoResponse>() {
                        @Override
                        protected void successResult(NewUserInfoResponse result) {
                            if (result.getCode().equals("200")) {
                                if (result.getUser().getUserId().equals(mMessageNotify.getList())) {
                                    Log.e("=========禁言10002","----------");
                                    TUIBarrageMsgEntity entity = new TUIBarrageMsgEntity();
                                    entity.userName = result.getUser().getUserName();
                                    entity.userId = result.getUser().getUserId();
                                    entity.linkUrl = "";
                                    entity.content = mMessageNotify.getText();
                                    entity.type = mMessageNotify.getType();
                                    int colorIndex = new Random().nextInt(TUIBarrageConstants.MESSAGE_USERNAME_COLOR.length);
                                    entity.color = mContext.getResources().getColor(TUIBarrageConstants.MESSAGE_USERNAME_COLOR[colorIndex]);
                                    mMsgList.add(entity);
                                    mAdapter.notifyDataSetChanged();
                                    mRecyclerMsg.smoothScrollToPosition(mAdapter.getItemCount());
                                }
                            }
                        }

                        @Override
                        protected void failResult(String failMsg) {
                            ToastUtils.showShort(failMsg);
                        }
                    });
                }

                // The parsed message is always appended, whatever its check value.
                mMsgList.add(msgEntity);
                mAdapter.notifyDataSetChanged();
                mRecyclerMsg.smoothScrollToPosition(mAdapter.getItemCount());
                // Keyword auto-replies run only while the script data has auto-reply enabled;
                // types 20 and 21 switch this.
                if (Constants.huashuResponse.getIsAutoEnable() == 1) {
                    /**
                     * 开启
                     * */
                    System.out.println(Constants.HostId+": =====cc=--=-="+mMessageNotify.getUserID());
                    // Only plain type 4 chat qualifies, and messages whose userID equals
                    // Constants.HostId are skipped.
                    if (mMessageNotify.getType() == 4 && !Constants.HostId.equals(mMessageNotify.getUserID())) {
                        //互动自动消息 1 完全匹配，其他为包含匹配
                        Set<Map.Entry<String, String>> set = Constants.huashuResponse.getAutoResponseMap().entrySet();
                        // Every entry is tested, so one message can trigger several replies; with
                        // contains-matching and keys "price" and "size", the text "price and
                        // size?" sends two.
                        for (Map.Entry<String, String> entry : set) {
                            // matchType 1 requires the whole text to equal the key; any other
                            // value accepts the key anywhere inside the text.
                            if (Constants.huashuResponse.getMatchType() == 1) {
                                if (mMessageNotify.getText().equals(entry.getKey())) {
                                    System.out.println(mMessageNotify.getText() +": =====cc=000==0-0111"+entry.getKey());
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("type", mMessageNotify.getType());
                                        jsonObject.put("text", entry.getValue());
                                        // Replies are sent under the host profile held in
                                        // Constants.mNewZhuboUserInfo and marked check 1000, the
                                        // marker the branch above reacts to.
                                        jsonObject.put("check", 1000);
                                        jsonObject.put("userID", Constants.mNewZhuboUserInfo.getUserId());
                                        jsonObject.put("faceUrl", Constants.mNewZhuboUserInfo.getAvatar());
                                        jsonObject.put("nickName", Constants.mNewZhuboUserInfo.getNickName());
                                        sendBarrage(createBarrageModel(jsonObject.toString()));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (mMessageNotify.getText().contains(entry.getKey())) {
                                    System.out.println(mMessageNotify.getText() +": =====cc=000===0099=="+entry.getKey());
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("type", mMessageNotify.getType());
                                        jsonObject.put("text", entry.getValue());
                                        jsonObject.put("check", 1000);
                                        jsonObject.put("userID", Constants.mNewZhuboUserInfo.getUserId());
                                        jsonObject.put("faceUrl", Constants.mNewZhuboUserInfo.getAvatar());
                                        jsonObject.put("nickName", Constants.mNewZhuboUserInfo.getNickName());
                                        sendBarrage(createBarrageModel(jsonObject.toString()));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                    }
                }

         } else if (mMessageNotify.getType() == 6 || mMessageNotify.getType() == 7) {
            //禁言
            StarHttpMethod.INSTANCE.getApiInterface().getInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<NewUserInfoResponse>() {
                // Types 6 and 7 reach everyone, but only the client whose own user id equals the
                // list field changes its flag.
                @Override
                protected void successResult(NewUserInfoResponse result) {
                    if (result.getCode().equals("200")) {
                        if (result.getUser().getUserId().equals(mMessageNotify.getList())) {
                            Log.e("=========禁言",result.getUser().getUserId());
                            Log.e("=========禁言",mMessageNotify.getList());
                            // Type 6 sets Constants.banned to 1 and type 7 clears it to 0.
                            if (mMessageNotify.getType() == 6) {
                                Constants.banned = 1;
                            } else {
                                Constants.banned = 0;
                            }
                        }
                    }
                }

                @Override
                protected void failResult(String failMsg) {
                    ToastUtils.showShort(failMsg);
                }
            });
        }
        else if (mMessageNotify.getType() == 8 || mMessageNotify.getType() == 9) {
            //拉黑
            StarHttpMethod.INSTANCE.getApiInterface().getInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<NewUserInfoResponse>() {
                // Types 8 and 9 follow the same targeting as the mute branch and set
                // Constants.block to 1 or 0.
                @Override
                protected void successResult(NewUserInfoResponse result) {
                    if (result.getCode().equals("200")) {
                        if (result.getUser().getUserId().equals(mMessageNotify.getList())) {
                            Log.e("=========拉黑",result.getUser().getUserId());
                            Log.e("=========拉黑",mMessageNotify.getList());
                            if (mMessageNotify.getType() == 8) {
                                Constants.block = 1;
                            } else {
                                Constants.block = 0;
                            }

                        }
                    }
                }

                @Override
                protected void failResult(String failMsg) {

                }
            });
        } else if (mMessageNotify.getType() == 14 || mMessageNotify.getType() == 15) {
            //隐藏弹幕
            if (mMessageNotify.getType() == 14) {
                // Type 14 sets Constants.isVisible to 1 and type 15 sets it to 0, for all clients.
                Constants.isVisible = 1;
            } else {
                Constants.isVisible = 0;
            }
            // Rebinds every row so the adapter can apply the new visibility flag to existing
            // messages.
            mAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Loads the room's script data for Constants.HouseId and stores it globally; only for type 18
     * does it go on to schedule scripted messages.
     */
    private void initHuaShu(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("liveRecordId", Constants.HouseId);
        StarHttpMethod.INSTANCE.getApiInterface().listByApp(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<HuaShuResponseList>() {
            @Override
            protected void successResult(HuaShuResponseList result) {
                if (result.getCode().equals("200")) {
                    Log.e("=====cc=","--00");
                    // Replaces the shared object on every successful fetch, so later toggles such
                    // as type 21 act on the newest data.
                    Constants.huashuResponse = result.getData();
                    // Scheduling also requires the script to be enabled and its trick list to be
                    // non-null.
                    if (type == 18) {
                        //互动消息 IsEnable==1 //1开启 0关闭
                        if (result.getData().getIsEnable() == 1 && result.getData().getTrickList() != null) {

                            // A cancelled Timer cannot accept new tasks, so a new one is created
                            // when stopTimer has set the field to null.
                            if (timer == null) {
                                timer = new Timer();
                            }
                            // If interaction already ended while the request was in flight, the
                            // timer is stopped instead of scheduled.
                            if (Constants.timerType == 1) {
                                stopTimer();
                                Log.e("=====cc=","--22");
                            } else {
                                Log.e("=====cc=","--33");
                                // First run after 1000 ms, then every intervalTime seconds; a
                                // period of zero would make Timer.schedule throw
                                // IllegalArgumentException. Timer runs tasks on one thread, so a
                                // pass longer than the period delays the next pass rather than
                                // overlapping it.
                                timer.schedule(new TimerTask() {

                                    @Override
                                    public void run() {
                                        //如果主播停止互动了。。。取消定时器
                                        if (Constants.timerType == 1) {
                                            // stopTimer cancels future runs, but this run
                                            // continues into the loop, where the check after each
                                            // sleep ends it.
                                            stopTimer();
                                            Log.e("=====cc=","--44");

                                        }
                                        // One pass walks the whole trick list; with three lines
                                        // and intervalTime 5, a pass takes about 15 seconds.
                                        for (int i = 0; i < Constants.huashuResponse.getTrickList().size(); i++) {
                                            Log.e("=====cc=",Constants.huashuResponse.getTrickList().get(i));
                                            try {
                                                // Sleeps intervalTime seconds before each line, so
                                                // for 3 the wait is 3000 ms.
                                                Thread.sleep(Constants.huashuResponse.getIntervalTime() * 1000);
                                                // Checked after every sleep, so an ended interaction
                                                // or a nulled timer stops the pass before the next
                                                // line is sent.
                                                if (Constants.timerType == 1 || timer == null) {
                                                    return;
                                                }
                                                //互动消息
                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    // Scripted lines go out as type 4 chat with check
                                                    // 1000 and an empty user id and avatar.
                                                    jsonObject.put("type", 4);
                                                    jsonObject.put("text", Constants.huashuResponse.getTrickList().get(i));
                                                    jsonObject.put("check", 1000);
                                                    jsonObject.put("userID", "");
                                                    jsonObject.put("faceUrl", "");
                                                    Random random = new Random();
                                                    // Picks a random display name from the configured
                                                    // list; with four names, nextInt(4) gives an index
                                                    // from 0 to 3.
                                                    jsonObject.put("nickName", Constants.huashuResponse.getLiveAutoResponseNames().get(random.nextInt(Constants.huashuResponse.getLiveAutoResponseNames().size())));
                                                    TUIBarrageModel mTUIBarrageModel = createBarrageModel(jsonObject.toString());
                                                    // Sent from the Timer's background thread, not the
                                                    // UI thread.
                                                    sendBarrage(mTUIBarrageModel);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }, 1000, Constants.huashuResponse.getIntervalTime() * 1000);
                            }
                        }
                    }
                }
            }

            @Override
            protected void failResult(String failMsg) {
                ToastUtils.showShort(failMsg);
            }
        });
    }

    /**
     * Records a product click for the current room, host and the user id stored under "userID" in
     * SPUtils; the goods id is the message text, and the response is ignored either way.
     */
    private void clickLiveRoomStore(MessageNotifyResponse mMessageNotify) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("liveRecordId", Constants.HouseId);
        map.put("goodId", mMessageNotify.getText());
        map.put("hostId", Constants.HostId);
        map.put("userId", SPUtils.getInstance().getString("userID"));
        StarHttpMethod.INSTANCE.getApiInterface().clickLiveRoomStore(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<OliveShopListResponse>() {
            @Override
            protected void successResult(OliveShopListResponse result) {

            }

            @Override
            protected void failResult(String failMsg) {

            }
        });
    }


    //直播开始倒计时
    private void initTimeLive(MessageNotifyResponse mMessageNotify) {
        // The message text becomes the countdown label shown on the panel.
        tv_olive_time.setText(mMessageNotify.getText());
        // Each type 12 message installs a new listener that replaces the previous one, so the
        // reserve button always uses the latest preview id.
        tv_onclick_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("livePreviewId", mMessageNotify.getList());
                // The preview id comes from the message's list field.
                StarHttpMethod.INSTANCE.getApiInterface().addUserPreview(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<PostRoomDesResponse>() {
                    @Override
                    protected void successResult(PostRoomDesResponse result) {
                        // Only a "200" code hides the panel and confirms the reservation; other
                        // codes leave it visible.
                        if (result.getCode().equals("200")) {
                            transition_layout_time.setVisibility(GONE);
                            ToastUtils.showShort("预约成功");
                            // Adds tap-to-dismiss on the panel after a successful reservation.
                            transition_layout_time.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    transition_layout_time.setVisibility(GONE);
                                }
                            });
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        ToastUtils.showShort(failMsg);
                    }
                });
            }
        });
    }


    //直播中
    private void initRoomLive(MessageNotifyResponse mMessageNotify) {
        // Glide shows a fallback drawable if the avatar URL fails to load.
        Glide.with(mContext).load(mMessageNotify.getFaceUrl()).error(R.drawable.picture_icon_data_error).into(iv_item_avatar);
        // An empty or null nickname hides the name view instead of showing a blank line.
        if (!TextUtils.isEmpty(mMessageNotify.getNickName())) {
            tv_item_name.setText(mMessageNotify.getNickName());
            tv_item_name.setVisibility(VISIBLE);
        } else {
            tv_item_name.setVisibility(GONE);
        }

        tv_item_des.setText(mMessageNotify.getText());
        tv_item_title.setText(mMessageNotify.getList());
        // Tapping the panel or its clear icon hides it at once.
        transition_layout_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                transition_layout_save.setVisibility(GONE);

            }
        });

        iv_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                transition_layout_save.setVisibility(GONE);
            }
        });
        //五秒倒计时
        new CountDownTimer(5000, 1000) {

            // The one-second ticks are not used; only onFinish matters, and it hides the panel
            // after five seconds.
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                transition_layout_save.setVisibility(GONE);
            }
        }.start();

    }


    //顶部详情
    private void initDingDetail(MessageNotifyResponse mMessageNotify) {
        // Loads product data for the goods id carried in the message text, then fills the banner,
        // name and total price.
        StarHttpMethod.INSTANCE.getApiInterface().getInfoForLive(mMessageNotify.getText()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<ShopDetailResponse>() {
            @Override
            protected void successResult(ShopDetailResponse result) {
                Log.e("=====","[[[[[[");
                if (result.getCode().equals("200")) {
                    Log.e("=====vv",result.getCode());
                    Glide.with(mContext).load(result.getData().getFirstPic()).into(topBanner);
                    item_goods_position.setText(result.getData().getName());
                    tv_year_work.setText("¥" + result.getData().getTotalAmount());
                    // A tap first records the click, then opens an order screen, passing the goods
                    // id and live record id.
                    shop_goods_position.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickLiveRoomStore(mMessageNotify);
                            try {
                                Intent intent = new Intent();
                                Context context = view.getContext();
                                // The activity is looked up by class name, so this module does not
                                // need that class at compile time; if it is missing, the exception
                                // is caught and printed.
                                Class c = Class.forName("com.welretra.wuhan.jade.activity.CustomerOrderActivity");

                                intent.setClass(view.getContext(), c);
                                intent.putExtra("id", mMessageNotify.getText());
                                intent.putExtra("liveRecordId", Constants.HouseId);
                                view.getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                //十秒倒计时
                new CountDownTimer(10000, 1000) {

                    // The ten-second hide timer starts whatever code came back, and on failure the
                    // popup is hidden at once.
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        shop_goods_position.setVisibility(GONE);
                    }
                }.start();
            }

            @Override
            protected void failResult(String failMsg) {
                shop_goods_position.setVisibility(GONE);
            }
        });
    }

    /**
     * Loads goods details for the id in the message text, fills the popup, and wires the banner
     * and buy button; the popup hides ten seconds after any response or at once on failure.
     */
    private void initShopDetail(MessageNotifyResponse mMessageNotify) {
        StarHttpMethod.INSTANCE.getApiInterface().getShopDetail(mMessageNotify.getText()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<ShopDetailResponse>() {
            @Override
            protected void successResult(ShopDetailResponse result) {
                Log.e("=====","[[[[[[");
                if (result.getCode().equals("200")) {
                    Log.e("=====vv",result.getCode());
                    // With an empty picture list the banner shows the fallback drawable instead of
                    // the first picture.
                    if (result.getData().getPictureList().size() > 0) {
                        Glide.with(mContext).load(result.getData().getPictureList().get(0).getPicture()).into(topBanner);
                    } else {
                        Glide.with(mContext).load(R.drawable.picture_icon_data_error).into(topBanner);
                    }
                    item_goods_position.setText(result.getData().getGoodsName());
                    tv_year_work.setText("¥" + result.getData().getCurrentPrice());
                    Log.e("=====vv","【【【【【【【");
                    // Opening the detail screen passes the live record id, the goods id and
                    // goodsSource "3".
                    topBanner.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("=====","[[[[[[topBanner");
                            try {
                                Intent intent = new Intent();
                                Class c = Class.forName("com.welretra.wuhan.jade.activity.ShopDetailsActivity");
                                intent.setClass(mContext, c);
                                intent.putExtra("liveRecordId", Constants.HouseId);
                                intent.putExtra("goodsSource", "3");
                                intent.putExtra("id", mMessageNotify.getText());
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                    // The buy button requests an order summary for one unit with useChannel 2 and
                    // goodsSource "3", then opens the confirm screen on success.
                    tv_year_ok.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("=====","[[[[[[12213");
                            HashMap<String, Object> mMap = new HashMap<>();
                            mMap.put("goodsId", mMessageNotify.getText());
                            mMap.put("quantity", 1);
                            mMap.put("useChannel", 2);
                            mMap.put("liveRecordId", Constants.HouseId);
                            mMap.put("goodsSource", "3");
                            StarHttpMethod.INSTANCE.getApiInterface().getSingerOrList(mMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new LiveBaseSmartSubscriber<AccountPricesResponse>() {
                                @Override
                                protected void successResult(AccountPricesResponse result) {
                                    if (result.getCode().equals("200")) {
                                        // The summary is stored in Constants.accountListNew before
                                        // the confirm screen starts, because the intent carries
                                        // only goodsSource and the live record id.
                                        Constants.accountListNew = result.getData();
                                        clickLiveRoomStore(mMessageNotify);

                                        try {
                                            Intent intent = new Intent();
                                            Class c = Class.forName("com.welretra.wuhan.jade.activity.ConfirmOrderActivity");
                                            intent.setClass(mContext, c);
                                            intent.putExtra("goodsSource", "3");
                                            intent.putExtra("liveRecordId", Constants.HouseId);
                                            mContext.startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                                @Override
                                protected void failResult(String failMsg) {
                                    ToastUtils.showShort(failMsg);
                                }
                            });


                        }
                    });
                }
                //十秒倒计时
                new CountDownTimer(10000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    // Hides the popup after ten seconds even if the user has not acted.
                    @Override
                    public void onFinish() {
                        shop_goods_position.setVisibility(GONE);
                    }
                }.start();
            }

            @Override
            protected void failResult(String failMsg) {
                // A failed detail fetch hides the popup the type branch had just shown.
                shop_goods_position.setVisibility(GONE);
            }
        });

    }



    /**
     * A null model is ignored; otherwise the presenter sends it and the result goes to the
     * listener if one is set. Callers include network callbacks on the UI thread and the timer
     * thread.
     */
    public void sendBarrage(TUIBarrageModel model) {
        if (model == null) {
            return;
        }
        mPresenter.sendBarrage(model, new TUIBarrageCallBack.BarrageSendCallBack() {
            @Override
            public void onSuccess(int code, String msg, TUIBarrageModel model) {
                if (mBarrageListener != null) {
                    mBarrageListener.onSuccess(code, msg, model);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mBarrageListener != null) {
                    mBarrageListener.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * The message JSON is stored unchanged, and the extra info always describes the logged-in
     * user; scripted lines therefore have an empty userID in the JSON but the sender's login id in
     * extInfo.
     */
    private TUIBarrageModel createBarrageModel(String message) {
        TUIBarrageModel barrageModel = new TUIBarrageModel();
        barrageModel.message = message;
        barrageModel.extInfo.put("userId", TUILogin.getUserId());
        barrageModel.extInfo.put("userName", TUILogin.getNickName());
        barrageModel.extInfo.put("userAvatar", TUILogin.getFaceUrl());
        return barrageModel;
    }

    //定时器，循环发送固定消息
    Timer timer = new Timer();

    /**
     * The timer field starts with a Timer at construction; cancelling and then nulling it lets
     * initHuaShu create a new one and lets the running task see that it stopped. The null check
     * makes repeat calls harmless.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * nextInt(10000000) gives 0 to 9999999, and %07d pads with leading zeros, so 42 becomes
     * "0000042".
     */
    public String gen7DigitNumber() {
        // 生成7位数
        int randomNumber = new Random().nextInt(10000000);

        // 格式化为7位数并返回
        return String.format("%07d", randomNumber);
    }


}
