package com.fenrilio.helper.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base screen: keeps itself in ActivityStack while it lives.
 */
public class AppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }

    public void startVerifyActivity(Class<?> cls) {
        startVerifyActivity(cls, null);
    }

    /**
     * Starts cls with the extras of the given intent (may be null).
     */
    public void startVerifyActivity(Class<?> cls, Intent extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
