/*
 * Binds a favourite product row: the product name goes into a text view, and the nested horizontal
 * RecyclerView gets a new SearchLabelAdapter on every bind. The item's labels are collected into a
 * list for that adapter. Two fixed entries are then appended after them, so the nested list always
 * ends with those two.
 */
package com.welretra.wuhan.jade.adapter.basequick

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.entity.FavouriteProductsItem
import com.welretra.wuhan.jade.utils.TextUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.StringJoiner

/**
 * 描述: 关注商品列表适配器
 */
class FavouriteProductsAdapter(data: MutableList<FavouriteProductsItem>?) :
    BaseQuickAdapter<FavouriteProductsItem, BaseViewHolder>(R.layout.item_favourite_products, data) {
    override fun convert(helper: BaseViewHolder?, item: FavouriteProductsItem?) {
        helper?.let {


            val labelRV = it.getView<RecyclerView>(R.id.rv_label)

            it.setText(R.id.item_goods_position, item?.productName)


            val labelList = ArrayList<String>()
            // The item is asserted non-null, so a null item throws here. A null or empty labels
            // list skips collection, and the label list stays empty.
            if (!item!!.labels.isNullOrEmpty() && item.labels.size > 0) {
                val split: StringJoiner = StringJoiner(" | ")
                val size = item.labels.size
                if (size > 0) {
                    var i = 0
                    // The guard above ensures size is at least 1, so the first pass of the
                    // do-while is valid. Indices run from 0 to size-1, and entries for which
                    // TextUtil.isNull is true are skipped.
                    do {
                        if (!TextUtil.isNull(item.labels.get(i))) {
                            split.add(item.labels.get(i))
                            labelList.add(item.labels.get(i).toString())
                        }
                    } while (++i < size)
                }
            }


            val tagAdapter = SearchLabelAdapter(labelList)
            labelRV.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            labelRV.adapter = tagAdapter
            var a = 0
            // This runs two passes. For example, a row with two valid labels ends up with four
            // chips: the two labels followed by the fixed text twice.
            do {
                tagAdapter!!.addData("1元首月")
            } while (++a < 2)

        }
    }
}
