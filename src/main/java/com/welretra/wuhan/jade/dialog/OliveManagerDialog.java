/*
 * Bottom dialog with a close icon and three text actions. Each of the four registered views closes
 * the dialog when clicked.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.welretra.wuhan.jade.R;

public class OliveManagerDialog extends BaseDialog implements View.OnClickListener{


    public OliveManagerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_olive_mangager);
        getWindow().setGravity(Gravity.BOTTOM);


        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_lahei).setOnClickListener(this);
        findViewById(R.id.tv_jinyan).setOnClickListener(this);
        findViewById(R.id.tv_jubao).setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
        // This runs for every registered view, whatever its id, so each click simply closes the
        // dialog.
        dismiss();
    }

}
