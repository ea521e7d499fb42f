/*
 * Shows a bottom-anchored share sheet: a five-column grid of share targets from
 * ShareItem.getShareList() plus a cancel icon. The constructors only store optional url, imageUrl,
 * title or bitmap values for use by the subclass. onCreate inflates the layout, binds the views
 * through ButterKnife and forwards the tapped grid position to the abstract onAffirm, which
 * decides what to share.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.adapter.basequick.ShareAdapter;
import com.welretra.wuhan.jade.entity.ShareItem;

public abstract class ShareDialog extends BaseDialog{


    @BindView(R.id.share_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.share_cancle)
    ImageView cancel;

    private ShareAdapter shareAdapter;


    /**
     * The empty defaults mean constructors that leave out url, imageUrl or title keep empty
     * strings instead of null.
     */
    private String url = "";

    private String imageUrl = "";

    private String title = "";

    private Bitmap bitmap;

    public ShareDialog(Context context) {
        super(context);
    }


    public ShareDialog(Context context, String url) {
        super(context);
        this.url = url;
    }


    public ShareDialog(Context context, String url, String imageUrl) {
        super(context);
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public ShareDialog(Context ctx, String url, String imageUrl, String title) {
        super(ctx);
        this.url = url;
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public ShareDialog(Context ctx, Bitmap bitmap) {
        super(ctx);
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_normal_share);
        // Binding has to follow setContentView because ButterKnife looks the views up in the
        // inflated window; recyclerView and cancel are null until this line.
        ButterKnife.bind(this);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The grid has five columns, so seven share items fill one full row and two cells of a
        // second.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),5));
        shareAdapter = new ShareAdapter(ShareItem.getShareList());
        recyclerView.setAdapter(shareAdapter);
        Log.e("分享的信息: ", "weburl:"+url+"title:"+title+"imageUrl:"+imageUrl);


            // The position passed on is the adapter index, so it follows the order of the list
            // from ShareItem.getShareList() that built the adapter.
            shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    onAffirm(position);
                }


            });
    }

    public abstract void onAffirm(int position);

}
