/*
 * Hosts the main navigation screen: it sets the layout, binds views and, once the user has
 * accepted the agreement, requests storage and camera permissions under request code 100. Leaving
 * needs two back presses within about two seconds: the first press shows a toast and sets a flag
 * that a background thread clears after the delay.
 */
package com.welretra.wuhan.jade;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.welretra.wuhan.jade.base.BaseActivity;
import com.welretra.wuhan.jade.dialog.LoginDialog;
import com.welretra.wuhan.jade.dialog.LoginPassDialog;
import com.welretra.wuhan.jade.utils.MToastUtil;
import com.fenrilio.helper.fragment.navigation.NavigationManager;

import kr.co.namee.permissiongen.PermissionGen;

public class MainNavigationActivity extends BaseActivity {

    public NavigationManager navigationManager;
    /**
     * True between a first back press and the end of the two-second window; while it is true, the
     * next back press goes to the default handler.
     */
    private boolean isExit;

    private LoginDialog agreementDialog;//协议

    private int winWidth;

    private LoginPassDialog loginPassDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        getAgreement();
        initView();
        initTabColor();
    }

    private void initTabColor() {

    }

    private void initView() {

    }

    /***
     * 显示协议等弹窗
     */
    private void showLoginDialog() {

        agreementDialog.setCancelable(false);
        agreementDialog.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A second press inside the window falls through to the default handling, which
                // closes the screen.
                if (isExit) {
                    return super.onKeyDown(keyCode, event);
                }
                MToastUtil.show(getView(), getResources().getString(R.string.press_again_to_exit));
                isExit = true;

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            isExit = false;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // Returning false after the first press keeps the key from the default handler, so
                // the activity stays open.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Permissions are requested only when the stored agreement flag is true; otherwise this method
     * does nothing.
     */
    public void getAgreement() {
        if (BaseApplication.basePreferences.readIsAgreement()) {
            PermissionGen.with(this)
                    .addRequestCode(100)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .request();
        }
    }

}
