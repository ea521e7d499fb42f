/*
 * Shows a bottom sheet for filing a report: the user picks a category from a three-column grid
 * built from the list given to the constructor, then types a description. Views are set up in
 * onCreate, not in the constructor, which only stores the list and ids. Submitting requires a
 * picked category and non-empty trimmed text, then passes both to onCancle and dismisses. The
 * image RecyclerView is handed to the subclass through onAffirm, which fills it.
 */
package com.tencent.liteav.showlive.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.basic.base.JubaoResponse;
import com.tencent.liteav.showlive.R;
import com.tencent.liteav.showlive.ui.adapter.OneJuBaoTabAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PersonJubaoNoticDialog extends BottomSheetDialog implements View.OnClickListener {

    private ImageView iv_close;
    private EditText feedback_et;
    private String mRoomId;
    private RecyclerView recyclerview_atr;
    private RecyclerView recyclerview_image;
    private Context mContext;
    private OneJuBaoTabAdapter multiTypeAdapter;
    private List<JubaoResponse.DataBean> mess = new ArrayList<>() ;
    /**
     * Holds the dictValue of the most recently tapped category; the empty string means none has
     * been picked yet, and submission is refused.
     */
    public  String currentIndex = "";

    /**
     * Only stores the list reference and ids; the layout is not inflated until onCreate.
     */
    public PersonJubaoNoticDialog(Context context, List<JubaoResponse.DataBean> mData,String id) {
        super(context, R.style.ShowLiveMoreDialogTheme);
        mRoomId = id;
        mContext = context;
        mess = mData;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_informer_notice);
        // Moves the window to the bottom of the screen after the layout is set.
        getWindow().setGravity(Gravity.BOTTOM);
        recyclerview_atr = findViewById(R.id.recyclerview_atr);
        feedback_et = findViewById(R.id.feedback_et);
        recyclerview_image = findViewById(R.id.recyclerview_image);
        findViewById(R.id.tv_join_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category is checked before the text, so with neither filled only the
                // category message shows.
                if (TextUtils.isEmpty(currentIndex)) {
                    ToastUtils.showShort("请选择举报的类型");
                } else if (TextUtils.isEmpty(feedback_et.getText().toString().trim())) {
                    ToastUtils.showShort("请输入举报的内容");
                } else {
                    // Unlike the other dialogs, the callback runs before dismiss, with the
                    // category value and the trimmed text.
                    onCancle(currentIndex,feedback_et.getText().toString().trim());
                    dismiss();
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerview_atr.setLayoutManager(new GridLayoutManager(mContext, 3));
        multiTypeAdapter = new OneJuBaoTabAdapter(mess, new OneJuBaoTabAdapter.RechargeClickListener() {
            @Override
            public void itemClick(JubaoResponse.DataBean bean, int type) {
                // Each tap overwrites the value, so the last category tapped is the one sent.
                currentIndex = bean.getDictValue();
            }
        });
        recyclerview_atr.setAdapter(multiTypeAdapter);
        // Called last, after the layout is inflated, so the image RecyclerView passed to the
        // subclass already exists.
        onAffirm(recyclerview_image);

    }

    public abstract void onAffirm(RecyclerView data);

    /**
     * Receives the chosen category's dictValue and the trimmed report text.
     */
    public abstract void onCancle(String data,String data1);
}
