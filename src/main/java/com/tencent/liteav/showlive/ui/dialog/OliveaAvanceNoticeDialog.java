/*
 * Shows a bottom sheet for writing a live-stream preview notice, made of a content text, a start
 * time and a picture, and hands the result to a subclass. Building the dialog inflates its layout,
 * wires every control and asks the server for any preview already stored under Constants.HouseId.
 * If one exists, its time, image and text are shown and the inputs and the submit button are
 * disabled. Submitting checks the content, the time and Constants.YUGAO_URL in that order, then
 * dismisses and passes the trimmed content and time to onAffirm. Picking a picture is delegated to
 * onPicture.
 */
package com.tencent.liteav.showlive.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.ImageLoader;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.tencent.liteav.basic.base.PreviewResponse;
import com.tencent.liteav.basic.base.StarHttpMethod;
import com.tencent.liteav.showlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Subclasses decide what happens with the finished notice (onAffirm) and how a picture is chosen
 * (onPicture).
 */
public abstract class OliveaAvanceNoticeDialog extends BottomSheetDialog {

    private ImageView iv_close;
    private TextView tv_join_now;
    private EditText feedback_et;
    private TextView change_time_tv;
    private ImageView add_picture;
    private CircleImageView Rounded_iv;
    private String mRoomId;
    private String mTime = "";
    private String message;
    private CheckBox set_checkbox;
    private CheckBox set_checkbox2;
    /**
     * Mirrors set_checkbox as 1 when checked and 0 when not; mCheck2 does the same for
     * set_checkbox2, each kept current by its own listener.
     */
    private int mCheck1 = 0;
    private int mCheck2 = 0;
    private TextView address_tv;
    private Context mContext;

    /**
     * setContentView must run before initView, because every findViewById there searches this
     * layout and would return null without it.
     */
    public OliveaAvanceNoticeDialog(Context context,String id) {
        super(context, R.style.ShowLiveMoreDialogTheme);
        setContentView(R.layout.show_advance_notice_view);
        mRoomId = id;
        mContext = context;
        initView();
    }

    private void initView() {
        set_checkbox2 = findViewById(R.id.set_checkbox2);
        set_checkbox = findViewById(R.id.set_checkbox);
        add_picture = findViewById(R.id.add_picture);
        tv_join_now = findViewById(R.id.tv_join_now);
        feedback_et = findViewById(R.id.feedback_et);
        change_time_tv = findViewById(R.id.change_time_tv);
        set_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheck1 = 1;
                } else {
                    mCheck1 = 0;
                }
            }
        });

        // The lookup is keyed by the shared Constants.HouseId, not by the id passed to the
        // constructor, which is only stored in mRoomId.
        HashMap<String, Object> paramsMap1 = new HashMap<>();

        //直播录制id
        paramsMap1.put("liveRecordId", Constants.HouseId);
        // The network call runs on an io thread and the result is delivered on the main thread,
        // since successResult writes straight into views.
        StarHttpMethod.INSTANCE.getApiInterface().getByLiveRecordId(paramsMap1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LiveBaseSmartSubscriber<PreviewResponse>() {

                    @Override
                    protected void successResult(PreviewResponse result) {
                        // The code is compared as the string "200"; any other code leaves the form
                        // empty and editable, with no message.
                        if (result.getCode().equals("200")) {
                            // A stored preview means one already exists, so the form shows it
                            // read-only: both boxes ticked, and the time, picture and submit
                            // controls disabled.
                            if(result.getData().getPreview()!=null) {
                                change_time_tv.setText(result.getData().getPreview().getPreviewTime());
                                ImageLoader.loadImage(mContext, add_picture, result.getData().getPreview().getPreviewImage(), R.drawable.picture_icon_data_error);
                                feedback_et.setText(result.getData().getPreview().getPreviewContent());
                                set_checkbox.setChecked(true);
                                set_checkbox2.setChecked(true);
                                set_checkbox.setEnabled(false);
                                set_checkbox2.setEnabled(false);
                                change_time_tv.setEnabled(false);
                                add_picture.setEnabled(false);
                                tv_join_now.setEnabled(false);
                                // The darker background makes the disabled submit button look
                                // inactive; disabling alone does not change its drawable.
                                tv_join_now.setBackgroundResource(R.drawable.line_dark_corner4);
                            }
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        // On a failed request the failure text is toasted and the form stays
                        // editable.
                        ToastUtils.showShort(failMsg);
                    }
                });

        set_checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheck2 = 1;
                } else {
                    mCheck2 = 0;
                }
            }
        });
        findViewById(R.id.tv_join_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: trimmed content, then time, then picture, and the first
                // empty one toasts and stops, leaving the dialog open.
                if (TextUtils.isEmpty(feedback_et.getText().toString().trim())) {
                    ToastUtils.showShort("直播的内容为空");
                } else if (TextUtils.isEmpty(change_time_tv.getText().toString())) {
                    ToastUtils.showShort("选择日期为空");
                } else if (TextUtils.isEmpty(Constants.YUGAO_URL)) {
                    ToastUtils.showShort("选择图片为空");
                } else {
                    //发布预告
                    dismiss();
                    onAffirm(feedback_et.getText().toString().trim(),change_time_tv.getText().toString().trim());
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        findViewById(R.id.change_time_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeDialog timeDialog = new TimeDialog(getContext(), new TimeDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean longTimeChecked) {
                        // ":00" is appended to whatever the picker returns, so a picked "10:30" is
                        // shown as "10:30:00"; longTimeChecked is not used.
                        change_time_tv.setText(time + ":00");
                        Log.e("=======longTimeChecked==", time);
                    }
                });
                timeDialog.setDateDialogTitle("开始时间");
                timeDialog.show();
            }
        });
        findViewById(R.id.add_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image view itself goes to the subclass, which can load the chosen picture
                // into it.
                onPicture(add_picture);
            }
        });
    }

    public abstract void onPicture(ImageView data);

    /**
     * Receives the trimmed content and the trimmed time text.
     */
    public abstract void onAffirm(String data,String time);
}
