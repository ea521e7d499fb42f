/*
 * Assigns ShareDialog's package-private view fields from the inflated view hierarchy and clears
 * them again on unbind.
 */
package com.welretra.wuhan.jade.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretra.wuhan.jade.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    public ShareDialog_ViewBinding(ShareDialog target) {
        // With no explicit root view, the dialog window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the ID, casts it to the given class and uses the field
        // description in the error it raises if the view is missing.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.share_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.share_cancle, "field 'cancel'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShareDialog target = this.target;
        // A second unbind finds target already null and throws, because the fields were released
        // the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.cancel = null;
    }
}
