/*
 * A bottom dialog that lists the given rows and lets the user toggle their isSelect flags while
 * keeping a running count of selected rows. onCreate sizes the window, builds the adapter on the
 * caller's list, and seeds the count from rows that are already selected. Each item click toggles
 * within a cap, refreshes that row and posts a RedeemEvent. The save button passes a fixed text to
 * the subclass's onAffirm, and any click on it closes the dialog.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.basequick.posted.SearchHotDialogAdapter;
import com.welretra.wuhan.jade.eventbus.RedeemEvent;
import com.welretra.wuhan.jade.network.bean.CommentListResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class HotTopicDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private SearchHotDialogAdapter multiTypeAdapter;
    private RecyclerView recyclerview_atr;
    private List<CommentListResponse.RowsBean> mess = new ArrayList<>();
    private TextView base_title_name_tv;
    /**
     * Tracks the number of rows with isSelect set: onCreate counts them and the click handler
     * adjusts it with each flip.
     */
    private int selectedCount = 0;

    public HotTopicDialog(Context context, List<CommentListResponse.RowsBean> cc) {
        super(context);
        this.mContext = context;
        // The list is kept by reference, so isSelect changes made here show on the caller's row
        // objects.
        this.mess = cc;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hot_top);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置对话框背景大小
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Display display = window.getWindowManager().getDefaultDisplay();
        // Overwrites the earlier MATCH_PARENT and WRAP_CONTENT values: the width becomes the full
        // display width and the height the display height less 600 pixels, for example 1740 on a
        // display 2340 pixels tall.
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getHeight() - 600;
        window.setAttributes(layoutParams);

        getWindow().setGravity(Gravity.BOTTOM);
        recyclerview_atr = (RecyclerView) findViewById(com.tencent.qcloud.tuikit.tuigift.R.id.recyclerview_atr);
        base_title_name_tv = (TextView) findViewById(R.id.base_title_name_tv);
        findViewById(R.id.tv_save).setOnClickListener(this);
        recyclerview_atr.setLayoutManager(new LinearLayoutManager(mContext));
        //adapter
        multiTypeAdapter = new SearchHotDialogAdapter(mess);
        recyclerview_atr.setAdapter(multiTypeAdapter);
        // selectedCount starts as the count of items that arrive already selected.
        for (int i = 0; i < mess.size(); i++) {
            if (mess.get(i).isSelect) {
                selectedCount++;
            }
            multiTypeAdapter.notifyDataSetChanged();
        }

        multiTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // Above four selected, a click can only deselect; at four or fewer it toggles.
                // Example: at 4, selecting makes 5, and further selections are ignored until one
                // is cleared, so clicks never raise the count past five.
                if (selectedCount>4){
                    if (mess.get(i).isSelect){
                        selectedCount--;
                        mess.get(i).isSelect =false;
                    }
                }else {
                    if (mess.get(i).isSelect){
                        selectedCount--;
                        mess.get(i).isSelect =false;
                    }else {
                        selectedCount++;
                        mess.get(i).isSelect =true;
                    }
                }

                multiTypeAdapter.notifyItemChanged(i);
                // Posted on every click, including clicks ignored at the cap.
                EventBus.getDefault().post(new RedeemEvent());
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                onAffirm("-¥100 明细 ");
                break;
        }
        dismiss();
    }


    public abstract void onAffirm(String s);

}
