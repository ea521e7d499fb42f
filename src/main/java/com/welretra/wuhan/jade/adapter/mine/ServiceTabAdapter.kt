/*
 * Binds each string as a tab title and reports a tap on that title to the listener, together with
 * the row's holder position.
 */
package com.welretra.wuhan.jade.adapter.mine

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R

class ServiceTabAdapter(
    data: MutableList<String>?,
    var listener: RechargeClickListener,
    ) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_service_tab_view,data) {

    override fun convert(helper: BaseViewHolder?, item: String) {

        helper?.apply {
            val title2 = getView<TextView>(R.id.item_c_title_tv)

            title2.apply {

                text = item
                setOnClickListener{
                    // The position is read from the captured holder when the tap happens, not when
                    // the row is bound.
                    listener.itemClick(item, helper.position)
                }

            }
        }
    }

    interface RechargeClickListener {

        fun itemClick(bean: String, type: Int)

    }


}
