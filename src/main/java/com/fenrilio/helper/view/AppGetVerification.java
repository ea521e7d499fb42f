package com.fenrilio.helper.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Get code" button: startCountDown counts 60 s down on its text ("59s" …) and is not clickable
 * meanwhile; then its text comes back.
 */
public class AppGetVerification extends AppCompatTextView {

    private boolean counting;

    public AppGetVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing while a countdown runs. */
    public void startCountDown() {
        if (counting) {
            return;
        }
        counting = true;
        setClickable(false);
        final CharSequence text = getText();
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText(text);
                setClickable(true);
                counting = false;
            }
        }.start();
    }
}
