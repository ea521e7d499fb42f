package com.tencent.liteav.showlive.ui.adapter

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.liteav.basic.base.BaseResponseModel
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber
import com.tencent.liteav.basic.base.OliveShopListResponse

/**
 * Handles the delete-from-live reply for one row. The row is found again by its bean when the
 * reply arrives, so a moved or recycled holder cannot pick another row.
 */
class BatchDeleteSubscriber constructor(
    private val adapter: BroadcastingRoomAdapter,
    private val holder: BaseViewHolder,
    private val bean: OliveShopListResponse.RowsBean
) :
    LiveBaseSmartSubscriber<BaseResponseModel>() {
    /**
     * On success the row is removed from the adapter and the listener gets "detail" so the owner
     * can react.
     */
    override fun successResult(result: BaseResponseModel) {
        val position = adapter.data.indexOf(bean)
        if (position >= 0) adapter.remove(position)
        adapter.notifyItemChanged(holder.layoutPosition)
        adapter.listener.itemClick(bean, "detail")
    }

    /**
     * Failure only shows the message; the list is left unchanged.
     */
    override fun failResult(failMsg: String) {
        ToastUtils.showShort(failMsg)
    }
}
