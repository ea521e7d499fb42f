/*
 * Runs the splash screen: it shows a banner image fetched from the server, counts down about three
 * seconds and then opens NewMainActivity. If the agreement has not been accepted, a non-cancelable
 * dialog must be confirmed first; confirming saves the flag, initializes the SDK and starts the
 * countdown, while declining closes the activity. The countdown is a chain of START_COUNTING
 * messages on MyHandler whose payload drops by one at each step. Skipping, following the banner
 * link, finishing the countdown and destroying the activity all clear the handler's queue.
 */
package com.welretra.wuhan.jade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.liteav.basic.Constants;
import com.tencent.liteav.basic.ImageLoader;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.welretra.wuhan.jade.activity.WebActivity;
import com.welretra.wuhan.jade.base.BaseActivity;
import com.welretra.wuhan.jade.dialog.AgreementDialog;
import com.welretra.wuhan.jade.network.StarHttpMethod;
import com.welretra.wuhan.jade.network.bean.BannerListResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Random;

public class WelcomeActivity extends BaseActivity {

    /**
     * Message code and starting value of the countdown; the value is the payload of the first
     * message posted by start.
     */
    private static final int START_COUNTING = 1;
    private static final int COUNT_NUMBER = 3;

    /**
     * Created with the activity, so it posts to the looper of the thread that builds the activity.
     */
    private MyHandler mHandler = new MyHandler();
    private TextView tv_time;
    private ImageView welcome_left;
    private TextView tv_next;

    private AgreementDialog agreementDialog;

    /**
     * 沉浸式标题栏
     */
    private View v_status_bar;

    /**
     * Each message carries the remaining count. For 3 it reposts 2 at once without changing the
     * text; for 2 and 1 it shows the count and reposts the next value after a second; at 0 it ends
     * the countdown. From start this is 1 s + 0 + 1 s + 1 s, about three seconds, showing 倒计时2s
     * and then 倒计时1s.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_COUNTING) {
                int count_number = (Integer) msg.obj;
                if (count_number > 0) {
                    Message message = obtainMessage();
                    message.what = START_COUNTING;
                    message.obj = count_number - 1;
                    if (count_number == COUNT_NUMBER) {
                        sendMessageDelayed(message, 0);
                    } else {
                        tv_time.setText("倒计时" + count_number + "s");
                        sendMessageDelayed(message, 1000);
                    }
                } else {
                    // The launch happens only if the agreement flag is set; otherwise the
                    // countdown ends and the screen stays.
                    mHandler.removeCallbacksAndMessages(null);
                    if (BaseApplication.basePreferences.readIsAgreement()) {
                        startActivity(new Intent(context, NewMainActivity.class));
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        getAgreement();
        initView();
        initBanner();
    }

    /**
     * Requests ads of type 1; the call runs on the io scheduler and its callbacks on the main
     * thread, so the views can be updated directly.
     */
    private void initBanner() {
        //搜索条件
        HashMap<String, Object> map = new HashMap<>();
        map.put("adType", 1);
        StarHttpMethod.INSTANCE.getApiInterface()
                .queryListByCondition(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LiveBaseSmartSubscriber<BannerListResponse>() {
                    @Override
                    protected void successResult(BannerListResponse result) {
                        // Nothing is shown unless the code is "200" and at least one row and one
                        // picture exist; with five pictures, nextInt(5) gives an index from 0 to
                        // 4, and the click listener reuses that index, so the link matches the
                        // shown image.
                        if (result.getCode().equals("200") && result.getRows().size() > 0) {
                            //加载图片
                            if (result.getRows().get(0).getPictureList().size() > 0) {
                                //显示第一条的随机图
                                Random random = new Random();
                                int index = random.nextInt(result.getRows().get(0).getPictureList().size());
                                ImageLoader.loadImage(context, welcome_left, result.getRows().get(0).getPictureList().get(index).getPicture(), R.drawable.picture_icon_data_error);
                                welcome_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(result.getRows().get(0).getPictureList().get(index).getLinkAddress())) {
                                            // Clearing the queue stops the pending countdown
                                            // before the link page opens.
                                            mHandler.removeCallbacksAndMessages(null);
                                            WebActivity.launchActivity(context, "", result.getRows().get(0).getPictureList().get(index).getLinkAddress());
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        // A failure only shows a toast; the countdown runs on its own.
                        ToastUtils.showShort(failMsg);
                    }
                });

    }

    /**
     * 开始启动
     */
    public void start() {
        // The first countdown message is posted with a one-second delay; onResume also calls this,
        // so each resume queues a fresh chain.
        Message message = mHandler.obtainMessage();
        message.what = START_COUNTING;
        message.obj = COUNT_NUMBER;
        mHandler.sendMessageDelayed(message, 1000);
    }

    private void initView() {
        tv_time = findViewById(R.id.tv_time);
        tv_next = findViewById(R.id.tv_next);
        welcome_left = findViewById(R.id.welcome_left);

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping cancels the countdown before leaving, so a pending message cannot start
                // NewMainActivity a second time.
                mHandler.removeCallbacksAndMessages(null);
                Constants.WELCOME_INDEX = 0;
                startActivity(new Intent(context, NewMainActivity.class));
                finish();
            }
        });
    }

    /**
     * Without a saved agreement the countdown waits for the dialog; with one it starts at once.
     */
    public void getAgreement() {
        if (!BaseApplication.basePreferences.readIsAgreement()) {
            showAgreementDialog();
        } else {
            start();
        }
    }

    private void showAgreementDialog() {
        agreementDialog = new AgreementDialog(context) {
            @Override
            public void onAffirm() {
                // The flag is saved before the countdown starts because the final countdown step
                // navigates only when the flag reads true.
                BaseApplication.basePreferences.saveIsAgreement(true);
                BaseApplication.initSDK(getApplicationContext());
                dismiss();
                start();

            }

            @Override
            public void onCancle() {
                dismiss();
                finish();
            }
        };
        agreementDialog.setCancelable(false);
        agreementDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Clearing pending messages here keeps a queued countdown step from running after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        start();
    }
}
