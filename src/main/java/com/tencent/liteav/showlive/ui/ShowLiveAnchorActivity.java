package com.tencent.liteav.showlive.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.basic.base.UpdateFileResponse;
import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.dialog.BlockGagManagerDialog;
import com.tencent.liteav.showlive.ui.dialog.OliveManagerDialog;
import com.tencent.liteav.showlive.ui.dialog.TabOnlineCartDialog;
import com.tencent.liteav.showlive.ui.view.ShowAnchorPreviewView;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The anchor's live room: the room card, the room's chat (in merchant mode), the product manager
 * and the blacklist/mute manager; "结束直播" ends the show and opens its summary. Extras: token,
 * hostId (the anchor, whose id is also the room's chat group), id (the live record) and
 * liveRelationId (the product plan).
 */
public class ShowLiveAnchorActivity extends AppCompatActivity {

    private String hostId;
    private String liveRelationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_live_anchor_activity);

        Intent intent = getIntent();
        hostId = valueOf(intent.getStringExtra("hostId"));
        liveRelationId = valueOf(intent.getStringExtra("liveRelationId"));
        Constants.token = valueOf(intent.getStringExtra("token"));
        Constants.HostId = hostId;
        Constants.HouseId = valueOf(intent.getStringExtra("id"));
        // Merchant mode: chat rows open the anchor's actions.
        Constants.onclickType = 1;

        ((ShowAnchorPreviewView) findViewById(R.id.show_live_anchor_preview)).setRoomId(hostId);
        ((FrameLayout) findViewById(R.id.show_live_anchor_barrage)).addView(new TUIBarrageDisplayView(this, hostId),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        findViewById(R.id.show_live_anchor_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TabOnlineCartDialog(ShowLiveAnchorActivity.this, hostId, Constants.HouseId, liveRelationId) {
                    @Override
                    public void onAffirm(String content) {
                    }
                }.show();
            }
        });
        findViewById(R.id.show_live_anchor_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OliveManagerDialog(ShowLiveAnchorActivity.this, hostId) {
                    @Override
                    public void onAffirm(String msg) {
                        dismiss();
                        new BlockGagManagerDialog(ShowLiveAnchorActivity.this, hostId).show();
                    }
                }.show();
            }
        });
        findViewById(R.id.show_live_anchor_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmEnd();
            }
        });
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onBackPressed() {
        confirmEnd();
    }

    private void confirmEnd() {
        new AlertDialog.Builder(this)
                .setMessage("确定结束直播吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endLive();
                    }
                })
                .show();
    }

    /** Ends the show on the server, then opens its summary (OLiveEndActivity) in place of this screen. */
    private void endLive() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", Constants.HouseId);
        StarHttpMethod.INSTANCE.getApiInterface().endLive(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveBaseSmartSubscriber<UpdateFileResponse>() {
                    @Override
                    protected void successResult(UpdateFileResponse result) {
                        try {
                            startActivity(new Intent(ShowLiveAnchorActivity.this,
                                    Class.forName("com.welretra.wuhan.jade.activity.mine.OLiveEndActivity")));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        com.blankj.utilcode.util.ToastUtils.showShort(failMsg);
                    }
                });
    }
}
