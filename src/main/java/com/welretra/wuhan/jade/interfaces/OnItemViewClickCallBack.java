/*
 * Single-method callback that receives a position, a page tag string and an untyped payload
 * object.
 */
package com.welretra.wuhan.jade.interfaces;

/**
 * fileName: com.welretra.wuhan.jade.interfaces.OnItemViewClickCallBack.java
 */
public interface OnItemViewClickCallBack {
	void onItemViewClickCallBack(int position, String pageTag, Object obj);
}
