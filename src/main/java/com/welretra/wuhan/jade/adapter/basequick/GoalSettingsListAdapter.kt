/*
 * Binds goal-setting rows: a checkbox whose checked state is taken from the item's isSelect, and
 * the item's privatecustomizationIssues text.
 */
package com.welretra.wuhan.jade.adapter.basequick

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welretra.wuhan.jade.R
import com.welretra.wuhan.jade.entity.GoalSettingsItem

/**
 * 描述: 目标设置列表适配器
 */
class GoalSettingsListAdapter(data: MutableList<GoalSettingsItem>?) :
    BaseQuickAdapter<GoalSettingsItem, BaseViewHolder>(R.layout.item_goal_settings, data) {
    override fun convert(helper: BaseViewHolder?, item: GoalSettingsItem?) {
        helper?.let {
            

            val chk      = it.getView<CheckBox>(R.id.check)

            // The item is asserted non-null. Nothing here writes the checkbox state back to
            // isSelect, so each rebind resets the view from the item.
            chk.isChecked = item!!.isSelect
            it.setText(R.id.tv_content , item.privatecustomizationIssues)
        }
    }
}
