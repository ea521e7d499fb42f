/*
 * Single-method callback interface; implementers put their reaction in the no-argument onBottom.
 */
package com.welretra.wuhan.jade.interfaces;

/**
 * fileName: com.welretra.wuhan.jade.interfaces.OnBottomListener.java
 */
public interface OnBottomListener {
	void onBottom();
}
