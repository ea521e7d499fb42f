/*
 * Bottom report dialog. It shows the caller's report categories in a three-column grid and stores
 * the tapped category's dictionary value in currentIndex. During onCreate it hands a second
 * RecyclerView to the subclass through onAffirm. Submit requires a selected category and non-blank
 * trimmed content before calling onCancle with both.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.mine.JuBaoTabAdapter;
import com.welretra.wuhan.jade.network.bean.JubaoResponse;
import com.welretra.wuhan.jade.utils.MToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class PersonJubaoNoticDialog extends BaseDialog implements View.OnClickListener{

    private ImageView iv_close;
    private EditText feedback_et;
    private RecyclerView recyclerview_atr,recyclerview_image;
    private Context mContext;
    private List<JubaoResponse.DataBean> mess = new ArrayList<>();

    private JuBaoTabAdapter multiTypeAdapter;
    /**
     * Empty until a category is tapped. Submit checks this emptiness to know whether a category
     * was chosen.
     */
    public String currentIndex = "";
    public PersonJubaoNoticDialog(Context context,List<JubaoResponse.DataBean> list) {
        super(context);
        mContext = context;
        mess = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_informer_notice);
        getWindow().setGravity(Gravity.BOTTOM);
        recyclerview_atr = findViewById(R.id.recyclerview_atr);
        feedback_et = findViewById(R.id.feedback_et);
        recyclerview_image = findViewById(R.id.recyclerview_image);
        findViewById(R.id.tv_join_now).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);


        // Categories are laid out three per row.
        recyclerview_atr.setLayoutManager(new GridLayoutManager(mContext,3));
        multiTypeAdapter = new JuBaoTabAdapter(mess, new JuBaoTabAdapter.RechargeClickListener() {
            @Override
            public void itemClick(JubaoResponse.DataBean text, int position) {
                // Only the dictionary value of the last tapped category is kept.
                currentIndex = text.getDictValue();
            }
        });
        recyclerview_atr.setAdapter(multiTypeAdapter);
        // Called after the content view and lookups are set up, so the subclass gets a live
        // RecyclerView to fill.
        onAffirm(recyclerview_image);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_join_now:
                // Each failed check shows a toast and returns, leaving the dialog open for
                // correction.
                if (TextUtils.isEmpty(currentIndex)){
                    MToastUtil.show(view,"请选择举报的类型");
                    return;
                }
                if (TextUtils.isEmpty(feedback_et.getText().toString().trim())){
                    MToastUtil.show(view,"请输入举报的内容");
                    return;
                }
               // Submit does not call dismiss, so the dialog stays open after onCancle. Only the
               // close icon dismisses it in this class.
               onCancle(currentIndex,feedback_et.getText().toString().trim());
                break;
        }
    }

    /**
     * Receives the selected category value and the trimmed report text.
     */
    public abstract void onCancle(String mTypeStr,String mContentStr);

    public abstract void onAffirm(RecyclerView mView);
}
