/* Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): only what the app calls. */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Year, month, day, hour, minute and second wheels (those chosen by setType show), kept inside the
 * range dates; returnData() reports the chosen date.
 */
public class TimePickerView extends BasePickerView {
    private final WheelView[] wheels = new WheelView[6];
    private final int[] first = new int[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        start = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        end = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31);
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(start)) date = (Calendar) start.clone();
        if (date.after(end)) date = (Calendar) end.clone();
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel();
            wheels[i].setLabel(options.labels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        setRange(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), date.get(Calendar.YEAR));
        setRange(3, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, date.get(Calendar.MINUTE));
        setRange(5, 0, 59, date.get(Calendar.SECOND));
        refresh(date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        wheels[0].setOnItemSelectedListener(index -> refresh(value(1), value(2)));
        wheels[1].setOnItemSelectedListener(index -> refresh(value(1), value(2)));
    }

    private int value(int wheel) {
        return first[wheel] + wheels[wheel].getCurrentItem();
    }

    private void setRange(int wheel, int from, int to, int keep) {
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v++) values.add(v);
        wheels[wheel].setAdapter(new ArrayWheelAdapter<>(values));
        first[wheel] = from;
        wheels[wheel].setCurrentItem(Math.max(from, Math.min(keep, to)) - from);
    }

    /** Months follow the chosen year, days the chosen year and month, within the range. */
    private void refresh(int month, int day) {
        int year = value(0);
        int startYear = start.get(Calendar.YEAR), startMonth = start.get(Calendar.MONTH) + 1;
        int endYear = end.get(Calendar.YEAR), endMonth = end.get(Calendar.MONTH) + 1;
        setRange(1, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12, month);
        int m = value(1);
        int lastDay = new GregorianCalendar(year, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(2, year == startYear && m == startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                year == endYear && m == endMonth ? end.get(Calendar.DAY_OF_MONTH) : lastDay, day);
    }

    public void returnData() {
        if (options.timeSelectListener == null) return;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        // The view argument is always null in this stub, unlike Android-PickerView, which passes
        // the view that was clicked to confirm.
        options.timeSelectListener.onTimeSelect(calendar.getTime(), null);
    }
}
