/*
 * Converts between pixels and density-independent pixels and reads the status bar height and the
 * real screen size, all through the application held in BaseApplication.sInstance, which must be
 * set before any call.
 */
package com.welretra.wuhan.jade.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.welretra.wuhan.jade.BaseApplication;

public class DisplayUtil {
	
	/**
	 * 把像素值转化为dp值
	 */
	public static int px2dp(float pxVal){
		final float scale= BaseApplication.sInstance.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for positive input: 100px at density 3
		// gives 33.83, which truncates to 33.
		return(int)(pxVal/scale+0.5f);
	}
	
	/**
	 * 把dp值转化为像素值
	 */
	public static int dp2px(float dpVal) {
		final float scale=BaseApplication.sInstance.getResources().getDisplayMetrics().density;
		// 16dp at density 2.75 gives 44.5, which truncates to 44.
		return(int)(dpVal*scale + 0.5f);
	}
	
	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight(){
		Resources res=BaseApplication.sInstance.getResources();
		// Looks up the platform's own dimen by name; an id of 0 means no such resource, so the
		// method returns 0 instead of throwing.
		int resId=res.getIdentifier("status_bar_height","dimen","android");
		return resId>0? res.getDimensionPixelSize(resId) : 0 ;
	}
	
	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidthPx(){
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) BaseApplication.sInstance.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// getRealMetrics reports the whole display, including areas covered by system bars.
		display.getRealMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		return screenWidth;
	}
	
	
	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(){
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) BaseApplication.sInstance.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		display.getRealMetrics(metrics);
		int screenHeight = metrics.heightPixels;
		// Subtracts the status bar from the real display height, so any navigation bar space stays
		// included in the result.
		return screenHeight-getStatusBarHeight();
	}

}
