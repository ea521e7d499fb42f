/*
 * A bottom-anchored dialog whose layout is inflated in onCreate, with its list and close views
 * looked up by ids from another module's R class. Only the close view gets the dialog as its click
 * listener, and onClick dismisses on any view it receives.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;

public class JoinCampaignsDialog extends BaseDialog implements View.OnClickListener {

    private RecyclerView recyclerview_atr;

    public JoinCampaignsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_join_campaigns);
        getWindow().setGravity(Gravity.BOTTOM);
        recyclerview_atr = (RecyclerView) findViewById(com.tencent.qcloud.tuikit.tuigift.R.id.recyclerview_atr);
        findViewById(com.tencent.qcloud.tuikit.tuigift.R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        view.getId();
        dismiss();
    }
}
