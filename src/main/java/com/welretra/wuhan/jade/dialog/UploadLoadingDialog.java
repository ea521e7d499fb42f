/*
 * A loading dialog with an animated image, built with a transparent style and not cancelable at
 * first. Its content is inflated in the constructor, and each onStart loads the GIF resource into
 * that image.
 */
package com.welretra.wuhan.jade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.view.PercentCircleView;
import com.fenrilio.helper.glide.GlideLoader;

/**
 * des 上传加载dialog
 */

public class UploadLoadingDialog extends Dialog {
    private ImageView loadingImg;
    private Context context;
    private PercentCircleView progressTv;

    public UploadLoadingDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_upload_loading_layout);
        this.context = context;
        loadingImg = (ImageView) findViewById(R.id.loading_img);
        // Back-key and outside-touch cancellation both start off, so the dialog stays until
        // dismiss() is called.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    /**
     * Re-enables back-key cancellation only; outside touches stay ignored because
     * setCanceledOnTouchOutside is left unchanged.
     */
    public void setCancleable(boolean cancleable){
        setCancelable(cancleable);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the load happens in onStart and not in the constructor, it runs again each time
        // the dialog is shown.
        GlideLoader.getInstance().loadImgGifId(context, R.mipmap.loading, loadingImg);
    }
}
