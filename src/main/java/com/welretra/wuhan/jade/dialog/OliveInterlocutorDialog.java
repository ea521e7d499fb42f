/*
 * Bottom dialog for editing a list of quick-reply phrases stored as one comma-separated string.
 * The constructor text is split on commas into tempString, and each entry is shown as a tag in a
 * flow layout. Tapping a tag removes it, and the add button appends the trimmed input. Save joins
 * the entries back with a comma after each one, posts a ProductRefreshEvent, passes the string to
 * the subclass's onAffirm and closes the dialog.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.library.flowlayout.FlowLayoutManager;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.mine.MarkManagerTabAdapter;
import com.welretra.wuhan.jade.eventbus.ProductRefreshEvent;
import com.welretra.wuhan.jade.network.bean.CustomerAnListResponse;
import com.welretra.wuhan.jade.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class OliveInterlocutorDialog extends BaseDialog implements View.OnClickListener{

    private RecyclerView recyclerview_atr;
    private EditText et_product_name_input;
    private List<CustomerAnListResponse.RowsBean> mess = new ArrayList<>();

    private MarkManagerTabAdapter multiTypeAdapter;
    private String initialText;
    private Context mContext;
    /**
     * Working list of phrases, handed to the adapter. Each change to it here is followed by
     * notifyDataSetChanged so the tags are redrawn.
     */
    List<String> tempString = new ArrayList<>();

    /**
     * Kept as a field and cleared on every save, so a second save builds its string from empty.
     */
    StringBuilder originStringBuilder =new StringBuilder();
    public OliveInterlocutorDialog(Context context, String initText) {
        super(context);
        mContext = context;
        initialText = initText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_olive_interlocutor);
        getWindow().setGravity(Gravity.BOTTOM);
        recyclerview_atr = findViewById(R.id.recyclerview_atr);
        et_product_name_input = findViewById(R.id.et_product_name_input);
        findViewById(R.id.add_text).setOnClickListener(this);
        findViewById(R.id.add_save).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        recyclerview_atr = findViewById(R.id.recyclerview_atr);
        if (!TextUtils.isEmpty(initialText)){
            // String.split drops trailing empty strings, so the saved form "hi,ok," reloads as
            // [hi, ok] and survives a round trip. Empty text in the middle, as in "a,,b", still
            // yields an empty entry.
            String[] text = initialText.split(",");
            for (int i = 0; i < text.length; i++) {
                tempString.add(text[i]);
            }
        }

        recyclerview_atr.setLayoutManager(new FlowLayoutManager());
        multiTypeAdapter = new MarkManagerTabAdapter(tempString, new MarkManagerTabAdapter.RechargeClickListener() {
            @Override
            public void itemClick(String text, int position) {
                // The position comes from the adapter callback and indexes tempString directly.
                tempString.remove(position);
                multiTypeAdapter.notifyDataSetChanged();
            }
        });


        recyclerview_atr.setAdapter(multiTypeAdapter);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_text:
                // The input is trimmed before the check, so text made only of spaces is rejected
                // with a toast and nothing is added.
                if (TextUtils.isEmpty(et_product_name_input.getText().toString().trim())) {
                    ToastUtil.makeText(mContext, "请填写一些内容");
                } else {
                    tempString.add(et_product_name_input.getText().toString().trim());
                    et_product_name_input.setText("");
                    multiTypeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.add_save:
                // When the list is empty, a toast is shown and the dialog stays open.
                if (tempString.size()>0){
                    originStringBuilder.setLength(0);
                    for (int i = 0; i < tempString.size(); i++) {
                        // Every entry, including the last, gets a trailing comma. For example,
                        // [hi, ok] becomes "hi,ok,".
                        originStringBuilder.append(tempString.get(i) +",");
                    }
                    // The refresh event is posted before onAffirm runs and before the dialog is
                    // dismissed.
                    EventBus.getDefault().post(new ProductRefreshEvent(0,5));
                    onAffirm(originStringBuilder.toString());
                    dismiss();
                }else {
                    ToastUtil.makeText(mContext,"快捷互动语为空");

                }
                break;

            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Receives the joined phrase string; subclasses decide how it is stored.
     */
    public abstract void onAffirm(String mString);
}
