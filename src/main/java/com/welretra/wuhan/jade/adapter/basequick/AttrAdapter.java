/*
 * Lists attribute strings as text tags in one dark text color. A tap on a tag passes its string to
 * onSelect, which a subclass must supply, so the adapter keeps no selection state of its own.
 */
package com.welretra.wuhan.jade.adapter.basequick;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welretra.wuhan.jade.R;

import java.util.List;

public abstract class AttrAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AttrAdapter(List<String> data) {
        super(R.layout.item_attr_good, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String attribute) {
        TextView textView = helper.getView(R.id.item_attr_tv);
        textView.setTextColor(mContext.getResources().getColor(R.color.text_black2));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelect(attribute);
            }
        });
        textView.setText(attribute);
    }

    /**
     * Receives the exact string bound to the tapped row.
     */
    public abstract void onSelect(String attribute);
}
