/*
 * Renders shop comment rows with the item_my_service layout, showing each row's username.
 */
package com.welretra.wuhan.jade.adapter.point

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.ShopCommentResponse

class PointListAdapter(data:MutableList<ShopCommentResponse.RowsBean>) :BaseQuickAdapter<ShopCommentResponse.RowsBean, BaseViewHolder>(R.layout.item_my_service, data){

    override fun convert(helper: BaseViewHolder?, item: ShopCommentResponse.RowsBean) {
        // The ?. call skips binding when the holder is null; no other row field is displayed.
        helper?.setText(R.id.tv_userName, item.username)
    }
}
