package com.tencent.liteav.showlive.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.ImageLoader;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.NewUserInfoResponse;
import com.tencent.liteav.basic.base.OliveRoomResponse;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.dialog.MoreLiveDialog;
import com.tencent.liteav.showlive.ui.dialog.OnlineCartDialog;
import com.tencent.liteav.showlive.ui.floatwindow.FloatWindow;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageListener;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView;
import com.tencent.qcloud.tuikit.tuigift.view.TUILikeButton;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Live room for a viewer: plays the room's stream over its cover, shows the anchor, the room's
 * chat with the viewer's input and the like button, and opens the room's shop, other live rooms,
 * or a small floating player. The room (byGroupId) tells its anchor (Constants.HostId). Extras:
 * room_title, group_id (int), use_cdn_play, pusher_id, pullUrl, pusher_name, cover_pic,
 * pusher_avatar and, when known, id (the live record).
 */
public class ShowLiveAudienceActivity extends AppCompatActivity {

    private V2TXLivePlayer player;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_live_audience_activity);

        Intent intent = getIntent();
        String roomTitle = intent.getStringExtra("room_title");
        int groupIdInt = intent.getIntExtra("group_id", 0);
        String pusherId = intent.getStringExtra("pusher_id");
        String pullUrl = intent.getStringExtra("pullUrl");
        String pusherName = intent.getStringExtra("pusher_name");
        String coverPic = intent.getStringExtra("cover_pic");
        String pusherAvatar = intent.getStringExtra("pusher_avatar");
        String id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            id = Constants.float_ID;
        }
        groupId = TextUtils.isEmpty(pusherId) ? String.valueOf(groupIdInt) : pusherId;

        // This room becomes the current one for the live dialogs and the floating window.
        Constants.HouseId = id == null ? "" : id;
        Constants.pullUrl = pullUrl == null ? "" : pullUrl;
        Constants.float_ROOM_TITLE = roomTitle;
        Constants.float_GROUP_ID = groupIdInt;
        Constants.float_PUSHER_ID = pusherId;
        Constants.float_pullUrl = pullUrl;
        Constants.float_PUSHER_NAME = pusherName;
        Constants.float_COVER_PIC = coverPic;
        Constants.float_PUSHER_AVATAR = pusherAvatar;
        Constants.float_ID = Constants.HouseId;
        loadAnchor(pusherName, pusherAvatar);

        ImageLoader.loadImage(this, (ImageView) findViewById(R.id.show_live_audience_cover), coverPic, R.drawable.showlive_bg_cover);
        ImageLoader.loadImage(this, (ImageView) findViewById(R.id.show_live_audience_avatar), pusherAvatar, R.drawable.showlive_bg_cover);
        ((TextView) findViewById(R.id.show_live_audience_name)).setText(pusherName);
        ((TextView) findViewById(R.id.show_live_audience_title)).setText(roomTitle);

        final TUIBarrageDisplayView barrage = new TUIBarrageDisplayView(this, groupId);
        ((FrameLayout) findViewById(R.id.show_live_audience_barrage)).addView(barrage,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The viewer's input: the room gets the message, and (as IM doesn't send it back) it is
        // shown in the viewer's own chat once sent.
        TUIBarrageSendView send = new TUIBarrageSendView(this, groupId);
        send.setBarrageListener(new ITUIBarrageListener() {
            @Override
            public void onSuccess(int code, String msg, TUIBarrageModel model) {
                barrage.receiveBarrage(model);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
        ((FrameLayout) findViewById(R.id.show_live_audience_send)).addView(send,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((FrameLayout) findViewById(R.id.show_live_audience_like)).addView(new TUILikeButton(this, groupId),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (!TextUtils.isEmpty(pullUrl)) {
            player = new V2TXLivePlayerImpl(this);
            player.setRenderView((TXCloudVideoView) findViewById(R.id.show_live_audience_video));
            player.startLivePlay(pullUrl);
        }

        findViewById(R.id.show_live_audience_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.show_live_audience_float).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFloatWindow();
            }
        });
        findViewById(R.id.show_live_audience_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MoreLiveDialog().show(getSupportFragmentManager(), "MoreLiveDialog");
            }
        });
        findViewById(R.id.show_live_audience_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCart();
            }
        });
    }

    /**
     * The anchor (Constants.mNewZhuboUserInfo, the sender of the room's auto replies) is the pusher
     * of the extras; the room's record gives their id, which becomes Constants.HostId (the like and
     * the shop sheet send it). Until it answers there is no host id.
     */
    private void loadAnchor(String pusherName, String pusherAvatar) {
        final NewUserInfoResponse.UserBean anchor = new NewUserInfoResponse.UserBean();
        anchor.setUserId("");
        anchor.setNickName(pusherName);
        anchor.setAvatar(pusherAvatar);
        Constants.mNewZhuboUserInfo = anchor;
        Constants.HostId = "";
        StarHttpMethod.INSTANCE.getApiInterface().byGroupId(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveBaseSmartSubscriber<OliveRoomResponse>() {
                    @Override
                    protected void successResult(OliveRoomResponse result) {
                        if (result.getData() != null && !TextUtils.isEmpty(result.getData().getHostId())) {
                            Constants.HostId = result.getData().getHostId();
                            anchor.setUserId(Constants.HostId);
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                    }
                });
    }

    /** Keeps watching in the floating window and leaves the room screen. */
    private void showFloatWindow() {
        if (FloatWindow.getInstance().show(this)) {
            stopPlay();
            finish();
        } else {
            ToastUtils.showShort("请允许显示悬浮窗");
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        }
    }

    /** The room's products; the sheet's buttons lead to the mall, the cart, the orders or service. */
    private void showCart() {
        new OnlineCartDialog(this, groupId, Constants.HouseId, "") {
            @Override
            public void onAffirm(String data) {
                dismiss();
                switch (data) {
                    case "1":
                        open("com.welretra.wuhan.jade.activity.DDMainActivity");
                        break;
                    case "2":
                        open("com.welretra.wuhan.jade.activity.NewCartActivity");
                        break;
                    case "3":
                        open("com.welretra.wuhan.jade.activity.order.MyOrderTabActivity");
                        break;
                    case "4":
                        open("com.welretra.wuhan.jade.wxapi.CallServiceActivity");
                        break;
                    default:
                        break;
                }
            }
        }.show();
    }

    /** App screens are found by name, as the live dialogs do. */
    private void open(String className) {
        try {
            startActivity(new Intent(this, Class.forName(className)).putExtra("source", "直播间"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void stopPlay() {
        if (player != null) {
            player.stopPlay();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopPlay();
        super.onDestroy();
    }
}
