/* Stand-in for Tencent TUIKit TUIBarrage (presenter): instead of IM group messages, an in-process
   room bus. A barrage sent for a room id reaches every display view initialised for that room id,
   except when it comes from the logged-in user (extInfo "userId" equal to TUILogin.getUserId()):
   as with IM group messages, a sender doesn't receive its own barrage back (the app shows what it
   sends itself). The send callback gets onSuccess first. All on the main thread. */
package com.tencent.qcloud.tuikit.tuibarrage.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageDisplayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TUIBarragePresenter implements ITUIBarragePresenter {

    /** Display views per room id. */
    private static final Map<String, List<ITUIBarrageDisplayView>> ROOMS = new HashMap<>();

    private final String           mRoomId;
    private ITUIBarrageDisplayView mDisplayView;

    public TUIBarragePresenter(Context context, String roomId) {
        mRoomId = roomId;
    }

    @Override
    public void initDisplayView(ITUIBarrageDisplayView view) {
        synchronized (ROOMS) {
            leaveRoom();
            mDisplayView = view;
            List<ITUIBarrageDisplayView> views = ROOMS.get(mRoomId);
            if (views == null) {
                views = new ArrayList<>();
                ROOMS.put(mRoomId, views);
            }
            views.add(view);
        }
    }

    @Override
    public void sendBarrage(final TUIBarrageModel model, final TUIBarrageCallBack.BarrageSendCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(0, "send barrage success", model);
                }
                if (Objects.equals(model.extInfo.get("userId"), TUILogin.getUserId())) {
                    return;
                }
                List<ITUIBarrageDisplayView> receivers;
                synchronized (ROOMS) {
                    List<ITUIBarrageDisplayView> views = ROOMS.get(mRoomId);
                    receivers = views == null ? new ArrayList<ITUIBarrageDisplayView>() : new ArrayList<>(views);
                }
                for (ITUIBarrageDisplayView view : receivers) {
                    view.receiveBarrage(model);
                }
            }
        });
    }

    @Override
    public void destroyPresenter() {
        synchronized (ROOMS) {
            leaveRoom();
        }
    }

    private void leaveRoom() {
        if (mDisplayView == null) {
            return;
        }
        List<ITUIBarrageDisplayView> views = ROOMS.get(mRoomId);
        if (views != null) {
            views.remove(mDisplayView);
            if (views.isEmpty()) {
                ROOMS.remove(mRoomId);
            }
        }
        mDisplayView = null;
    }
}
