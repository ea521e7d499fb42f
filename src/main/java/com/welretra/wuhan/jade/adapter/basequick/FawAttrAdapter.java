/*
 * Shows attribute groups, each with its title and a flow-wrapped list of values bound by the inner
 * AttrAdapter. Tapping a value makes it the only selected value in its group, redraws that group,
 * then passes the value to the outer abstract onSelect; other groups keep their own selection.
 * Selection is stored in each value's isSelected flag, so it survives rebinding.
 */
package com.welretra.wuhan.jade.adapter.basequick;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.flowlayout.FlowLayoutManager;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.entity.AttributeData;
import com.welretra.wuhan.jade.view.FlowRecyclerView;

import java.util.List;

public abstract class FawAttrAdapter extends BaseQuickAdapter<AttributeData, BaseViewHolder> {
    public FawAttrAdapter(List<AttributeData> data) {
        super(R.layout.item_attr_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttributeData item) {
        helper.setText(R.id.tv_attr_title, item.specificationClassName);
        FlowRecyclerView mRvchicun = helper.getView(R.id.recyclerview);
        // A fresh layout manager and inner adapter are built on each bind, because a recycled row
        // may now show another group; the flags carry the selection across.
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        mRvchicun.setLayoutManager(layoutManager);
        AttrAdapter adapter = new AttrAdapter(item.specification);
        mRvchicun.setAdapter(adapter);
    }

    public abstract void onSelect(AttributeData.AttrValues attribute);

    public class AttrAdapter extends BaseQuickAdapter<AttributeData.AttrValues, BaseViewHolder> {


        public AttrAdapter(List<AttributeData.AttrValues> data) {
            super(R.layout.item_attr_good, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttributeData.AttrValues attribute) {
            TextView textView = helper.getView(R.id.item_attr_tv);
            // Selected values get the gradient background and white text, and the others get the
            // gray background and dark text.
            if (attribute.isSelected) {
                textView.setBackgroundResource(R.drawable.attr_gradient_corner4_seleced);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.attr_gray_corner4_normal);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_black2));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every value in the group first keeps a single selection: tapping S
                    // and then M leaves only M set.
                    for (AttributeData.AttrValues value : getData()) {
                        value.isSelected = false;
                    }
                    attribute.isSelected = true;
                    // Only this group's inner adapter is redrawn, before onSelect hands the chosen
                    // value to the outer code.
                    notifyDataSetChanged();
                    onSelect(attribute);
                }
            });
            textView.setText(attribute.specificationName);
        }
    }
}
