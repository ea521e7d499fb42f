/*
 * Bottom-anchored dialog that shows the advance-notice layout and sends clicks on its two text
 * items and its close icon to this class. Any of those clicks closes the dialog.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretra.wuhan.jade.R;

public class OliveAdvanceNoticDialog extends BaseDialog implements View.OnClickListener{

    private TextView tv_public_item,tv_join_now;
    private CheckBox set_checkbox,set_Imagebox;
    private ImageView iv_close;
    private EditText feedback_et;
    public OliveAdvanceNoticDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the window gravity change and the view lookups below,
        // since the lookups search this content.
        setContentView(R.layout.dialog_olive_advance_notice);
        getWindow().setGravity(Gravity.BOTTOM);
        // These fields keep the checkbox and text views so other code in the class can reach them
        // after onCreate.
        set_checkbox = findViewById(R.id.set_checkbox);
        set_Imagebox = findViewById(R.id.set_Imagebox);
        tv_public_item = findViewById(R.id.tv_public_item);
        tv_join_now = findViewById(R.id.tv_join_now);
        // Clicks are routed by view id to the shared onClick below rather than to separate
        // listeners.
        findViewById(R.id.tv_public_item).setOnClickListener(this);
        findViewById(R.id.tv_join_now).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        set_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
        // This runs after the switch whatever the clicked view's id, so every registered click
        // ends by closing the dialog.
        dismiss();
    }

}
