/*
 * Lists products in a dialog row with a checkbox, name and classification. The checkbox only
 * mirrors item.isSelected, so a change in selection has to update the item and rebind the row to
 * show.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.entity.ChooseProductItem

class ChooseProductAdapter(data: List<ChooseProductItem>?) : BaseQuickAdapter<ChooseProductItem, BaseViewHolder>(R.layout.dialog_item_product, data) {

    override fun convert(helper: BaseViewHolder?, item: ChooseProductItem) {
        helper?.apply {
            val checkBox = getView<CheckBox>(R.id.cb_product)
            checkBox.isChecked =item.isSelected
            setText(R.id.tv_productName, item.productName)
            // toString shows a numeric classification as its digits.
            setText(R.id.tv_productClassification, item.productClassification.toString())
        }
    }
}
