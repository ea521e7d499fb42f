/*
 * Base activity that gives every screen extending it a shared title bar, status bar styling and a
 * no-network banner. onCreate registers with EventBus and styles the status bar. Either
 * setContentView overload then calls init, which looks up base_title_layout and, only if it
 * exists, sets up the status bar spacer, back button, title, right button and alert banner fields.
 * The most recently resumed instance is kept in a static field, and each NetWorkEvent re-checks
 * connectivity to show or hide the banner. onDestroy undoes the EventBus registration and the
 * ButterKnife binding.
 */
package com.welretra.wuhan.jade.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.eventbus.NetWorkEvent;
import com.welretra.wuhan.jade.utils.ConverUtils;
import com.welretra.wuhan.jade.utils.PropertyUtils;
import com.welretra.wuhan.jade.utils.Utils;
import com.fenrilio.helper.activity.AppPictureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BasePictureActivity extends AppPictureActivity {

    /**
     * Set in onResume and cleared in onDestroy only when it still points at the activity being
     * destroyed, so a newer screen that resumed in the meantime keeps its place.
     */
    private static BasePictureActivity topActivity;

    public static BasePictureActivity getTopActivity() {
        return topActivity;
    }

    /**
     * Default left button action; both setLeftButton overloads fall back to it when given a null
     * listener.
     */
    protected View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            onBackEvent();
        }
    };

    protected ImageView leftView;

    /**
     * Non-null only after setContentView(View) binds views; onDestroy unbinds it when it is set.
     */
    public Unbinder unbinder;

    protected LinearLayout vg;

    protected FrameLayout titleLayout;

    protected TextView centerView;

    protected LinearLayout alertView;

    protected TextView rightView;

    protected TextView lineShadowView;

    protected FrameLayout notifibarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        // Installs a VM policy built from a fresh builder, replacing whichever VM policy was
        // active before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        //改变状态栏字体颜色为黑色
        StatusBarUtil.setLightMode(this);

        //设置状态栏透明
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        topActivity = this;
    }

    /**
     * 设置布局
     *
     * @param view View
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Binding happens only in this overload; the layout resource overload below leaves
        // unbinder null.
        unbinder = ButterKnife.bind(this);
        init(getIntent());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        init(getIntent());
    }

    /**
     * 初始化
     *
     * @param intent Intent
     */
    private void init(Intent intent) {
        // Screens without base_title_layout return here and leave every title bar field null, so
        // setters that skip the null check need a layout that includes the title bar.
        vg = findViewById(R.id.base_title_layout);
        if (vg == null)
            return;
        onNotifibarHight();
        onCreateLeftView();
        onCreateCenterView();
        onCreateRightView();
        onCreateNetworkAlertLayout();
    }

    @Override
    public void setTitleColor(int resId) {
        // resId is a color resource resolved through getColor; vg must already have been found by
        // init.
        vg.setBackgroundColor(getResources().getColor(resId));
    }

    public void onNotifibarHight() {
        try {
            // Gives the spacer view the status bar's height so content sits below the transparent
            // bar; any failure here is silently ignored.
            notifibarLayout = findViewById(R.id.title_bar_high_layout);
            if (null != notifibarLayout) {
                ConverUtils.setStatusBarHeight(notifibarLayout, PropertyUtils.getStatusBarHeight(this));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 创建左标题
     */
    public View onCreateLeftView() {
        leftView = findViewById(R.id.base_title_left_img);
        // The divider is looked up even when the left image is missing, so setLineIsShow still
        // works on such screens.
        lineShadowView = findViewById(R.id.title_line_img);
        if (null == leftView)
            return null;
        leftView.setOnClickListener(mBackListener);
        return leftView;
    }

    /**
     * 创建名称
     */
    public View onCreateCenterView() {
        centerView = findViewById(R.id.base_title_name_tv);
        titleLayout = findViewById(R.id.base_name_layout);
        if (null != centerView) {
            centerView.setSelected(true);
            return centerView;
        }
        return null;
    }

    /**
     * 重写右标题布局此方法
     */
    public View onCreateRightView() {
        rightView = findViewById(R.id.vg_title_bar_right_btn);
        if (null == rightView)
            return null;
        return rightView;
    }

    public void setLineIsShow(boolean isShow) {
        if (null != lineShadowView)
            lineShadowView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setTitleLayoutIsShow(boolean isShow) {
        if (null != titleLayout)
            titleLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    public void setBaseLayoutIsShow(boolean isShow) {
        if (null != vg)
            vg.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setTitleName(CharSequence title) {
        if (null != centerView && centerView instanceof TextView)
            centerView.setText(title);
    }

    /**
     * 设置titleBar中间的标题
     *
     * @param resId id
     */
    public void setTitleName(int resId) {
        if (null != centerView && centerView instanceof TextView)
            centerView.setText(getString(resId));
    }

    public void setTitleName(int resId, int imgId) {
        if (null != centerView && centerView instanceof TextView) {
            centerView.setText(getString(resId));
            // Puts the icon to the right of the text with 30 pixels between them; imgId must be a
            // valid drawable id.
            centerView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, getResources().getDrawable(imgId), null);
            centerView.setCompoundDrawablePadding(30);
        }
    }

    public void setLeftButton(int imgId, View.OnClickListener listener) {
        if (null == leftView)
            return;
        // An imgId of 0 or less keeps the current background; a null listener restores the default
        // back action.
        if (imgId > 0)
            leftView.setBackgroundDrawable(getResources().getDrawable(imgId));
        if (listener == null) {
            leftView.setOnClickListener(mBackListener);
        } else
            leftView.setOnClickListener(listener);
    }

    public void setLeftButtonImg(int imgId) {
        if (imgId > 0)
            leftView.setBackgroundDrawable(getResources().getDrawable(imgId));
    }

    public void setLeftButton(View.OnClickListener listener) {
        if (listener == null) {
            leftView.setOnClickListener(mBackListener);
        } else
            leftView.setOnClickListener(listener);
    }

    /**
     * titleBar 点击事件
     */
    public void setTitleClick(View.OnClickListener listen) {
        if (listen != null)
            centerView.setOnClickListener(listen);
    }

    public void setLeftButtonIsShow(boolean isShow) {
        leftView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonImg(int imgId) {
        if (imgId > 0) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setBackgroundDrawable(getResources().getDrawable(imgId));
            // Clears the text so only the image shows.
            rightView.setText(null);
        }
    }


    /**
     * 标题栏右标题
     */
    public void setRightName(int idName, View.OnClickListener listener) {
        // A non-positive idName leaves the text and visibility as they were, but a non-null
        // listener is still attached.
        if (idName > 0) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(idName);
        }
        if (null != listener)
            rightView.setOnClickListener(listener);
    }

    /**
     * 标题栏右标题
     */
    public void setRightName(CharSequence name) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(name);
    }

    /**
     * 标题栏右标题
     */
    public void setRightName(int idName) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(idName);
    }

    /**
     * 标题栏右标题是否显示
     */
    public void setRightButtonIsShow(int visibility) {
        // visibility takes a View constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
        rightView.setVisibility(visibility);
    }

    public void setRightButton(View.OnClickListener listener) {
        if (listener != null)
            rightView.setOnClickListener(listener);
    }

    /**
     * 没有网络请求提示布局
     */
    public void onCreateNetworkAlertLayout() {
        alertView = findViewById(R.id.title_networkalert_layout);
        refreshNetworkAlertView();
    }

    public void toggleAlertView(boolean isShow) {
        if (null != alertView) {
            alertView.setVisibility(isShow ? View.VISIBLE : View.GONE);

            // The listener is attached whether the banner is shown or hidden; a tap opens the
            // system settings screen only when Utils.notFastClick() returns true.
            alertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.notFastClick()) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    public void refreshNetworkAlertView() {
        // The banner shows exactly when BaseApplication reports no available network.
        toggleAlertView(!((BaseApplication) getApplication()).isNetworkAvailable());
    }

    /**
     * 返回操作
     */
    public boolean onBackEvent() {
        // Always returns false after running the back handling below.
        onBackPressed();
        return false;
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before leaving so it does not stay open over the previous
        // screen; exceptions from the default back handling are swallowed.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        try {
            super.onBackPressed();
        } catch (Exception e) {
        }

    }

    /**
     * 重写右标题布局此方法
     *
     * @param view rightLayout
     */
    public void onRightClick(View view) {
    }

    /**
     * No threadMode is given, so EventBus delivers this on the thread that posts the event.
     */
    @Subscribe
    public void onNetworkEvent(NetWorkEvent event) {
        refreshNetworkAlertView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the app-wide loading dialog if it is still showing when this screen goes away.
        if (null != BaseApplication.loadingDialog) {
            if (BaseApplication.loadingDialog.isShowing())
                BaseApplication.loadingDialog.dismiss();
        }
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        if (topActivity == this)
            topActivity = null;
        if (null != unbinder)
            unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
