/*
 * Bottom sheet holding one non-cyclic wheel that lists the strings passed in. onCreate sizes the
 * window to the screen width, builds the wheel from the list and routes both buttons to onClick.
 * Submit dismisses, gives the wheel's current index to the subclass's onAffirm, then posts a
 * ProductRefreshEvent with that index and the value 2 on the default EventBus. Cancel only
 * dismisses and logs the index.
 */
package com.welretra.wuhan.jade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.eventbus.ProductRefreshEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public abstract class WheelDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Kept only so onCreate can read the highlight colour from its resources.
     */
    private Context context;
    private WheelView wv_option;
    private ArrayList<String> list;

    public WheelDialog(Context context, ArrayList<String> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bottom_wheel_option);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        // This last assignment replaces MATCH_PARENT above, so the width is the display's pixel
        // width, for example 1080 on a 1080-pixel-wide screen.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();

        window.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);

        wv_option = findViewById(R.id.wv_option);
        wv_option.setCyclic(false);
        wv_option.setTextSize(15);
        wv_option.setTextColorCenter(context.getResources().getColor(R.color.main_color));
        wv_option.setLineSpacingMultiplier(3.2f);
        // getCurrentItem later returns a position in this list, so the index passed to onAffirm
        // maps back through list.get(position).
        wv_option.setAdapter(new ArrayWheelAdapter<>(list));

        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnCannel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCannel:
                dismiss();
                Log.e("========", wv_option.getCurrentItem() + "====");
                break;
            case R.id.btnSubmit:
                Log.e("========", wv_option.getCurrentItem() + "====");
                dismiss();
                onAffirm(wv_option.getCurrentItem());
                // The event is posted after onAffirm returns, so anything onAffirm changes is
                // already in place when subscribers receive it.
                EventBus.getDefault().post(new ProductRefreshEvent(wv_option.getCurrentItem(),2));
                break;
        }
    }

    public abstract void onAffirm(int position);
}
