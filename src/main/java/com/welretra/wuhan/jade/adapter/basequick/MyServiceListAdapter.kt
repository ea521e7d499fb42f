/*
 * Pairs MyServiceItem lists with item_my_service, but convert is empty, so rows keep their
 * inflated layout and no child clicks are registered.
 */
package com.welretra.wuhan.jade.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.entity.MyServiceItem

class MyServiceListAdapter(data: MutableList<MyServiceItem>?) : BaseQuickAdapter<MyServiceItem, BaseViewHolder>(R.layout.item_my_service, data) {
    override fun convert(helper: BaseViewHolder?, item: MyServiceItem?) {
    }
}
