/*
 * Renders saved addresses in item_address_view with contact, phone, detail and a
 * province-city-county line. Taps on delete, edit, the whole row and the default checkbox all go
 * to the adapter's item-child click listener, which can tell them apart by view id. Binding also
 * records the position of a row marked default.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.text.TextUtils
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.network.bean.AddressListResponse

class AddressAdapter(list: List<AddressListResponse.RowsBean>?) :
    BaseQuickAdapter<AddressListResponse.RowsBean, BaseViewHolder>(R.layout.item_address_view, list) {
 /**
  * Starts at 0 and is overwritten with the position of the most recently bound default row.
  */
 private var mSelectedPos=0
    override fun convert(helper: BaseViewHolder?, item: AddressListResponse.RowsBean) {
        helper?.apply {
            setText(R.id.address_name_tv, item.contactName)
            setText(R.id.address_phone_tv, item.contactPhone)
            setText(R.id.detail_address_tv, item.addressDetail)
            // The three region parts are joined with hyphens, so A, B and C show as A-B-C.
            setText(R.id.address_address_tv, "${item.province}-${item.city}-${item.county}")
            addOnClickListener(R.id.address_del_img)
            addOnClickListener(R.id.address_edit_img)
            addOnClickListener(R.id.item_address_layout)
            addOnClickListener(R.id.cb_default)
            val cbDefault = getView<CheckBox>(R.id.cb_default)
            // isDefault is compared as text, so a value of 1 checks the box and 0 leaves it clear.
            cbDefault.isChecked = TextUtils.equals(item.isDefault.toString(),"1")
            if (TextUtils.equals(item.isDefault.toString(),"1")){
                mSelectedPos=adapterPosition
            }
        }
    }

}
