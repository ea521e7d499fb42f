/*
 * Shows a bottom-sheet profile card for one user in a live room and passes the user's button
 * choices to a subclass. The constructor inflates the layout and starts an asynchronous user-info
 * request. On success, that request fills in the avatar, name, signature and follow label and
 * stores the response in mResult. The click listeners then read this shared mResult. Three buttons
 * forward a type code to the abstract onAffirm, the avatar opens a profile activity looked up by
 * class name, and the follow button sends a follow request and flips its own label.
 */
package com.tencent.qcloud.tuikit.tuibarrage.dailog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.ImageLoader;
import com.tencent.liteav.basic.base.BaseResponseModel;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.basic.base.UserInfoResponse;
import com.tencent.qcloud.tuikit.tuibarrage.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Abstract so that each caller decides, through onAffirm, what the join, buy and right-icon
 * actions do.
 */
public abstract class NotifyMessageDialog extends BottomSheetDialog {
    private static final String TAG = "HourRankDialog";
    private Context mContext;
    private String mRoomId;
    private String mUserID;
    private CircleImageView mImageAnchorAvatar;
    private TextView mTextAnchorName;
    private TextView mTextSignature;
    private TextView mFollowButton;
    private ImageView mTextAnchorRight;
    /**
     * Stays null until the user-info request returns code "200". Every click handler reads it, so
     * clicks made before then pass null to onAffirm, or do nothing on the follow button.
     */
    private UserInfoResponse mResult;
    private TextView tv_join_now;
    private TextView tv_buy_now;

    public NotifyMessageDialog(Context context, String roomId, String userID) {
        super(context, R.style.ShowLiveMoreDialogTheme);
        mRoomId = roomId;
        mUserID = userID;
        mContext = context;
        setContentView(R.layout.showlive_message_dialog);
        mImageAnchorAvatar = findViewById(R.id.iv_head);
        mTextAnchorName = findViewById(R.id.tv_user_name);
        mTextSignature = findViewById(R.id.tv_user_lable);
        mFollowButton = findViewById(R.id.attention_name_input);
        mTextAnchorRight = findViewById(R.id.set_checkbox);
        tv_join_now = findViewById(R.id.tv_join_now);
        tv_buy_now = findViewById(R.id.tv_buy_now);
        // The request starts inside the constructor, so data may arrive before or after show().
        // subscribeOn runs the network call on an IO thread, and observeOn delivers the callbacks
        // on the main thread, where the views may be touched.
        StarHttpMethod.INSTANCE.getApiInterface().getUserInfo(mUserID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LiveBaseSmartSubscriber<UserInfoResponse>() {
                    @Override
                    protected void successResult(UserInfoResponse result) {
                        // Only a "200" code fills the views and mResult. Other codes leave the
                        // layout's defaults with no message, while failures routed to failResult
                        // show a toast.
                        if (result.getCode().equals("200")) {
                            mResult = result;
                            ImageLoader.loadImage(mContext, mImageAnchorAvatar, result.getData().getAvatar(),
                                    R.drawable.picture_icon_data_error);
                            mTextAnchorName.setText(result.getData().getNickName());
                            // A null or empty signature falls back to a fixed placeholder text.
                            if (TextUtils.isEmpty(result.getData().getPersonalSignature()))
                                mTextSignature.setText("这个人很懒什么也没有留下");
                            else
                                mTextSignature.setText(result.getData().getPersonalSignature());
                            // An isFollow value of 0 shows the not-followed label, and any other
                            // value shows the followed label.
                            if (result.getData().getIsFollow() == 0) {
                                mFollowButton.setText("+ 关注");
                            } else {
                                mFollowButton.setText("已关注");
                            }
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        ToastUtils.showShort(failMsg);
                    }
                });
        tv_join_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type strings "1", "2" and "3" tell onAffirm which button was tapped: join,
                // buy or the right icon.
                onAffirm("1", mResult);
                dismiss();
            }
        });
        tv_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAffirm("2", mResult);
                dismiss();
            }
        });
        mTextAnchorRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike join and buy, this action leaves the dialog open.
                onAffirm("3", mResult);
            }
        });
        mImageAnchorAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                try {
                    // Because the activity is resolved by name at runtime, this module compiles
                    // without it. If the class cannot be found, the exception is caught and the
                    // tap only prints a stack trace.
                    Class<?> clazz = Class.forName("com.welretra.wuhan.jade.activity.PersonHomePageActivity");
                    intent.setClass(view.getContext(), clazz);
                    // The profile page receives the user id under the extra key "id".
                    intent.putExtra("id", mUserID);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user info not loaded yet
                if (mResult == null) {
                    return;
                }
                // The request pairs the current live record id from the shared Constants with the
                // user id taken from the loaded profile.
                HashMap<String, Object> map = new HashMap<>();
                map.put("liveRecordId", Constants.HouseId);
                map.put("followedUserId", mResult.getData().getUserId());
                StarHttpMethod.INSTANCE.getApiInterface().getFollow(map)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new LiveBaseSmartSubscriber<BaseResponseModel>() {
                            @Override
                            protected void successResult(BaseResponseModel result) {
                                if (result.getCode().equals("200")) {
                                    // On success the label flips based on whatever it currently
                                    // reads, so the button text is the only follow state kept
                                    // locally. For example, "已关注" contains "已" and becomes "+ 关注",
                                    // while "+ 关注" becomes "已关注".
                                    if (mFollowButton.getText().toString().trim().contains("已")) {
                                        mFollowButton.setText("+ 关注");
                                    } else {
                                        mFollowButton.setText("已关注");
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

    /**
     * type is "1", "2" or "3" depending on the button, and mResult may be null if the profile has
     * not loaded yet.
     */
    public abstract void onAffirm(String type, UserInfoResponse mResult);
}
