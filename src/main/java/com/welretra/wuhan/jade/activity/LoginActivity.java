package com.welretra.wuhan.jade.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welretra.wuhan.jade.base.BaseActivity;

/**
 * Login entry opened when the session has expired: it hands over to the login screen
 * (LoginAndRegistActivity) and closes itself, so Back from the login screen does not land here.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, LoginAndRegistActivity.class));
        finish();
    }
}
