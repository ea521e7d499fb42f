/* Stand-in for Tencent TUIKit TUIBarrage (view): the barrage input bar of a room. The text goes to
   the room through the barrage presenter as the app's chat message (type 4, with the IM user as
   sender, the JSON the display view reads); the listener hears the result. Empty text is refused,
   and so is any text while the user is muted in the room (Constants.banned). */
package com.tencent.qcloud.tuikit.tuibarrage.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.liteav.basic.Constants;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuibarrage.R;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class TUIBarrageSendView extends LinearLayout {

    private final TUIBarragePresenter mPresenter;
    private final EditText            mInput;
    private ITUIBarrageListener       mBarrageListener;

    public TUIBarrageSendView(Context context, String groupId) {
        super(context);
        setOrientation(HORIZONTAL);
        mPresenter = new TUIBarragePresenter(context, groupId);
        mInput = new EditText(context);
        mInput.setId(R.id.et_input_message);
        mInput.setHint("说点什么…");
        mInput.setSingleLine(true);
        Button send = new Button(context);
        send.setId(R.id.btn_send);
        send.setText("发送");
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void setBarrageListener(ITUIBarrageListener barrageListener) {
        mBarrageListener = barrageListener;
    }

    private void send() {
        String text = mInput.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.showShort("发送的内容为空");
            return;
        }
        if (Constants.banned == 1) {
            ToastUtils.showShort("您已被禁言");
            return;
        }
        TUIBarrageModel model = new TUIBarrageModel();
        try {
            JSONObject message = new JSONObject();
            message.put("type", 4);
            message.put("text", text);
            message.put("userID", TUILogin.getUserId());
            message.put("faceUrl", TUILogin.getFaceUrl());
            message.put("nickName", TUILogin.getNickName());
            model.message = message.toString();
        } catch (JSONException e) {
            return;
        }
        model.extInfo.put("userId", TUILogin.getUserId());
        model.extInfo.put("userName", TUILogin.getNickName());
        model.extInfo.put("userAvatar", TUILogin.getFaceUrl());
        mInput.setText("");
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
}
