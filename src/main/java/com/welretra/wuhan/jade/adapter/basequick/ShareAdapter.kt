/*
 * Binds ShareItem entries into item_share_view rows: each bind writes share_name into
 * item_share_tv and sets item_share_img from imageId, which is used as a drawable resource id.
 */
package com.welretra.wuhan.jade.adapter.basequick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.entity.ShareItem

class ShareAdapter : BaseQuickAdapter<ShareItem, BaseViewHolder> {
    constructor(data: MutableList<ShareItem>) : super(R.layout.item_share_view, data)

    override fun convert(helper: BaseViewHolder?, item: ShareItem?) {
        helper?.apply {
            setText(R.id.item_share_tv, item?.share_name)
            setImageResource(R.id.item_share_img, item?.imageId!!)
        }
    }

}
