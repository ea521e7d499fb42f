/*
 * Bottom sheet that lets the user pick a date and a 24-hour time and passes them to a listener the
 * caller supplies. The constructor inflates the layout, binds the four views and wires both
 * buttons. The affirm button formats the two pickers' values into one string, closes the sheet,
 * then passes the string and the checkbox state to the listener. The title can be replaced
 * afterwards through setDateDialogTitle.
 */
package com.tencent.liteav.showlive.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.liteav.showlive.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom sheet to pick a date and a time. "确定" hands back "yyyy-MM-dd HH:mm" and whether "长期"
 * is ticked, then closes; "取消" only closes. It starts at the current time.
 */
public class TimeDialog extends BottomSheetDialog {

    private final TextView titleTv;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final CheckBox longTimeCb;

    public TimeDialog(Context context, final DateChooseInterface dateChooseInterface) {
        super(context, R.style.ShowLiveMoreDialogTheme);
        setContentView(R.layout.time_dialog);
        titleTv = findViewById(R.id.time_dialog_title);
        datePicker = findViewById(R.id.time_dialog_date);
        timePicker = findViewById(R.id.time_dialog_time);
        longTimeCb = findViewById(R.id.time_dialog_long);
        timePicker.setIs24HourView(true);
        Calendar now = Calendar.getInstance();
        // The lower bound is one second before this moment, so earlier days are blocked while
        // today stays selectable.
        datePicker.setMinDate(now.getTimeInMillis() - 1000);

        findViewById(R.id.time_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.time_dialog_affirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months count from 0, hence the +1: month index 0, day 5, hour 9 and
                // minute 3 end in "-01-05 09:03". The fixed locale keeps the digits independent of
                // the device language.
                String time = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                        datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                dismiss();
                // The listener is optional; when it is null the sheet only closes.
                if (dateChooseInterface != null) {
                    dateChooseInterface.getDateTime(time, longTimeCb.isChecked());
                }
            }
        });
    }

    public void setDateDialogTitle(String title) {
        titleTv.setText(title);
    }

    public interface DateChooseInterface {
        void getDateTime(String time, boolean longTimeChecked);
    }
}
