/*
 * Lists areas, one row per AreaDataItem, showing its name and a choose mark for items whose
 * isChoose flag is set.
 */
package com.welretra.wuhan.jade.adapter.basequick;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.entity.AreaDataItem;

import java.util.List;

public class AreaListAdapter extends BaseQuickAdapter<AreaDataItem, BaseViewHolder> {
    public AreaListAdapter(List<AreaDataItem> data) {
        super(R.layout.item_area_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaDataItem item) {
        ImageView chooseImg = helper.getView(R.id.item_area_choose_img);
        // INVISIBLE rather than GONE keeps the mark's space, so the row does not shift when the
        // flag changes.
        chooseImg.setVisibility(item.isChoose ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.item_area_name_tv, item.area_name);
        // Registers the whole row layout with the adapter's item-child click listener, which
        // handles area taps.
        helper.addOnClickListener(R.id.item_area_layout);
    }
}
