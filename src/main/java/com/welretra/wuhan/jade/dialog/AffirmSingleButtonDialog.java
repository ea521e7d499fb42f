/*
 * Image popup with one tappable picture and a close icon. The constructor inflates the layout,
 * loads the URL into item_goods_img through ImageLoader, and shows or hides the banner container
 * depending on whether a URL was given. contentTv holds the close icon and affirmTv the picture.
 * onClick dismisses for any view, and tapping the picture also calls onAffirm.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.liteav.basic.ImageLoader;
import com.welretra.wuhan.jade.R;

public abstract class AffirmSingleButtonDialog extends BaseDialog implements View.OnClickListener {
    private String mImageUrl;
    private ImageView contentTv;
    private ImageView affirmTv;
    private LinearLayout banner_img;

    /**
     * The imageUrl string is an image URL, not message text.
     */
    public AffirmSingleButtonDialog(Context context, String imageUrl) {
        super(context);
        setContentView(R.layout.dialog_affirm_single_button_layout);
        mImageUrl = imageUrl;
        contentTv = findViewById(R.id.iv_close);
        affirmTv = findViewById(R.id.item_goods_img);
        banner_img = findViewById(R.id.banner_img);
        // The banner is only shown when an image URL is given
        if (!TextUtils.isEmpty(mImageUrl)) {
            ImageLoader.loadImage(context, affirmTv, mImageUrl, R.mipmap.emptyimg);
            banner_img.setVisibility(View.VISIBLE);
        } else {
            dismiss();
            banner_img.setVisibility(View.GONE);
        }
        contentTv.setOnClickListener(this);
        affirmTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contentTv:
                dismiss();
                break;
            // Tapping the picture dismisses the dialog before onAffirm runs.
            case R.id.item_goods_img:
                dismiss();
                onAffirm();
                break;
        }
        dismiss();
    }

    public abstract void onAffirm();
}
