/*
 * A LinearLayout that inflates home_item_layout into itself and fills its text and image from the
 * homeItemText and homeItemIcon attributes. Every constructor reads the HomeItem styleable and
 * passes the array to init, which recycles it. textView and imageView expose the inflated
 * children, and only code in this class can set them.
 */
package com.welretra.wuhan.jade.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welretra.wuhan.jade.R

class HomeItem : LinearLayout {

    var textView: TextView? = null
        private set
    var imageView: ImageView? = null
        private set

    constructor(context: Context) : super(context) {
        // With no AttributeSet, only theme values are read for the HomeItem attributes.
        val typedArray = context.obtainStyledAttributes(R.styleable.HomeItem)
        init(context, typedArray)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeItem)
        init(context, typedArray)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.HomeItem, defStyleAttr, 0)
        init(context, typedArray)
    }

    /**
     * The array is recycled at the end, so it can't be used again after this call. A missing
     * attribute gives null text and no drawable; a layout without these ids makes the !! throw.
     */
    fun init(context: Context, typedArray: TypedArray) {
        val view = View.inflate(context, R.layout.home_item_layout, this)
        textView = view.findViewById(R.id.tv_home_item)
        imageView = view.findViewById(R.id.img_home_item)
        textView!!.text = typedArray.getText(R.styleable.HomeItem_homeItemText)
        imageView!!.setImageDrawable(typedArray.getDrawable(R.styleable.HomeItem_homeItemIcon))
        typedArray.recycle()
    }

}
