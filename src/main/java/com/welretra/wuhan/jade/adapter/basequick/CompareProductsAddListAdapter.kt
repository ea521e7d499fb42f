/*
 * Lists products picked for comparison in item_compares_products with a checkbox, a name and an
 * insurer logo. Taps on the checkbox, the delete button and the row body go to the adapter's
 * item-child click listener, which can tell them apart by view id.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.entity.CompareProductsAddItem
import com.welretra.wuhan.jade.utils.ImageUtils
import com.welretra.wuhan.jade.utils.TextUtil
import com.fenrilio.helper.glide.GlideLoader

/**
 *添加对比产品
 */
class CompareProductsAddListAdapter(data: MutableList<CompareProductsAddItem>?) : BaseQuickAdapter<CompareProductsAddItem, BaseViewHolder>(R.layout.item_compares_products, data) {
    override fun convert(helper: BaseViewHolder?, item: CompareProductsAddItem?) {
        helper?.apply {
            val checkBox = getView<CheckBox>(R.id.check)
            // item!! throws NullPointerException for a null item; after it, item is smart-cast, so
            // the lines below use it directly.
            checkBox.isChecked =item!!.isSelect
            setText(R.id.item_product_title_tv, item.productName)
            // The logo is loaded only when TextUtil.isNull does not flag the insurer image path.
            if (!TextUtil.isNull(item.insurancecompanyImg))
                GlideLoader.getInstance().load(mContext, ImageUtils.getImageUrl(item.insurancecompanyImg), getView(R.id.item_product_logo))
            addOnClickListener(R.id.check)
            addOnClickListener(R.id.tv_delete)
            addOnClickListener(R.id.ll_item)
         }
    }
}
