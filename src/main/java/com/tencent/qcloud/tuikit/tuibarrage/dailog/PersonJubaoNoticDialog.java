/*
 * Shows a bottom sheet report form. It takes a list of report categories, shown in a three-column
 * grid, and a free-text field. Tapping a category records its dictValue in currentIndex.
 * Submitting checks that a category is chosen and the text is non-blank, then hands both to the
 * subclass's onCancle and dismisses. The image RecyclerView is given to onAffirm during onCreate,
 * so the subclass can fill it. Views exist only after onCreate, that is, once the dialog is shown.
 */
package com.tencent.qcloud.tuikit.tuibarrage.dailog;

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
import com.tencent.qcloud.tuikit.tuibarrage.R;
import com.tencent.qcloud.tuikit.tuibarrage.view.adapter.OneJuBaoTabAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PersonJubaoNoticDialog extends BottomSheetDialog implements View.OnClickListener {
    private OneJuBaoTabAdapter multiTypeAdapter;
    private Context mContext;
    private ImageView iv_close;
    private RecyclerView recyclerview_atr;
    /**
     * Replaced by the constructor's list, and that same list object is passed to the adapter.
     */
    private List<JubaoResponse.DataBean> mess = new ArrayList<>();
    /**
     * Holds the dictValue of the most recently tapped category. The empty default blocks
     * submission until a category is tapped.
     */
    public String currentIndex = "";
    private String mRoomId;
    private EditText feedback_et;
    private RecyclerView recyclerview_image;

    public PersonJubaoNoticDialog(Context context, List<JubaoResponse.DataBean> cc, String roomID) {
        super(context, R.style.ShowLiveMoreDialogTheme);
        mRoomId = roomID;
        this.mContext = context;
        mess = cc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content is set here rather than in the constructor, so every findViewById below depends
        // on the dialog having been shown.
        setContentView(R.layout.dialog_person_informer_notice);
        getWindow().setGravity(Gravity.BOTTOM);
        recyclerview_atr = findViewById(R.id.recyclerview_atr);
        feedback_et = findViewById(R.id.feedback_et);
        recyclerview_image = findViewById(R.id.recyclerview_image);
        findViewById(R.id.tv_join_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, category first, so the user sees one toast at a time. Text
                // made only of spaces counts as empty because it is trimmed.
                if (TextUtils.isEmpty(currentIndex)) {
                    ToastUtils.showShort("请选择举报的类型");
                    return;
                }
                if (TextUtils.isEmpty(feedback_et.getText().toString().trim())) {
                    ToastUtils.showShort("请输入举报的内容");
                    return;
                }
                // Receives the category's dictValue and the trimmed report text, for example "2"
                // and "spam".
                onCancle(currentIndex, feedback_et.getText().toString().trim());
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Three columns: seven categories fill two full rows and one item in the third.
        recyclerview_atr.setLayoutManager(new GridLayoutManager(mContext, 3));
        multiTypeAdapter = new OneJuBaoTabAdapter(mess, new OneJuBaoTabAdapter.RechargeClickListener() {
            @Override
            public void itemClick(JubaoResponse.DataBean today, int installment) {
                // Only the last tap counts. The adapter's position argument is ignored, and the
                // value comes from the item itself.
                currentIndex = today.getDictValue();
            }
        });
        recyclerview_atr.setAdapter(multiTypeAdapter);

        // Called once per onCreate, after the category grid is set up, so the subclass can attach
        // its own adapter to the image list.
        onAffirm(recyclerview_image);

    }

    public abstract void onCancle(String cc, String house);

    public abstract void onAffirm(RecyclerView ff);
}
