/*
 * A text view that runs a 60-second resend countdown. The clickable flag doubles as the "not
 * running" guard, so a call while a countdown runs is ignored. Each second the text shows the
 * resend_code string with the seconds left. At the end the original text and clickability are
 * restored.
 */
package com.welretra.wuhan.jade.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welretra.wuhan.jade.R;

public class MyGetVerification extends AppCompatTextView {

    private Context context;

    private CountDownTimer timer;

    public MyGetVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void startCountDown() {
        if (isClickable()) {
            setClickable(false);
            //读秒
            timer = new CountDownTimer(60000, 1000) {
                // The text is captured when the timer is created, so onFinish restores what was
                // shown before the countdown.
                private String temp = MyGetVerification.this.getText().toString();

                @Override
                public void onTick(long millisUntilFinished) {
                    // Seconds come from integer division, e.g. 59400 ms shows "(59s)".
                    setText(timeString(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    setText(temp);
                    setClickable(true);
                    timer = null;
                }
            };
            timer.start();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            // cancel stops the ticks but does not call onFinish, so it is called here to restore
            // the text and clickability and to clear timer.
            timer.onFinish();
        }
    }

    protected String timeString(long time) {
        return context.getResources().getString(R.string.resend_code) + "(" + time / 1000 + "s)";
    }
}
