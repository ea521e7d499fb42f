/*
 * Bottom-anchored dialog that shows the comments on one video item, their count, and an input for
 * posting either a top-level comment or a reply. onCreate wires the views and adapter, then calls
 * loadComments, which fetches the count and the list in two separate requests. Tapping a comment's
 * reply control or a nested comment stores the reply target in parentId, commentToId and
 * replyMode, and writes "@name" into tv_user_name. Submit builds its request from those fields and
 * reloads the comments on success. Closing or cancelling hides the keyboard, dismisses the dialog
 * and calls onAffirm.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.liteav.basic.base.LiveBaseSmartSubscriber;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.basequick.ContentComment2Adapter;
import com.welretra.wuhan.jade.network.BaseSmartSubscriber;
import com.welretra.wuhan.jade.network.StarHttpMethod;
import com.welretra.wuhan.jade.network.bean.CommentListResponse;
import com.welretra.wuhan.jade.network.bean.ContentDetailResponse;
import com.welretra.wuhan.jade.network.bean.IndexVideoResponse;
import com.welretra.wuhan.jade.network.bean.VideoDetailResponse;
import com.welretra.wuhan.jade.utils.utils.SoftKeyHideShow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CommentListDialog extends BaseDialog implements View.OnClickListener {


    private ImageView iv_close;
    private RecyclerView rv_comment;
    private Context mContext;
    private ContentComment2Adapter multiTypeAdapter;
    /**
     * Only its id is used, as contentId when posting and as the lookup key when loading; the
     * default instance is replaced by the constructor argument.
     */
    private IndexVideoResponse.RowsBean mess = new IndexVideoResponse.RowsBean();
    /**
     * The adapter gets this same list instance, so loadComments refills it in place and notifies
     * the adapter rather than swapping in a new list.
     */
    private List<CommentListResponse.RowsBean> commentList = new ArrayList<>();
    private EditText et_public_comment_input;
    private TextView tvSubmit;
    private TextView tv_user_name;
    /**
     * Set to 2 after tapping reply on a top-level comment and to 3 after tapping a nested comment;
     * it is 1 until either happens. It is never reset, and submit reads it only when tv_user_name
     * is non-empty.
     */
    private int replyMode = 1;
    private LinearLayout ll_bottom;
    private TextView text16;
    /**
     * These are the reply targets set by the click handlers: parentId names the thread, and
     * commentToId is the comment being answered in mode 3.
     */
    private String commentToId;
    private String parentId;


    public CommentListDialog(Context context, IndexVideoResponse.RowsBean cc) {
        super(context);
        mContext = context;
        mess = cc;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_person);
        // Anchors the window to the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        iv_close = findViewById(R.id.iv_close);
        rv_comment = findViewById(R.id.rv_comment);
        ll_bottom = findViewById(R.id.ll_bottom);
        tvSubmit = findViewById(R.id.tv_submit);
        et_public_comment_input = findViewById(R.id.et_public_comment_input);
        tv_user_name = findViewById(R.id.tv_user_name);
        text16 = findViewById(R.id.text16);
        iv_close.setOnClickListener(this);
        ll_bottom.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        // Because outside touches cancel the dialog, they take this path and get the same teardown
        // as the close button: hide the keyboard for the input, drop its focus, dismiss, then call
        // onAffirm.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(et_public_comment_input.getWindowToken(), 0);
                et_public_comment_input.clearFocus();
                dismiss();
                onAffirm();
            }
        });

        rv_comment.setLayoutManager(new LinearLayoutManager(mContext));
        multiTypeAdapter = new ContentComment2Adapter(commentList, new ContentComment2Adapter.RechargeClickListener() {
            @Override
            public void itemClick(CommentListResponse.RowsBean s, String id) {
                // For a nested comment, parentId takes the id the adapter passes and commentToId
                // takes the tapped row's own id. With id 5 and row 9, submit sends parentId 5 and
                // commentToId 9.
                replyMode = 3;
                SoftKeyHideShow.HideShowSoftKey(mContext);
                parentId = id;
                commentToId = s.getId();
                // This non-empty label is what later makes submit send a reply instead of a
                // top-level comment.
                tv_user_name.setText("@" + s.getUserName());
                et_public_comment_input.requestFocus();
            }
        });
        rv_comment.setAdapter(multiTypeAdapter);
        //点击子评论框
        multiTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Replying to a top-level comment. Only parentId is set here, because submit
                    // sends parentId as commentToId too when replyMode is 2.
                    case R.id.tv_huifu:
                        replyMode = 2;
                        SoftKeyHideShow.HideShowSoftKey(mContext);
                        parentId = multiTypeAdapter.getItem(position).getId();
                        tv_user_name.setText("@" + multiTypeAdapter.getItem(position).getUserName());
                        et_public_comment_input.requestFocus();
                        break;
                }
            }
        });
        // Loads the comments on creation, so the count and list fill in without any user action.
        loadComments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(et_public_comment_input.getWindowToken(), 0);
                et_public_comment_input.clearFocus();
                dismiss();
                onAffirm();
                break;
            case R.id.ll_bottom:
                break;
            case R.id.tv_submit:
                // Input made only of whitespace counts as empty and is rejected with a toast
                // before any request is sent.
                if (TextUtils.isEmpty(et_public_comment_input.getText().toString().trim())) {
                    Toast.makeText(mContext, "您还没评论", Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                // Reply versus top-level is decided by the @name label, not by replyMode. With a
                // label, the request carries parentId, commentToId and commentLevel 2; without
                // one, it carries just commentLevel 1.
                if (!TextUtils.isEmpty(tv_user_name.getText().toString())) {
                    // Mode 2 answers the top-level comment itself, so its id fills both fields;
                    // mode 3, and the initial mode 1, use the stored commentToId.
                    if (replyMode == 2) {
                        map.put("parentId", parentId);
                        map.put("commentToId", parentId);
                    } else {
                        map.put("parentId", parentId);
                        map.put("commentToId", commentToId);
                    }
                    map.put("comment", et_public_comment_input.getText().toString().trim());
                    map.put("commentLevel", 2);
                    map.put("contentCategory", 2);
                    map.put("contentId", mess.getId());
                } else {
                    map.put("comment", et_public_comment_input.getText().toString().trim());
                    map.put("commentLevel", 1);
                    map.put("contentCategory", 2);
                    map.put("contentId", mess.getId());
                }
                // The request runs on the io scheduler and results are delivered on the main
                // thread, so the callbacks can update views.
                StarHttpMethod.INSTANCE.getApiInterface().postComment(map)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new LiveBaseSmartSubscriber<ContentDetailResponse>() {

                            @Override
                            protected void successResult(ContentDetailResponse result) {
                                // Only code "200" counts as success; any other code, like
                                // failResult, leaves the typed text and the @name label in place.
                                if (result.getCode().equals("200")) {
                                    Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();
                                    loadComments();
                                    SoftKeyHideShow.HideShowSoftKey(mContext);
                                    et_public_comment_input.setText("");
                                    // Clearing the label makes the next submit a top-level comment
                                    // unless a reply target is picked again.
                                    tv_user_name.setText("");
                                }
                            }

                            @Override
                            protected void failResult(String failMsg) {

                            }
                        });

                return;
            default:
                return;
        }
        // Reached only from the iv_close and ll_bottom cases, since submit and default return
        // first; an ll_bottom tap therefore dismisses the dialog and reports onAffirm.
        dismiss();
        onAffirm();
    }

    //获取评论数及评论列表
    private void loadComments() {
        // Sends two independent requests keyed by the video id: one for the detail, whose comment
        // count fills text16, and one for the comment list. They may finish in either order, and
        // neither depends on the other. Called on creation and after each successful post.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mess.getId());
        StarHttpMethod.INSTANCE.getApiInterface().shortVideoinfoOfApp(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSmartSubscriber<VideoDetailResponse>() {
                    @Override
                    protected void successResult(VideoDetailResponse result) {
                        if (result.getCode().equals("200")) {
                            text16.setText(result.getData().getComments() + "条评论");
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {
                        ToastUtils.showShort(failMsg);
                    }
                });

        // Every argument except mess's id is fixed, and this class makes the call once per load
        // with no further paging.
        StarHttpMethod.INSTANCE.getApiInterface()
                .getCommentsList(1, 2, mess.getId(), 1, 100)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LiveBaseSmartSubscriber<CommentListResponse>() {

                    @Override
                    protected void successResult(CommentListResponse result) {
                        Log.e("=====", "[[[[[[");
                        if (result.getCode().equals("200")) {
                            // Replaces the whole list on each success, so a reload after posting
                            // shows the new comment without duplicating the older rows.
                            commentList.clear();
                            commentList.addAll(result.getRows());
                            multiTypeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void failResult(String failMsg) {

                    }
                });
    }

    //dialog关闭调用
    public abstract void onCancle();

    //dialog确定调用
    public abstract void onAffirm();
}
