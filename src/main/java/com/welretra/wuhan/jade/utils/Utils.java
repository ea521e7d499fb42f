/*
 * Static helpers for an Android screen layer: unit and text conversions, screen metrics, keyboard
 * control, view restyling, saving a bitmap, and building tappable or styled text spans. The
 * edit-mode helpers work in pairs: inputShowStatus or isNullShow hides a display row, shows an
 * input container, focuses the EditText and raises the keyboard, while inputHideStatus installs
 * the listener that reverses this when the keyboard's Go action fires. Several helpers only attach
 * TextWatchers, so their restyling happens later as the user types. Shared mutable state is
 * limited to the static click timestamp and the cached status bar height.
 */
package com.welretra.wuhan.jade.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.BaseApplication;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.activity.WebActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class Utils {

    /**
     * Time in milliseconds of the last call to notFastClick, accepted or not; starts at 0, so the
     * first call always passes.
     */
    private static long lastClickTime;
    /**
     * Minimum gap in milliseconds between two accepted clicks.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Ten color resource ids; the entries at indices 5 through 9 are the same id, so any index
     * from 5 upward yields the same color.
     */
    public static int[] color = new int[]{R.color.Cr_ef3125, R.color.Cr_f45f34, R.color.Cr_3f8851, R.color.Cr_1f56ca, R.color.Cr_7800ff, R.color.Cr_db8794,
            R.color.Cr_db8794, R.color.Cr_db8794,R.color.Cr_db8794,R.color.Cr_db8794};

    /**
     * 防重复提交
     *
     * @return
     */
    public static boolean notFastClick() {
        // Accepts a click only if at least 1000 ms have passed since the previous call.
        long time = System.currentTimeMillis();
        boolean bool = false;
        if (time - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            bool = true;
        }
        // The timestamp is updated even when the click is rejected, so steady tapping keeps being
        // refused: calls at 0, 500 and 1400 ms give true, false, false, because 1400 is only 900
        // ms after 500.
        lastClickTime = time;
        return bool;
    }

    /**
     * String转Int
     *
     * @param value
     * @return
     */
    public static int parseInt(String value) {
        // Parses the string twice, once to test and once to return; "-5" gives -5, while null, ""
        // or "12a" give 0 instead of throwing.
        if (canParseInt(value))
            return Integer.parseInt(value);
        else
            return 0;
    }

    /**
     * 判断String能不能转换成Int
     *
     * @param strInt
     * @return
     */
    public static boolean canParseInt(String strInt) {
        // Any exception counts as unparsable, including null input and values outside the int
        // range such as "3000000000".
        try {
            Integer.parseInt(strInt);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public static void setVisibility(View v, int visibility) {
        // Null views are ignored, and the setter is skipped when the view already has the
        // requested state.
        if (v != null && v.getVisibility() != visibility) {
            v.setVisibility(visibility);
        }
    }

    /***
     * 获取屏幕尺寸
     *
     * @return
     */
    public static int getScreenWidth(Context context) {

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    /**
     * Same as getScreenHeight(Context), but reads metrics through the context held by
     * BaseApplication, so no context argument is needed.
     */
    public static int getScreenHeight() {

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;
    }

    public static int dp2px(Context context, float dp) {

        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5);
    }


    public static int sp2px(Context context, int sp) {
        // Uses scaledDensity, so the result follows the user's font size setting as well as screen
        // density.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 隐藏输入法
     */
    public static void hideSoftInput(AppCompatActivity activity, View v) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
    }

    /**
     * 显示输入法
     */
    public static void showSoftInput(AppCompatActivity activity, View v) {

        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, 0);
    }

    /**
     * 开启/关闭输入法
     */
    public static void togleSoftInput(AppCompatActivity activity) {

        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static String money2points(String value) {
        // Null or empty input is returned unchanged rather than formatted.
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        // Always two decimals: "3" becomes "3.00" and "3.456" becomes "3.46"; the separator
        // follows the default locale, and non-numeric text makes Double.parseDouble throw
        // NumberFormatException.
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        return df.format(Double.parseDouble(value));
    }

    public static int getScreenHeight(Context ctx) {

        int result = 0;

        // A null context yields 0 instead of throwing.
        if (ctx != null) {

            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics dm = new DisplayMetrics();

            wm.getDefaultDisplay().getMetrics(dm);

            result = dm.heightPixels;
        }

        return result;
    }

    /**
     * Cache for getStatusBarHeight; 0 means not yet resolved.
     */
    public static int statusbarHeight = 0;

    @Deprecated
    public static int getStatusBarHeight(Context context) {
        // Only a nonzero result is cached, so a failed lookup is retried on every later call.
        if (statusbarHeight != 0) {
            return statusbarHeight;
        }
        int result = 0;
        try {
            // Reads the system resource id for the status bar height through reflection on the
            // platform's internal dimen class, then resolves that id to pixels.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            result = context.getResources().getDimensionPixelSize(height);
            statusbarHeight = result;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    /**
     * Edittext展示 TextView隐藏
     *
     * @param linearLayout
     * @param relativeLayout
     * @param editText
     */
    public static void inputShowStatus(LinearLayout linearLayout, RelativeLayout relativeLayout, EditText editText, AppCompatActivity activity) {
        // Swaps the display row for the input container, then focuses the EditText before asking
        // for the keyboard, since the keyboard is raised for the focused view.
        linearLayout.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
        editText.requestFocus();
        editText.findFocus();
        showSoftInput(activity, editText);
    }

    /**
     * Edittext隐藏 TextView展示
     *
     * @param linearLayout
     * @param relativeLayout
     * @param editText
     */
    public static void inputHideStatus(LinearLayout linearLayout, TextView textView, RelativeLayout relativeLayout, EditText editText, AppCompatActivity activity) {
        // Nothing changes when this method is called; the swap back happens only when the
        // keyboard's Go action fires, and this replaces any earlier editor action listener on the
        // same EditText.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    String str = editText.getText().toString();
                    textView.setText(str);
                    relativeLayout.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    // Toggles rather than hides, so the keyboard closes only if it is showing at
                    // that moment.
                    togleSoftInput(activity);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 词汇切换展示
     *
     * @param linearLayoutHide
     * @param relativeLayout
     * @param linearLayoutShow
     * @param editText
     * @param textView
     */

    public static void isNullShow(Context context, LinearLayout linearLayoutHide, RelativeLayout relativeLayout, LinearLayout linearLayoutShow, EditText editText, TextView textView, AppCompatActivity activity, NestedScrollView nestedScrollView) {
        // Like inputShowStatus, but also marks the label and the outer row with the highlighted
        // color and border, then scrolls the input into view.
        linearLayoutHide.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
        editText.requestFocus();
        editText.findFocus();
        textView.setTextColor(context.getResources().getColor(R.color.Cr_B02B2B));
        linearLayoutShow.setBackgroundResource(R.drawable.shape_stroke_b02b2b_corners8);
        Utils.showSoftInput(activity, editText);

        int location[] = new int[2];
        relativeLayout.getLocationOnScreen(location);
        // The container's on-screen Y is read now and a fixed 88 pixels is added; that total is
        // used as a relative scroll amount.
        int scrollDistance = location[1] + 88;
        // Posting defers the scroll until after the current message, letting the visibility change
        // and keyboard request be processed first.
        nestedScrollView.post(() -> nestedScrollView.smoothScrollBy(0, scrollDistance));
    }

    /**
     * 输入壁假话后切换展示
     *
     * @param linearLayoutShow
     * @param editText
     * @param activity
     * @param nestedScrollView
     */

    public static void isNullShow2(LinearLayout linearLayoutShow, EditText editText, AppCompatActivity activity, NestedScrollView nestedScrollView) {

        // Variant of isNullShow that restyles and scrolls to the same row instead of swapping two
        // containers.
        linearLayoutShow.setBackgroundResource(R.drawable.shape_stroke_b02b2b_solid_f8f8fa_corners8);
        editText.requestFocus();
        editText.findFocus();
        Utils.showSoftInput(activity, editText);

        int location[] = new int[2];
        linearLayoutShow.getLocationOnScreen(location);
        int scrollDistance = location[1] + 88;
        nestedScrollView.post(() -> nestedScrollView.smoothScrollBy(0, scrollDistance));
    }

    /**
     * 词汇切换展示
     *
     * @param linearLayoutShow
     * @param editText
     * @param textView
     */

    public static void isNotNullShow(Context context, LinearLayout linearLayoutShow, EditText editText, TextView textView) {
        // Each call adds another watcher, so calling it repeatedly on one EditText stacks
        // listeners.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Only non-empty text restyles; clearing the field later does not restore the
                // previous color or border.
                if (editable.length() > 0) {
                    textView.setTextColor(context.getResources().getColor(R.color.Cr_352BB0));
                    linearLayoutShow.setBackgroundResource(R.drawable.shape_stroke_352b00_corners8);
                }

            }
        });
    }

    /***
     * 输入框Edit随输入内容展示
     * @param editText
     * @param textView
     */

    public static void inputStatusSave(EditText editText, TextView textView) {
        // Mirrors the typed text into the TextView on every change, also stacking a new watcher
        // per call.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field leaves the last non-empty text in the TextView.
                if (editable.length() > 0) {
                    String str = editText.getText().toString();
                    textView.setText(str);
                }
            }
        });
    }

    /**
     * Edit输入失败时展示
     *
     * @param editText
     */
    public static void setFailEditTextShow(Context context, EditText editText, View view) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows the error border; any text switches back to the gray
                // border.
                setFailsView(context, !(s.length() > 0), view);
            }
        });

    }

    /**
     * 失败图标
     *
     * @param isFail
     * @param view
     */
    public static void setFailsView(Context context, boolean isFail, View view) {
        if (isFail) {
            view.setBackgroundResource(R.drawable.shape_stroke_b02b2b_corners8);
        } else {
            view.setBackgroundResource(R.drawable.line_gray_corners8);
        }
    }

    /**
     * 失败图标2
     *
     * @param isFail
     * @param view
     */
    public static void setFailsView2(boolean isFail, View view) {
        // Same true-means-error convention as setFailsView, using the other pair of backgrounds.
        if (isFail) {
            view.setBackgroundResource(R.drawable.et_gray_corner10_fail_bg);
        } else {
            view.setBackgroundResource(R.drawable.et_gray_corner10_bg);
        }
    }


    /***
     * 老人cheBox
     * @param b
     * @param view
     */
    public static void setCheckedViewShow(boolean b, View view) {
        // true selects the purple border and false the gray one.
        if (b) {
            view.setBackgroundResource(R.drawable.line_purple_corner20);
        } else {
            view.setBackgroundResource(R.drawable.line_gray_corner20);
        }
    }

    /***
     * 词汇选择
     * @param isFail
     * @param view
     */
    public static void setEditShow(Context context, boolean isFail, RelativeLayout view) {
        // Expects child 0 to be any view and child 1 a TextView; a different child order throws
        // ClassCastException, and fewer children give a null child.
        if (isFail) {
            view.getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_b02b2b_corners8);
            ((TextView) view.getChildAt(1)).setTextColor(context.getResources().getColor(R.color.Cr_B02B2B));
        } else {
            view.getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_352b00_corners8);
            ((TextView) view.getChildAt(1)).setTextColor(context.getResources().getColor(R.color.Cr_352BB0));
        }
    }

    /**
     * 词汇设置
     *
     * @param type
     * @param img
     */
    public static void setCodeStatusShow(int type, View img) {
        // Only types 0, 1 and 2 are mapped; any other value leaves the current background in
        // place.
        if (type == 0) {
            img.setBackgroundResource(R.drawable.login_yellow_light_corners8);
        } else if (type == 1) {
            img.setBackgroundResource(R.drawable.login_green_light_corners8);
        } else if (type == 2) {
            img.setBackgroundResource(R.drawable.login_pink_light_corners8);
        }
    }


    public static String getMonthChange(String str) {

        // Pads a single character to two: "3" becomes "03", while "12" and "" are returned as
        // given; null throws.
        if (str.length() == 1) {
            str = "0" + str;
        }
        return str;
    }

    public static void savePicture(View v, Bitmap bm, String picName) {
        // A null bitmap returns silently, without any message.
        if (bm == null) {
            return;
        }
        // Writes into a fixed folder under the external storage root, creating it if needed.
        File baseDir = Environment.getExternalStorageDirectory();
        String path = baseDir.getAbsolutePath() + "/marsfintech";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File pictureFile = new File(dir, picName);

        try {
            if (!pictureFile.exists()) {
                pictureFile.createNewFile();
            }
            // FileOutputStream truncates an existing file, so a repeated name overwrites the
            // earlier picture.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pictureFile));
            try {
                // JPEG at quality 90; the finally block closes the stream even if compress or
                // flush throws.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            // The success message is shown only when no IOException occurred; on failure only the
            // stack trace is printed.
            MToastUtil.show(v, "保存成功");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setClickSpann(SpannableString spannableString, String allMsg, String targetMsg, final View.OnClickListener onClickListener, final int color) {
        // Only the first occurrence of targetMsg is made clickable; if it is absent the string is
        // left untouched. Example: "Read Terms" with target "Terms" gives start 5 and end 10.
        if (allMsg.contains(targetMsg)) {
            int start = allMsg.indexOf(targetMsg);
            int end = start + targetMsg.length();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClickListener.onClick(widget);
                }

                // Overriding without calling super replaces the span's default link styling, so
                // the text gets only this color and no underline.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                }

                @Override
                public CharacterStyle getUnderlying() {
                    return null;
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static float div(float v1, float v2, int scale) {
        // A negative scale is rejected before any division.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            // Float.toString gives the short decimal form, so 0.1f becomes exactly 0.1 instead of
            // the longer binary expansion.
            BigDecimal b1 = new BigDecimal(Float.toString(v1));
            BigDecimal b2 = new BigDecimal(Float.toString(v2));
            // Half-up rounding to the given scale: div(2f, 3f, 2) gives 0.67; a zero divisor makes
            // BigDecimal throw ArithmeticException.
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
        }
    }

    /**
     * 使recyclerView支持居中显示
     *
     * @param context
     * @return
     */
    public static RecyclerView.LayoutManager horizontalLayoutManager(Context context) {
        // Only smoothScrollToPosition is changed; other scrolling keeps the stock
        // LinearLayoutManager behavior.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Returns the distance from the item's center to the container's center,
                        // so the target ends up centered. Example: box 0 to 1000 (center 500) and
                        // item 700 to 900 (center 800) give -300.
                        return (boxStart + (boxEnd - boxStart) / 2) -
                                (viewStart + (viewEnd - viewStart) / 2);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel, scaled by screen density: at 440 dpi this is
                        // about 0.227 ms, so 1000 pixels take roughly 227 ms.
                        return 100f / displayMetrics.densityDpi;//SAPCE/DPI
                    }

                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        return layoutManager;
    }

    /**
     * @param context
     * @param tv_release_agreement
     */
    public static void initAgreement(Context context, TextView tv_release_agreement) {
        // The clickable title inside this message must match the target passed below exactly,
        // including its leading space.
        String all_msg = context.getResources().getString(R.string.canReadAgreen) + " 《示例应用用户协议》并授权示例应用获取本机号码";
        SpannableString spannableString = new SpannableString(all_msg);
        // A tap opens WebActivity with the title and a fixed page address.
        setClickSpann(spannableString, all_msg, " 《示例应用用户协议》", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户协议
                WebActivity.launchActivity(context, " 《示例应用用户协议》", "https://www.vendor.example/h5/#/userProtocol");
            }
        }, 0xff352bb0);
        tv_release_agreement.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tv_release_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public static void initReleaseAgreement(Context context, TextView tv_release_agreement) {
        // Message is click_agreen, a space, then Terms_of_Service, " & ", Privacy_Policy.
        String all_msg = context.getResources().getString(R.string.click_agreen) + " " + context.getResources().getString(R.string.Terms_of_Service) + " & " + context.getResources().getString(R.string.Privacy_Policy);
        SpannableString spannableString = new SpannableString(all_msg);
        // Both titles and the " & " between them form one target, so a tap on either title opens
        // the same page. If click_agreen itself contains this text, indexOf finds that earlier
        // occurrence instead.
        String targetMsg = context.getResources().getString(R.string.Terms_of_Service) + " & " + context.getResources().getString(R.string.Privacy_Policy);
        setClickSpann(spannableString, all_msg, targetMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.launchActivity(context, targetMsg, "https://www.vendor.example/h5/#/userProtocol");
            }
        }, 0xff352bb0);
        tv_release_agreement.setText(spannableString);
        tv_release_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static Spannable getExamText(Context mContext, String text) {
        String data=mContext.getResources().getString(R.string.patented_algorithm);
        // Builds "data text" and styles only the part after the space. Example: data "ABC" and
        // text "xy" give "ABC xy" with the span from 4 to 6, the end of the string.
        Spannable mSpannable = new SpannableString(data + " " + text);
        // The empty onClick means the span only styles: white, bold and underlined.
        mSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.white));
                ds.setFakeBoldText(true);
                ds.setUnderlineText(true);
            }
        }, data.length()+1, (data + text).length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannable ;
    }

    public static Spannable getExamIndexText(Context mContext, String text) {
        Spannable mSpannable = new SpannableString(text);
        // Styles only the first character, so text must be at least one character long for the
        // range 0 to 1.
        mSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.white));
                ds.setFakeBoldText(true);
                ds.setUnderlineText(true);
            }
        }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannable ;
    }

    public static String getMonthEN(int month){

        // Months 1 to 12 map to English names; any other value returns the empty string.
        String monthStr = "";
        switch (month){
            case 1:
               monthStr="January";
               break;
            case 2:
                monthStr= "February";
                break;
            case 3:
                monthStr= "March";
                break;
            case 4:
                monthStr= "April";
                break;
            case 5:
                monthStr= "May";
                break;
            case 6:
                monthStr= "June";
                break;
            case 7:
                monthStr= "July";
                break;
            case 8:
                monthStr= "August";
                break;
            case 9:
               monthStr= "September";
                break;
            case 10:
                monthStr= "October";
                break;
            case 11:
                monthStr= "November";
                break;
            case 12:
                monthStr= "December";
                break;
            default:
                break;
        }
        return monthStr;
    }

}
