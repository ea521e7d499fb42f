/*
 * Runs the anchor's side of a show. onCreate copies the extras into the shared Constants fields,
 * starts the camera, and asks the server for a push address; the microphone and the push start
 * only when that answer arrives. Each toolbar button opens a sheet, and the sheet's confirm either
 * calls back into this activity (publishPreview, editRoom) or is handled inside the sheet. A
 * preview picture takes two steps: the sheet's picture callback records its ImageView and opens
 * the gallery, then onActivityResult uploads the pick and stores the url in Constants.YUGAO_URL,
 * which publishPreview reads. Back and the end button both pass through the same confirmation
 * before endLive.
 */
package com.tencent.liteav.showlive.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.ImageLoader;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.NewUserInfoResponse;
import com.tencent.liteav.basic.base.PostRoomDesResponse;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.basic.base.UpdateFileResponse;
import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.dialog.BlockGagManagerDialog;
import com.tencent.liteav.showlive.ui.dialog.LiveRoomDesDialog;
import com.tencent.liteav.showlive.ui.dialog.OliveManagerDialog;
import com.tencent.liteav.showlive.ui.dialog.OliveaAvanceNoticeDialog;
import com.tencent.liteav.showlive.ui.dialog.ShanGouDialog;
import com.tencent.liteav.showlive.ui.dialog.TabOnlineCartDialog;
import com.tencent.liteav.showlive.ui.view.ShowAnchorPreviewView;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The anchor's live room: the camera pushed to the live record's push address, the room card, the
 * room's chat (in merchant mode), the product manager, the blacklist/mute manager, the preview,
 * room intro and flash-sale sheets; "结束直播" ends the show and opens its summary. Extras: token,
 * hostId (the anchor, whose id is also the room's chat group), id (the live record) and
 * liveRelationId (the product plan).
 */
public class ShowLiveAnchorActivity extends AppCompatActivity {

    /**
     * The anchor's id, or "" when the extra is missing; it is passed as the room id to the card,
     * the chat view and every sheet.
     */
    private String hostId;
    /**
     * Only the product sheet receives this id.
     */
    private String liveRelationId;
    /**
     * Created in onCreate and released in onDestroy; the request callbacks use it between those
     * two points.
     */
    private V2TXLivePusher mLivePusher;
    /** The preview sheet's picture, shown once the picked picture is uploaded. */
    private ImageView mPreviewPicture;
    /**
     * Ties onActivityResult to the gallery opened from the preview sheet; results with any other
     * code are ignored.
     */
    private static final int PICK_PREVIEW_PICTURE = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_live_anchor_activity);

        Intent intent = getIntent();
        // valueOf turns a missing extra into "", so the fields, the Constants values and the
        // request params hold a string, not null.
        hostId = valueOf(intent.getStringExtra("hostId"));
        liveRelationId = valueOf(intent.getStringExtra("liveRelationId"));
        // These Constants fields are shared with the sheets and the chat view, and startPush reads
        // HouseId, so they must be set before startPush and before any sheet opens.
        Constants.token = valueOf(intent.getStringExtra("token"));
        Constants.HostId = hostId;
        Constants.HouseId = valueOf(intent.getStringExtra("id"));
        // Merchant mode: chat rows open the anchor's actions.
        Constants.onclickType = 1;

        // The render view is set before startCamera so the local preview has a surface to draw on.
        mLivePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        mLivePusher.setRenderView((TXCloudVideoView) findViewById(R.id.show_live_anchor_video));
        mLivePusher.startCamera(true);
        // The camera preview shows at once, but nothing is pushed until the server returns an
        // address.
        startPush();
        // Runs in parallel with startPush; the two requests do not depend on each other.
        loadAnchorInfo();

        ((ShowAnchorPreviewView) findViewById(R.id.show_live_anchor_preview)).setRoomId(hostId);
        ((FrameLayout) findViewById(R.id.show_live_anchor_barrage)).addView(new TUIBarrageDisplayView(this, hostId),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        findViewById(R.id.show_live_anchor_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming in the product sheet does nothing here.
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
                        // The manager sheet is dismissed before the blacklist/mute sheet opens, so
                        // the two are not stacked.
                        dismiss();
                        new BlockGagManagerDialog(ShowLiveAnchorActivity.this, hostId).show();
                    }
                }.show();
            }
        });
        findViewById(R.id.show_live_anchor_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the last upload's url, so a preview published without picking a new
                // picture does not reuse the previous one.
                Constants.YUGAO_URL = "";
                new OliveaAvanceNoticeDialog(ShowLiveAnchorActivity.this, hostId) {
                    @Override
                    public void onPicture(ImageView data) {
                        // Kept so that onActivityResult can show the uploaded picture in this
                        // sheet's ImageView.
                        mPreviewPicture = data;
                        // Allows one image with cropping; the result returns through
                        // onActivityResult with PICK_PREVIEW_PICTURE.
                        PictureSelector.create(ShowLiveAnchorActivity.this).openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1).selectionMode(PictureConfig.SINGLE).isEnableCrop(true)
                                .forResult(PICK_PREVIEW_PICTURE);
                    }

                    @Override
                    public void onAffirm(String data, String time) {
                        // publishPreview reads YUGAO_URL at this moment, so the picture is
                        // included only if its upload has already answered.
                        publishPreview(data, time);
                    }
                }.show();
            }
        });
        findViewById(R.id.show_live_anchor_intro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LiveRoomDesDialog(ShowLiveAnchorActivity.this, hostId) {
                    @Override
                    public void onAffirm(String msg, String address) {
                        editRoom(msg, address);
                    }
                }.show();
            }
        });
        findViewById(R.id.show_live_anchor_flash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShanGouDialog(ShowLiveAnchorActivity.this, hostId, Constants.HouseId) {
                    @Override
                    public void onAffirm(ImageView img_out_live_president, ImageView btnCancel) {
                        // The sheet adds the product and announces it in the chat itself; it hands nothing back.
                    }
                }.show();
            }
        });
        // Does the same as the back button: it asks first and never ends the show directly.
        findViewById(R.id.show_live_anchor_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmEnd();
            }
        });
    }

    /** Gets the live record's push address from the server and pushes the camera and microphone to it. */
    private void startPush() {
        HashMap<String, Object> params = new HashMap<>();
        // The live record id, not the anchor id, selects the record whose push address is
        // returned.
        params.put("id", Constants.HouseId);
        StarHttpMethod.INSTANCE.getApiInterface().startLive(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveBaseSmartSubscriber<UpdateFileResponse>() {
                    @Override
                    protected void successResult(UpdateFileResponse result) {
                        // The reply can arrive after the screen has closed and onDestroy has
                        // stopped the camera; without this check the microphone and push would
                        // start again. A missing url simply leaves the camera preview running with
                        // nothing pushed.
                        if (isDestroyed() || result.getData() == null || TextUtils.isEmpty(result.getData().getUrlX())) {
                            return;
                        }
                        // The microphone starts only here, once an address exists, so it is not
                        // captured while there is nowhere to push.
                        mLivePusher.startMicrophone();
                        mLivePusher.startPush(result.getData().getUrlX());
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        // On failure the preview stays on screen and no stream is pushed.
                        ToastUtils.showShort(failMsg);
                    }
                });
    }

    /** The anchor is the signed-in user: their profile is the sender of the chat's auto replies. */
    private void loadAnchorInfo() {
        // Fetches the signed-in user, who is the anchor of this room.
        StarHttpMethod.INSTANCE.getApiInterface().getInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveBaseSmartSubscriber<NewUserInfoResponse>() {
                    @Override
                    protected void successResult(NewUserInfoResponse result) {
                        // A reply without a user keeps whatever profile Constants held before.
                        if (result.getUser() != null) {
                            Constants.mNewZhuboUserInfo = result.getUser();
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                    }
                });
    }

    /** The picture picked for the preview sheet is uploaded; its url is the preview's picture. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery or another request code leaves YUGAO_URL and the sheet's picture
        // unchanged.
        if (requestCode != PICK_PREVIEW_PICTURE || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
        if (picked.isEmpty()) {
            return;
        }
        // Crop is enabled when the gallery opens, so the cropped file's path is the one uploaded.
        File file = new File(picked.get(0).getCutPath());
        // Sent as one multipart field named "file" with the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        StarHttpMethod.INSTANCE.getApiInterface().upload(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveBaseSmartSubscriber<UpdateFileResponse>() {
                    @Override
                    protected void successResult(UpdateFileResponse result) {
                        // Without data the url stays as it was, which is "" when this sheet
                        // cleared it.
                        if (result.getData() == null) {
                            return;
                        }
                        Constants.YUGAO_URL = result.getData().getUrlX();
                        // Null until a preview sheet has asked for a picture; the url is stored
                        // even when there is no view to show it in.
                        if (mPreviewPicture != null) {
                            ImageLoader.loadImage(ShowLiveAnchorActivity.this, mPreviewPicture, Constants.YUGAO_URL,
                                    R.drawable.picture_icon_data_error);
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        ToastUtils.showShort(failMsg);
                    }
                });
    }

    /** Publishes the next show's preview for this live record. */
    private void publishPreview(String content, String time) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("liveRecordId", Constants.HouseId);
        params.put("previewContent", content);
        params.put("previewTime", time);
        // "" or null when no upload has answered since the sheet cleared it, so the preview is
        // published without a picture.
        params.put("previewImage", Constants.YUGAO_URL);
        StarHttpMethod.INSTANCE.getApiInterface().preview(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveBaseSmartSubscriber<PostRoomDesResponse>() {
                    @Override
                    protected void successResult(PostRoomDesResponse result) {
                        // Success only shows a toast; the sheet's own dismissal is left to the
                        // sheet.
                        ToastUtils.showShort("预告发布成功");
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        ToastUtils.showShort(failMsg);
                    }
                });
    }

    /**
     * Saves the room's intro and area on the live record, then reloads the room card. "cc" is the
     * sheet's tap on the area: only the anchor's located area is saved.
     */
    private void editRoom(String intro, String address) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", Constants.HouseId);
        // Example: intro "cc" with address "Wuhan" sends only id and ipArea, so the saved intro
        // keeps its old value; any other intro is sent as well.
        if (!"cc".equals(intro)) {
            params.put("intro", intro);
        }
        // ipArea is sent on every save, including when the intro is left out.
        params.put("ipArea", address);
        StarHttpMethod.INSTANCE.getApiInterface().editLiveRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveBaseSmartSubscriber<PostRoomDesResponse>() {
                    @Override
                    protected void successResult(PostRoomDesResponse result) {
                        ToastUtils.showShort("保存成功");
                        ((ShowAnchorPreviewView) findViewById(R.id.show_live_anchor_preview)).setRoomId(hostId);
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        ToastUtils.showShort(failMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // isPushing returns an int, 1 while pushing; push and microphone are stopped only then,
        // because they only start once startPush succeeds.
        if (mLivePusher.isPushing() == 1) {
            mLivePusher.stopPush();
            mLivePusher.stopMicrophone();
        }
        // The camera started in onCreate, so it is stopped whether or not the push ever began.
        mLivePusher.stopCamera();
        super.onDestroy();
    }

    private static String valueOf(String s) {
        // Maps null to "" and returns any other string unchanged.
        return s == null ? "" : s;
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen; only a successful endLive finishes it.
        confirmEnd();
    }

    private void confirmEnd() {
        // Cancel has no listener, so it only closes the dialog and the show goes on.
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
        // The record id tells the server which show to end.
        StarHttpMethod.INSTANCE.getApiInterface().endLive(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveBaseSmartSubscriber<UpdateFileResponse>() {
                    @Override
                    protected void successResult(UpdateFileResponse result) {
                        try {
                            // The summary screen is looked up by class name; if it cannot be
                            // found, the error is logged and the screen still finishes.
                            startActivity(new Intent(ShowLiveAnchorActivity.this,
                                    Class.forName("com.welretra.wuhan.jade.activity.mine.OLiveEndActivity")));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        // Finishing triggers onDestroy, which stops the push, the microphone and
                        // the camera.
                        finish();
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        // On failure the show stays live and the anchor can try again.
                        ToastUtils.showShort(failMsg);
                    }
                });
    }
}
