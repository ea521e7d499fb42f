/*
 * Base activity that screens extend to get a shared title bar, the stored app language,
 * soft-keyboard handling and a banner shown when the network is unavailable. onCreate applies the
 * saved language and a light, transparent status bar. When a subclass calls setContentView, init
 * looks up the title-bar views by id and wires the back button, title, right view, network banner
 * and status-bar spacer, which the many setters then change. The static topActivity holds the most
 * recently resumed instance until that instance is destroyed. Network events refresh the banner,
 * and a touch outside a focused EditText hides the keyboard.
 */
package com.welretra.wuhan.jade.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.eventbus.NetWorkEvent;
import com.welretra.wuhan.jade.utils.ConverUtils;
import com.welretra.wuhan.jade.utils.LanguageUtils;
import com.welretra.wuhan.jade.utils.PropertyUtils;
import com.welretra.wuhan.jade.utils.TextUtil;
import com.welretra.wuhan.jade.utils.Utils;
import com.fenrilio.helper.activity.AppActivity;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppActivity {

    /**
     * Set to this in onCreate; used to resolve colors, drawables and dp sizes and to inflate the
     * empty view.
     */
    public AppCompatActivity context;
    /**
     * Root view given to setContentView(View); stays null when the layout-id overload is used.
     */
    public View v;
    /**
     * ButterKnife binding made only in setContentView(View); released in onDestroy.
     */
    public Unbinder unbinder;

    /**
     * Root of the title bar; if the layout has no base_title_layout, init stops early and every
     * title-bar field below stays null.
     */
    protected LinearLayout vg;
    protected FrameLayout titleLayout;
    protected View notifibarLayout;
    protected TextView lineShadowView;
    protected TextView centerView;
    protected ImageView leftView;
    protected TextView rightView;
    protected LinearLayout alertView;
    protected CommonTabLayout tabLayout;
    /**
     * Last instance to reach onResume; onDestroy clears it only if it still points at that
     * instance.
     */
    private static BaseActivity topActivity;
    protected LinearLayout searchLayout;
    protected LinearLayout searchEtLayout;
    protected RoundedImageView avatarImg;

    public static BaseActivity getTopActivity() {
        return topActivity;
    }

    /**
     * The language is applied here, before any setContentView a subclass makes after calling
     * super.onCreate, so views inflated then use the chosen locale.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        setLange();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        //状态栏
        //设置状态栏黑色字体图标，
        StatusBarUtil.setLightMode(this);
        //如果不支持设置黑色字体图标,则颜色加深
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
    }

    /**
     * Maps the stored language to a locale: "en" gives Locale.US, "zh" gives simplified Chinese,
     * and any other value leaves the configuration unchanged.
     */
    public void setLange() {
       /* 获取应用设置的语言*/
        String language = LanguageUtils.getAppLanguage(getApplicationContext());
        if (language.equals("en")) {
            setLocale(Locale.US);
        } else if (language.equals("zh")) {
            setLocale(Locale.SIMPLIFIED_CHINESE);
        }
    }

    /**
     * Writes the locale into this activity's resources, saves it as the app setting, then updates
     * the application base context's resources with the same configuration so strings resolved
     * there match the activity.
     */
    public void setLocale(Locale myLocale) {

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

        LanguageUtils.saveLanguageSetting(getApplicationContext(), myLocale);

        new WebView(this).destroy();

        //BaseApplication中的Resources使用当前configuration更新
        BaseApplication.getInstance().getBaseContext().getResources()
                .updateConfiguration(conf,
                        BaseApplication.getInstance().getBaseContext().getResources().getDisplayMetrics());

    }

    @Override
    protected void onResume() {
        super.onResume();
        topActivity = this;
    }

    /**
     * Stores the root view, binds ButterKnife fields to this activity, then builds the title bar;
     * the binding must exist before init so annotated views are set when subclasses use them.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        v = view;
        unbinder = ButterKnife.bind(this);

        init(getIntent());
    }

    /**
     * Builds the title bar but, unlike the View overload, neither binds ButterKnife nor sets v.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        init(getIntent());
    }

    /**
     * Order matters: onCreateLeftView also finds lineShadowView, which setTitleColor and
     * setTitleBackground later hide; the banner and status-bar spacer are set last.
     */
    private void init(Intent intent) {
        vg = (LinearLayout) findViewById(R.id.base_title_layout);

        if (vg == null)
            return;

        onCreateLeftView();
        onCreateCenterView();
        onCreateRightView();

        onCreateNetworkAlertLayout();

        onNotifibarHight();
    }

    /**
     * color is a color resource id resolved through getResources; any positive id also hides the
     * shadow line, so vg and lineShadowView must have been found by init.
     */
    @Override
    public void setTitleColor(int color) {
        vg.setBackgroundColor(getResources().getColor(color));
        if (color > 0) {
            lineShadowView.setVisibility(View.GONE);
        }
    }

    /**
     * backgroundRes is a drawable id; a positive id hides the shadow line, while 0 leaves it as it
     * was.
     */
    public void setTitleBackground(int backgroundRes) {
        vg.setBackgroundResource(backgroundRes);
        if (backgroundRes > 0) {
            lineShadowView.setVisibility(View.GONE);
        }
    }

    /**
     * Default click for the left button; it goes through onBackEvent, so a subclass overriding
     * onBackEvent changes what the back button does.
     */
    protected View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackEvent();
        }
    };

    /**
     * Gives the spacer view title_bar_high_layout the status-bar height read from PropertyUtils;
     * any exception is swallowed, so a layout without the spacer just skips this.
     */
    public void onNotifibarHight() {
        try {
            notifibarLayout = findViewById(R.id.title_bar_high_layout);
            if (notifibarLayout != null) {
                ConverUtils.setStatusBarHeight(notifibarLayout, PropertyUtils.getStatusBarHeight(this));
                Log.e("状态栏高度", PropertyUtils.getStatusBarHeight(this) + "=====");
            }
        } catch (Exception e) {
        }

    }

    /**
     * Collapses the same spacer to height 0, letting content start at the top edge.
     */
    public void onNotifibarHightNull() {
        try {
            notifibarLayout = findViewById(R.id.title_bar_high_layout);
            if (notifibarLayout != null) {
                ConverUtils.setStatusBarHeight(notifibarLayout, 0);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Finds the back image and the title shadow line; a failed cast is caught and leaves the
     * fields unchanged. Returns the back image with mBackListener attached, or null.
     */
    public View onCreateLeftView() {
        try {
            leftView = (ImageView) findViewById(R.id.base_title_left_img);
            lineShadowView = findViewById(R.id.title_line_img);
        } catch (Exception e) {

        }

        if (leftView != null) {
            leftView.setOnClickListener(mBackListener);
            return leftView;
        }
        return null;
    }

    /**
     * Caches the title text and the optional title-bar parts (tab layout, search layouts, avatar);
     * each stays null when its id is absent.
     */
    public View onCreateCenterView() {

        centerView = (TextView) findViewById(R.id.base_title_name_tv);
        titleLayout = (FrameLayout) findViewById(R.id.base_name_layout);
        tabLayout = (CommonTabLayout) findViewById(R.id.title_tablayout);
        searchLayout = (LinearLayout) findViewById(R.id.ll_title_layout_right_image);
        searchEtLayout = (LinearLayout) findViewById(R.id.ll_search_layout);
        avatarImg = findViewById(R.id.base_avatar_img);

        if (centerView != null) {
            // Selected state is what lets a TextView with marquee ellipsizing scroll a long title.
            centerView.setSelected(true);
            return centerView;
        }
        return null;
    }

    public View onCreateRightView() {
        rightView = (TextView) findViewById(R.id.base_title_right_tv);
        if (rightView != null) {
            return rightView;
        }
        return null;
    }

    /**
     * The show/hide helpers here do nothing when their view was not found.
     */
    public void setLineIsShow(boolean isshow) {
        if (lineShadowView != null) {
            lineShadowView.setVisibility(isshow ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleLayoutIsShow(boolean isshow) {
        if (titleLayout != null) {
            titleLayout.setVisibility(isshow ? View.VISIBLE : View.GONE);
        }
    }

    public void setBaseLayoutIsShow(boolean isshow) {
        if (vg != null) {
            vg.setVisibility(isshow ? View.VISIBLE : View.GONE);
        }
    }


    public void setAvatarImgShow(boolean isshow) {
        if (avatarImg != null) {
            avatarImg.setVisibility(isshow ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleName(CharSequence name) {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setText(name);
        }
    }

    /**
     * Swaps the title for the search bar; searchLayout must exist in the layout.
     */
    public void setSearchShow() {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setVisibility(View.GONE);
        }
        searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same swap, also giving the search bar a dark rounded background drawable.
     */
    public void setSearchShowColor() {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setVisibility(View.GONE);
        }
        searchLayout.setVisibility(View.VISIBLE);
        searchLayout.setBackgroundResource(R.drawable.shape_1b1b1b_corners20);
    }

    public void setSearchEditShow() {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setVisibility(View.GONE);
        }
        searchEtLayout.setVisibility(View.VISIBLE);
    }

    /**
     * str is a string resource and color a color resource id.
     */
    public void setTitleName2(int str, int color) {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setText(getString(str));
            centerView.setTextColor(context.getResources().getColor(color));
        }
    }

    /**
     * setText with a resource id resolves the string itself, so this gives the same result as
     * setTitleName2.
     */
    public void setTitleNameColor(int str, int color) {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setText(str);
            centerView.setTextColor(context.getResources().getColor(color));
        }
    }

    public void setTitleNameColor(int color) {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setTextColor(context.getResources().getColor(color));
        }
    }

    public void setRightNameColor(int color) {
        if (rightView != null && rightView instanceof TextView) {
            rightView.setTextColor(context.getResources().getColor(color));
        }
    }


    /**
     * Also makes the title visible again, undoing an earlier setSearchShow.
     */
    public void setTitleName(int str) {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setVisibility(View.VISIBLE);
            centerView.setText(getString(str));
        }
    }

    public void setTitleColorWhite() {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * str is a string resource; resId is a drawable placed to the right of the title with 30 px of
     * padding.
     */
    public void setTitleName(int str, int resId) {
        if (centerView != null && centerView instanceof TextView) {
            centerView.setText(getString(str));
            Drawable drawable = getResources().getDrawable(resId);
            centerView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            centerView.setCompoundDrawablePadding(30);
        }
    }

    public void setTabLayoutShow() {
        // INVISIBLE keeps the title's space, so the bar keeps its height while the tab layout
        // shows.
        centerView.setVisibility(View.INVISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing if there is no back image; res 0 keeps the current background, and a null
     * listener restores the default back action.
     */
    public void setLeftButton(int res, View.OnClickListener onClickListener) {
        if (leftView == null) {
            return;
        }
        if (res > 0) {
            leftView.setBackgroundDrawable(getResources().getDrawable(res));
        }
        if (onClickListener == null) {
            leftView.setOnClickListener(mBackListener);
        } else {
            leftView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Uses the right image slot in text mode: hides the icon, shows the text and puts the click on
     * the container.
     */
    public void setRightButtonText(View.OnClickListener onClickListener) {
        FrameLayout llImageRight = (FrameLayout) findViewById(R.id.ll_image_right);
        ImageView ivImageRight = (ImageView) findViewById(R.id.iv_image_right);
        TextView tvImageRight = (TextView) findViewById(R.id.iv_top_image);
        ivImageRight.setVisibility(View.GONE);
        tvImageRight.setVisibility(View.VISIBLE);
        llImageRight.setVisibility(View.VISIBLE);
        llImageRight.setOnClickListener(onClickListener);
    }

    /**
     * Fills the first right icon slot; both views must be in the layout.
     */
    public void setRightButton(int res, View.OnClickListener onClickListener) {
        FrameLayout llImageRight = (FrameLayout) findViewById(R.id.ll_image_right);
        ImageView ivImageRight = (ImageView) findViewById(R.id.iv_image_right);
        llImageRight.setVisibility(View.VISIBLE);
        llImageRight.setOnClickListener(onClickListener);
        ivImageRight.setImageResource(res);
    }

    /**
     * Same as setRightButton but for the second right icon slot.
     */
    public void setRightButton2(int res, View.OnClickListener onClickListener) {
        FrameLayout llImageRight = (FrameLayout) findViewById(R.id.ll_image_right2);
        ImageView ivImageRight = (ImageView) findViewById(R.id.iv_image_right2);
        llImageRight.setVisibility(View.VISIBLE);
        llImageRight.setOnClickListener(onClickListener);
        ivImageRight.setImageResource(res);
    }

    public void setLeftButtonImg(int res) {
        if (res > 0) {
            leftView.setImageResource(res);
        }
    }

    public void setLeftButton(View.OnClickListener onClickListener) {
        if (onClickListener == null) {
            leftView.setOnClickListener(mBackListener);
        } else {
            leftView.setOnClickListener(onClickListener);
        }
    }

    public void setTitleClick(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            centerView.setOnClickListener(onClickListener);
        }
    }

    public void setLeftButtonIsShow(boolean show) {
        leftView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the drawable as the right view's background and clears its text so only the image
     * shows; res 0 does nothing.
     */
    public void setRightButtonImg(int res) {
        if (res > 0) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setBackgroundDrawable(getResources().getDrawable(res));
            rightView.setText(null);
        }
    }


    /**
     * name 0 leaves text and visibility unchanged; a null listener keeps any existing one.
     */
    public void setRightName(int name, View.OnClickListener onClickListener) {
        if (name > 0) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(name);
        }
        if (onClickListener != null) {
            rightView.setOnClickListener(onClickListener);
        }
    }

    public void setRightName(CharSequence str) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(str);
    }

    /**
     * color is a color resource id; 0 keeps the current text color.
     */
    public void setRightName(CharSequence str, int color) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(str);
        if (color > 0) {
            rightView.setTextColor(context.getResources().getColor(color));
        }
    }


    /**
     * textColorRes and background are resource ids, a color and a drawable.
     */
    public void setRightNameAndBackground(int textColorRes, CharSequence str, int background) {
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(str);
        rightView.setTextColor(getResources().getColor(textColorRes));
        rightView.setBackgroundResource(background);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rightView.getLayoutParams();
        // The margin is written into the view's existing layout params as 15 dp converted to
        // pixels by Utils.dp2px.
        lp.rightMargin = Utils.dp2px(context, 15);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setRightButtonIsShow(int visibleOrGone) {
        rightView.setVisibility(visibleOrGone);
    }

    public void setRightButton(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            rightView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Finds the banner and sets it from the current network state at once, so it is right before
     * any network event arrives.
     */
    public void onCreateNetworkAlertLayout() {
        alertView = (LinearLayout) findViewById(R.id.title_networkalert_layout);
        refreshNetworkAlertView();
    }

    /**
     * Shows the banner only when the network is unreachable; tapping it opens the system Settings
     * screen. The listener is set again on every call.
     */
    public void toggleAlertView(boolean isNetworkUnreachable) {
        if (alertView != null) {
            alertView.setVisibility(isNetworkUnreachable ? View.VISIBLE : View.GONE);
            alertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Empty here; a subclass override supplies the behaviour.
     */
    public void onRightClick(View v) {

    }

    /**
     * Asks the application whether the network is available and shows the banner when it is not.
     */
    public void refreshNetworkAlertView() {
        toggleAlertView(!((BaseApplication) getApplication()).isNetworkAvailable());
    }

    /**
     * Always returns false after starting the back action.
     */
    public boolean onBackEvent() {
        onBackPressed();
        return false;
    }

    /**
     * Hides the keyboard first, then runs the default back handling; exceptions from that handling
     * are swallowed.
     */
    @Override
    public void onBackPressed() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        try {
            super.onBackPressed();
        } catch (Exception localException) {

        }
    }

    /**
     * EventBus handler; it only receives NetWorkEvent posts while this instance is registered with
     * the bus.
     */
    @Subscribe
    public void onNetworkEvent(NetWorkEvent networkEvent) {
        refreshNetworkAlertView();
    }

    /**
     * 返回键通用事件绑定
     *
     * @param view
     */
    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Dismisses the shared loading dialog and releases the ButterKnife binding. topActivity is
     * cleared only if it still refers to this, so a newer resumed activity is not lost.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BaseApplication.loadingDialog != null && BaseApplication.loadingDialog.isShowing()) {
            BaseApplication.loadingDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (topActivity == this)
            topActivity = null;

    }

    /**
     * Only ACTION_DOWN is checked, and every event still reaches super, so the tap itself is
     * always handled normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                //调用系统输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch is outside its box in the window.
     * Example: field at (40,200) sized 300x60 spans x 40–340, y 200–260; a touch at (100,230)
     * gives false, one at (100,400) gives true. The comparisons are strict, so a touch exactly on
     * an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        boolean flag = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                //点击的是输入框区域，保留点击EditText的事件
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Inflates the empty-data layout without a parent for the caller to attach; resImg 0 keeps the
     * layout's image, and text TextUtil.isNull rejects keeps its default text.
     */
    public View setEmptyView(int resImg, String str) {
        View mEmptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_layout, null);
        TextView emptyShowStr = (TextView) mEmptyView.findViewById(R.id.base_empty_tv);
        ImageView emptyImg = (ImageView) mEmptyView.findViewById(R.id.base_empty_img);
        if (resImg != 0) {
            emptyImg.setImageResource(resImg);
        }
        if (!TextUtil.isNull(str)) {
            emptyShowStr.setText(str);
        }
        return mEmptyView;
    }

    /**
     * Returns the window's decor view, not the root passed to setContentView.
     */
    public View getView() {
        return this.getWindow().getDecorView();
    }

}
