/*
 * Holds a list row whose root view is itself the image, and the constructor casts it to ImageView,
 * so a root of any other view type fails with ClassCastException.
 */
package com.welretra.wuhan.jade.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder{
    /** 图片 **/
    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
