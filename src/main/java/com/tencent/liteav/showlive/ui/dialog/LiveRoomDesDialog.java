/*
 * Shows a bottom sheet for editing a live room's introduction. On construction it requests the
 * room record for the given id on an IO thread and, when the code is "200", fills the avatar, area
 * text and intro on the main thread. Subclasses receive the outcome through onAffirm: the submit
 * view passes the trimmed intro and area text, while the area view passes a fixed pair.
 * setContentView must run before initView, because every findViewById there searches that layout.
 */
package com.tencent.liteav.showlive.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.ImageLoader;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.OliveRoomResponse;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.showlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class LiveRoomDesDialog extends BottomSheetDialog {

    private EditText          feedback_et;
    private ImageView         iv_close;
    private TextView          tv_join_now;
    private int               check   = 0;
    private CircleImageView   Rounded_iv;
    private TextView          address_tv;
    private CheckBox          set_checkbox;
    private String            mRoomId;
    private String            mAddress;
    private String            message;
    private Context           mContext;

    public LiveRoomDesDialog(Context context, String roomId) {
        super(context, R.style.ShowLiveMoreDialogTheme);
        setContentView(R.layout.show_live_room_introduction_view);
        // Assigned before initView runs, because the request there sends mRoomId; mContext is
        // later read by the image loader inside the callback.
        this.mRoomId = roomId;
        mContext = context;
        initView();
    }


    private void initView() {
        set_checkbox = findViewById(R.id.set_checkbox);
        address_tv = findViewById(R.id.address_tv);
        tv_join_now = findViewById(R.id.tv_join_now);
        Rounded_iv = findViewById(R.id.Rounded_iv);
        feedback_et = findViewById(R.id.feedback_et);
        // subscribeOn moves the network call onto the IO scheduler, and observeOn delivers the
        // result on the main thread, so the view setters in successResult run on the UI thread.
        StarHttpMethod.INSTANCE.getApiInterface().byGroupId(mRoomId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LiveBaseSmartSubscriber<OliveRoomResponse>() {
                    @Override
                    protected void successResult(OliveRoomResponse result) {
                        // Only a "200" code updates the views; any other code, or a call to
                        // failResult, leaves the layout's defaults in place.
                        if (result.getCode().equals("200")) {
                            ImageLoader.loadImage(mContext, Rounded_iv, result.getData().getAvatar(), R.drawable.picture_icon_data_error);
                            address_tv.setText(result.getData().getIpArea());
                            feedback_et.setText(result.getData().getIntro());

                            // The box is checked for any non-null intro, including an empty
                            // string, and unchecked only when the intro is null.
                            if (null != result.getData().getIntro()){
                                set_checkbox.setChecked(true);
                            }else {
                                set_checkbox.setChecked(false);
                            }

                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                    }
                });

        // Keeps the dialog open and hands the subclass a fixed message together with
        // Constants.Address, not the text shown in address_tv.
        this.findViewById(R.id.address_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAffirm("cc", Constants.Address);
            }
        });

        this.findViewById(R.id.tv_join_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces counts as empty; a toast
                // is shown and the dialog stays open.
                if (TextUtils.isEmpty(feedback_et.getText().toString().trim())) {
                    ToastUtils.showShort("直播间介绍为空");
                } else {
                    // dismiss runs before onAffirm, so the subclass handler runs after the sheet
                    // has been asked to close.
                    dismiss();
                    onAffirm(feedback_et.getText().toString().trim(), address_tv.getText().toString().trim());
                }
            }
        });

        this.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public abstract void onAffirm(String msg,String address);
}
