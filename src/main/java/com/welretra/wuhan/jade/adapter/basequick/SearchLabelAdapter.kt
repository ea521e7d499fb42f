/*
 * Binds a list of plain strings as search labels: each row uses item_search_label, and every bind
 * writes the string into tv_label.
 */
package com.welretra.wuhan.jade.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R

class SearchLabelAdapter : BaseQuickAdapter<String, BaseViewHolder> {
    constructor(data: MutableList<String>) : super(R.layout.item_search_label, data)
    override fun convert(helper: BaseViewHolder?, item: String) {
        helper?.apply {
            setText(R.id.tv_label, item)
        }
    }
}
