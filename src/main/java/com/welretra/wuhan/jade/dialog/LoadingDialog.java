/*
 * Transparent, cancellable loading indicator that shows the animated R.mipmap.loading image
 * through GlideLoader. The layout is set in the constructor, so the image view exists before the
 * first show, and the image is loaded again each time onStart runs.
 */
package com.welretra.wuhan.jade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.welretra.wuhan.jade.R;
import com.fenrilio.helper.glide.GlideLoader;

public class LoadingDialog extends Dialog {


    private ImageView imageView;
    private Context context;


    public LoadingDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_loading);
        this.context = context;
        imageView = findViewById(R.id.load_image);
        // Both the back press and a tap outside close it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so each display requests the animation again.
        GlideLoader.getInstance().loadImgGifId(context, R.mipmap.loading, imageView);
    }
}
