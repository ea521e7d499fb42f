/*
 * A VideoView whose measured size follows a width/height pair given through setSizeX. Until a
 * nonzero width is set, it takes whatever size the parent's measure specs give. After that, it
 * keeps the size the specs give for one side and scales the other side to match the pair's shape.
 * setSizeX only stores the pair and posts an invalidate, so the new shape takes effect on the next
 * measure pass.
 */
package com.welretra.wuhan.jade.view

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * 横竖屏切换视频时的显示比例
 */
class CustomVideoView : VideoView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var widthX: Int? = 0
    private var heightX: Int? = 0
    /**
     * widthX starts at 0, so the first branch applies until setSizeX stores a nonzero width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (widthX == 0) {
            val widthSize: Int = getDefaultSize(0, widthMeasureSpec)
            val heightSize = getDefaultSize(0, heightMeasureSpec)
            setMeasuredDimension(widthSize, heightSize)
        } else {
            var width = getDefaultSize(0, widthMeasureSpec)
            var height = getDefaultSize(0, heightMeasureSpec)
            if (widthX == heightX) {
                setMeasuredDimension(width, height)
            }
            // Scale the free side so the view keeps the video's aspect ratio
            if (heightX!! > widthX!! && width > widthX!!) {
                height = heightX!! * width / widthX!!
            } else if (widthX!! > heightX!! && height > heightX!!) {
                width = widthX!! * height / heightX!!
            } else if (heightX!! > widthX!! && widthX!! > width) {
                height = heightX!! * width / widthX!!
            } else if (widthX!! > heightX!! && heightX!! > height) {
                width = widthX!! * height / heightX!!
            }
            setMeasuredDimension(width, height)
        }
    }

    /**
     * postInvalidate can be called from any thread; the stored pair is read by onMeasure.
     */
    fun setSizeX(widthSize: Int, heightSize: Int) {
        this.widthX = widthSize
        this.heightX = heightSize
        postInvalidate()
    }
}
