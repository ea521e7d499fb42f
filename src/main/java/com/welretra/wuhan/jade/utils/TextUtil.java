/*
 * Static helpers for a string-emptiness check, tab title sizing, partly coloured HTML text, and
 * status-dependent heart and code icons on TextViews. It also covers clipboard copying, error-box
 * styling, opening URLs in an external app and password masking. Two instance methods
 * Base64-encode or decode a string and only log the result. isNull is shared by goToWeb and
 * setTextInputType.
 */
package com.welretra.wuhan.jade.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.welretra.wuhan.jade.R;

import java.io.UnsupportedEncodingException;

/**
 * 文本相关工具类
 */

public class TextUtil {
    /**
     * 字符串是否为空
     */
    public static boolean isNull(String str) {
        // The literal text "null" also counts as empty; a string of spaces does not.
        if (str == null || str.length() == 0 || str.equals("null")) {
            return true;
        }
        return false;
    }

    /**
     * 更新TabLayout Item 文字大小
     */
    public static void  updateTabView(Context mContext, CommonTabLayout mTabLayout, int currentTab) {
        // The selected tab gets 17sp and every other tab 14sp. The sp values are converted to
        // pixels and applied in pixel units, so the size is not scaled a second time. An
        // out-of-range currentTab leaves every tab at 14sp.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TextView mTextView = mTabLayout.getTitleView(i);
            if (i == currentTab) {
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.sp2px(mContext, 17));
            } else {
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.sp2px(mContext, 14));
            }
        }
    }


    /**
     * 更新TabLayout Item  标题字体大小
     * currentTab  浮选中的 item
     * SelectTextsize   选中的大小
     * normalTextsize    未 选中的大小
     * */
    public static void  updateTabView(Context mContext, CommonTabLayout mTabLayout, int currentTab,float  SelectTextsize, float normalTextsize) {
        // Same as the fixed-size variant, but the selected and unselected sizes in sp come from
        // the caller.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TextView mTextView = mTabLayout.getTitleView(i);
            if (i == currentTab) {
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.sp2px(mContext, SelectTextsize));
            } else {
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.sp2px(mContext, normalTextsize));
            }
        }
    }


    /**
     * 更新TabLayout Item 文字大小
     */
    public static void  updateTabView(Context mContext, SlidingTabLayout mTabLayout, int currentTab) {
        // Same 17sp and 14sp rule as the CommonTabLayout variant, applied to a SlidingTabLayout.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TextView mTextView = mTabLayout.getTitleView(i);
            if (i == currentTab) {
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.sp2px(mContext, 17));
            } else {
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.sp2px(mContext, 14));
            }
        }
    }

    /**
     * 说明 ：拼接中间一段带颜色的 HTML 文本
     */
    public static Spanned getHtmlTextview(Context mContext, String webColor,String t1,String t2,String t3) {

        // Only t2 is wrapped in a font tag, so with t1 "A", t2 "B" and t3 "C" only B is coloured.
        // t1 and t3 still go through the HTML parser, so any markup in them is interpreted.
        Spanned textviewString = Html.fromHtml( t1+ "<font color='" + webColor + "'>" + t2+ "</font>"+t3
        );
        return textviewString;
    }

    public void setEncryption(String ceshi){
        // 先将字符转化为base64编码，不换行 Base64.NO_WRAP

        String encodeWord = null;
        try {
            // NO_WRAP keeps the output on one line; the encoded string is only logged and the
            // method returns nothing.
            encodeWord = Base64.encodeToString(ceshi.getBytes("utf-8"),
                    Base64.NO_WRAP);
            Log.i("Tag", " encode wrods = " + encodeWord);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void setDecrypt(String str){
        // Base64.decode throws IllegalArgumentException on malformed input, which is not caught
        // here.
        byte[] b = Base64.decode(str, Base64.NO_WRAP);
        try {
            Log.e("解密base64 decode=",new String(b,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 说明 ： 商品喜爱 和取消喜爱
     */
    public static void setCollectImg(Context context, TextView tv_collect, int collectStatus){
       // Only status 1 shows the red heart; every other value shows the outline icon, placed to
       // the left of the text.
       Drawable drawable = collectStatus == 1 ? context.getResources().getDrawable(R.mipmap.icon_heart_red):
               context.getResources().getDrawable(R.mipmap.icon_heart_line);
        tv_collect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,null);
        tv_collect.setCompoundDrawablePadding(Utils.dp2px(context, 3));
    }

    public static void setDetailsCollectImg(Context context,TextView tv_collect, int detailsCollectStatus){
        // Same rule as setCollectImg, but with a white outline for the unliked state.
        Drawable collect = detailsCollectStatus == 1 ? context.getResources().getDrawable(R.mipmap.icon_heart_red):
                context.getResources().getDrawable(R.mipmap.icon_heart_line_white);
        tv_collect.setCompoundDrawablesWithIntrinsicBounds(collect, null, null,null);
        tv_collect.setCompoundDrawablePadding(Utils.dp2px(context, 3));
    }

    public static void setContentLikeImg(Context context,TextView tv_like,int likeStatus){
        // The icon is passed in the top slot, so it sits above the text, with 2dp spacing.
        Drawable like = likeStatus == 1 ? context.getResources().getDrawable(R.mipmap.icon_heart_red):
                context.getResources().getDrawable(R.mipmap.icon_heart_red_line);
        tv_like.setCompoundDrawablesWithIntrinsicBounds(null, like, null,null);
        tv_like.setCompoundDrawablePadding(Utils.dp2px(context, 2));
    }

    public static void setCodeImg(Context context,TextView textView,int status){
        Drawable drawable = null;
        // Status 0 maps to the green check icon, 1 to the red error icon and 2 to the reminder
        // icon. Any other value keeps drawable null, which removes the left icon.
        drawable = status == 0 ? context.getResources().getDrawable(R.mipmap.icon_code_right_green) :
                status == 1 ? context.getResources().getDrawable(R.mipmap.icon_code_erro_red) :
                        status == 2 ? context.getResources().getDrawable(R.mipmap.icon_code_reminde) :
                                drawable;

        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,null);
        textView.setCompoundDrawablePadding(Utils.dp2px(context, 3));
    }


    /**
     * 说明：复制文本到剪切板
     */
    public static void setClipData(Context mContext, String clipData) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", clipData);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    /**
     * 说明：失败显示
     */
    public static void setErroLayoutView(Context context,LinearLayout linearLayout, TextView textView,boolean isFull) {
        // Only the first child's background changes, so the layout must have at least one child or
        // getChildAt(0) yields null. A true isFull selects the B02B2B stroke and text colour;
        // false selects the 352B00 stroke with the 352BB0 text colour.
        if (isFull){
            linearLayout.getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_b02b2b_corners8);
            textView.setTextColor(context.getResources().getColor(R.color.Cr_B02B2B));
        }else {
            linearLayout.getChildAt(0).setBackgroundResource(R.drawable.shape_stroke_352b00_corners8);
            textView.setTextColor(context.getResources().getColor(R.color.Cr_352BB0));
        }

    }

    /**
     * 说明：用外部应用打开链接
     */
    public static void goToWeb(Context mContext, String url) {
        // Null, empty or "null" URLs are ignored without opening anything.
        if(TextUtil.isNull(url))return;
        Log.e("跳转广告",url);
        Uri issuesUrl = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, issuesUrl);
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        mContext.startActivity(intent);
    }

    /**
     * 说明：有内容时以密码形式显示文本
     */
    public static void setTextInputType(String email,TextView textView){
        // Any non-empty value switches the field to masked password input; an empty, null or
        // "null" value restores plain text input.
        if(!isNull(email)){
            textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            textView.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }
}
