/*
 * A FrameLayout that inflates an anchor-preview card and fills it from a room lookup. setRoomId
 * stores the id and requests room data by group id on an io thread, and results are delivered on
 * the main thread. On code "200" the card is shown with avatar, title, intro and optional IP area
 * only when the intro is non-empty; otherwise it is hidden. Tapping the card or the clear icon
 * hides it. getRoomName and setRoomName read and write the same intro text view that the lookup
 * fills.
 */
package com.tencent.liteav.showlive.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.liteav.basic.ImageLoader;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.OliveRoomResponse;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.showlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShowAnchorPreviewView extends FrameLayout {

    private static final String  TAG                 = "ShowAnchorPreviewView";

    /**
     * Inflating with a root and attachToRoot true returns that root, so this field refers to this
     * view itself and its findViewById calls search the inflated children.
     */
    private View                 mViewRoot;

    /**
     * transition_layout_save is the card container; its visibility is switched by both click
     * handlers and by the lookup result.
     */
    private LinearLayout transition_layout_save,transition_layout_time;
    private CircleImageView iv_item_avatar;
    private TextView tv_item_name;
    private TextView tv_item_title;
    private TextView tv_item_des,tv_olive_time,tv_onclick_time;
    private ImageView iv_clear;
    private String mRoomId;


    public ShowAnchorPreviewView(Context context) {
        this(context, null);
    }

    public ShowAnchorPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mViewRoot = LayoutInflater.from(getContext()).inflate(R.layout.showlive_show_anchor_preview_view, this, true);
         transition_layout_save = mViewRoot.findViewById(R.id.transition_layout_save);
         iv_item_avatar = mViewRoot.findViewById(R.id.iv_item_avatar);
         tv_item_name = mViewRoot.findViewById(R.id.tv_item_name);
         tv_item_title = mViewRoot.findViewById(R.id.tv_item_title);
         tv_item_des = mViewRoot.findViewById(R.id.tv_item_des);
         iv_clear = mViewRoot.findViewById(R.id.iv_clear);
        // Both the card and the clear icon only hide the card; only a later successful lookup with
        // a non-empty intro shows it again.
        transition_layout_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                transition_layout_save.setVisibility(GONE);
            }
        });
        iv_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                transition_layout_save.setVisibility(GONE);
            }
        });
    }
/*根据房间号加载数据*/
public void setRoomId(String roomId) {
    mRoomId = roomId;
    // subscribeOn(io) runs the request on a background thread, and observeOn(mainThread) delivers
    // the callbacks on the UI thread so they can update views.
    StarHttpMethod.INSTANCE.getApiInterface().byGroupId(mRoomId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new LiveBaseSmartSubscriber<OliveRoomResponse>() {
                @Override
                protected void successResult(OliveRoomResponse result) {
                    // The code is compared as a string; any other code leaves the card's
                    // visibility and text as they were.
                    if (result.getCode().equals("200")) {
                        Log.e("=========200", "============2");
                        Log.e("=========200===2", String.valueOf(result.getData().getIntro()));
                        // Visibility depends on the intro alone; for example, data with a title
                        // but an empty intro hides the whole card.
                        if (!TextUtils.isEmpty(result.getData().getIntro())) {
                            transition_layout_save.setVisibility(VISIBLE);
                            ImageLoader.loadImage(getContext(), iv_item_avatar, result.getData().getAvatar(), R.drawable.showlive_bg_cover);
                            tv_item_title.setText(result.getData().getTitle());
                            tv_item_des.setText(result.getData().getIntro());
                            // The IP area is shown in the name view, and that view is hidden when
                            // the value is empty.
                            if (!TextUtils.isEmpty(result.getData().getIpArea())) {
                                tv_item_name.setText(result.getData().getIpArea());
                                tv_item_name.setVisibility(VISIBLE);
                            } else {
                                tv_item_name.setVisibility(GONE);
                            }

                        } else {
                            transition_layout_save.setVisibility(GONE);

                        }
                    }
                }

                @Override
                protected void failResult(String failMsg) {
                    // A failed request only shows the message as a toast and does not change the
                    // card.
                    ToastUtils.showShort(failMsg);
                }
            });
}
    /**
     * Returns the intro text rather than a separate name; a later successful lookup overwrites
     * whatever setRoomName wrote.
     */
    public String getRoomName() {
        return tv_item_des.getText().toString();
    }

    public void setRoomName(String roomName) {
        tv_item_des.setText(roomName);
    }
}
