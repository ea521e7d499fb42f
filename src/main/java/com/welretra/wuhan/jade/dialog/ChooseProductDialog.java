/*
 * Abstract bottom dialog for picking one product for a case; the subclass receives the choice in
 * onAffirm. onCreate builds the list and then starts ChooseProductPost, whose callbacks refill the
 * shared products list and switch between the list and the empty view. Selection lives in each
 * item's isSelected flag, and "确定" hands over the first selected item.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.basequick.ChooseProductAdapter;
import com.welretra.wuhan.jade.conn.ChooseProductPost;
import com.welretra.wuhan.jade.entity.ChooseProductItem;
import com.welretra.wuhan.jade.httpresult.ChooseProductResult;
import com.welretra.wuhan.jade.network.bean.ExampleDetailResponse;
import com.welretra.wuhan.jade.utils.ToastUtil;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 为当前案例选一个产品：底部弹出产品列表（单选），点"确定"把选中的产品交给 onAffirm 并关闭。
 */
public abstract class ChooseProductDialog extends BaseDialog {

    private final Context context;
    private final ExampleDetailResponse.DataBean bean;
    /**
     * The same list instance is given to the adapter and refilled in place, so the adapter always
     * sees the current items.
     */
    private final List<ChooseProductItem> products = new ArrayList<>();
    private ChooseProductAdapter adapter;
    private RecyclerView listView;
    private TextView emptyView;

    /**
     * Created with the dialog, but its callbacks run only after execute in onCreate, when the
     * adapter and views already exist.
     */
    private final ChooseProductPost productPost = new ChooseProductPost(new AsyCallBack<ChooseProductResult>() {
        @Override
        public void onSuccess(String toast, int type, ChooseProductResult result) throws Exception {
            // Only a code-0 result with records replaces the list; anything else keeps the earlier
            // items and just updates visibility.
            if (result != null && result.code == 0 && result.data != null && result.data.records != null) {
                products.clear();
                products.addAll(result.data.records);
                adapter.setNewData(products);
            }
            // The empty view also shows when a failed result leaves the list empty.
            showEmpty(products.isEmpty());
        }

        @Override
        public void onFail(String toast, int type) {
            // Shows the message the request failed with, then updates the empty state.
            ToastUtil.makeText(context, toast);
            showEmpty(products.isEmpty());
        }
    });

    public ChooseProductDialog(Context context, ExampleDetailResponse.DataBean bean) {
        super(context);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_product_dialog);
        // Docks the dialog at the bottom; BaseDialog already makes it full width.
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        TextView titleTv = findViewById(R.id.choose_product_dialog_title);
        // A null case bean leaves the title blank.
        titleTv.setText(bean != null ? bean.getName() : "");
        listView = findViewById(R.id.choose_product_dialog_list);
        emptyView = findViewById(R.id.choose_product_dialog_empty);

        adapter = new ChooseProductAdapter(products);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        // Single choice: the tapped product becomes the only selected one.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < products.size(); i++) {
                    // Exactly the tapped item ends up selected, and all others are cleared.
                    products.get(i).isSelected = i == position;
                }
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.choose_product_dialog_affirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ChooseProductItem item : products) {
                    if (item.isSelected) {
                        // Dismisses first, then passes the first selected item to onAffirm.
                        dismiss();
                        onAffirm(item);
                        return;
                    }
                }
                // With nothing selected, the dialog stays open and only shows a toast.
                ToastUtil.makeText(context, "请选择产品");
            }
        });
        // Started last, because the callbacks use the adapter and views set up above.
        productPost.execute(context, false, 0, null);
    }

    private void showEmpty(boolean empty) {
        // Shows either the list or the empty text, never both.
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Called with the chosen item after the dialog is dismissed.
     */
    public abstract void onAffirm(ChooseProductItem item);
}
