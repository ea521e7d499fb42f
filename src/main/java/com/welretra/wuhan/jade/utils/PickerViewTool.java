/*
 * Builds and shows bottom-anchored picker dialogs with the com.bigkoo picker-view library: a
 * single-column option wheel, a plain date picker, and two date pickers with extra hour wheels,
 * one for a one-hour slot and one for a start and end hour. Each show method builds a picker,
 * stores it in one of two static fields, restyles the dialog window to span the screen width at
 * the bottom with a slide animation, and then shows it. The custom layouts' confirm buttons call
 * returnData on the stored picker. That makes the library fire the selection listener with the
 * current wheel values, and the listener passes the result to the caller's callback. Because the
 * fields are shared, each new call replaces the previous picker, and every button handler acts on
 * whichever picker was built last.
 */
package com.welretra.wuhan.jade.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.welretra.wuhan.jade.R;
import com.welretra.wuhan.jade.entity.picker.GenderItem;
import com.welretra.wuhan.jade.entity.picker.PickerType;
import com.welretra.wuhan.jade.entity.picker.SmokingItem;
import com.welretra.wuhan.jade.entity.picker.TimeDataItem;
import com.welretra.wuhan.jade.entity.picker.YearItem;
import com.welretra.wuhan.jade.interfaces.OnDatePickerSelectListener;
import com.welretra.wuhan.jade.interfaces.OnItemViewClickCallBack;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerViewTool {
    /**
     * Public and mutable default end date in year-month-day form, the same dash-separated shape
     * that the date pickers split into year, month and day.
     */
    public static String END_DATE = "2026-12-31";
    /**
     * Holds the option picker built by the latest showPickerView call. Its confirm and cancel
     * handlers read this field rather than a local, so opening another option picker before one is
     * dismissed points the old dialog's buttons at the new picker.
     */
    private static OptionsPickerView optionsPickerView;
    /**
     * Shared by all three date-picker methods in the same way: their wheel and button listeners
     * call returnData and dismiss through this field, so it must refer to the picker whose layout
     * created them. That holds as long as only one date picker is open at a time.
     */
    private static TimePickerView datePickerView;

    /**
     * Twenty-four whole-hour labels, one per hour of the day, used as the entries of both hour
     * wheels in the range picker.
     */
    private static String timeArray[] = new String[]{"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00",
            "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00",
            "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};
    /**
     * Fixed-size list view backed by timeArray, so wheel index i maps straight to timeArray[i];
     * for example, index 9 gives "09:00".
     */
    private static List<String> timeList3 = Arrays.asList(timeArray);


    /**
     * Builds a new list on each call of 24 one-hour slots whose hour field equals their index, so
     * index and starting hour agree. The last slot wraps to "00:00", which the slot picker below
     * treats as midnight of the next day.
     */
    public static List<TimeDataItem> timeList() {
        List<TimeDataItem> timeList = new ArrayList<>();
        timeList.add(new TimeDataItem(0, "00:00-01:00"));
        timeList.add(new TimeDataItem(1, "01:00-02:00"));
        timeList.add(new TimeDataItem(2, "02:00-03:00"));
        timeList.add(new TimeDataItem(3, "03:00-04:00"));
        timeList.add(new TimeDataItem(4, "04:00-05:00"));
        timeList.add(new TimeDataItem(5, "05:00-06:00"));
        timeList.add(new TimeDataItem(6, "06:00-07:00"));
        timeList.add(new TimeDataItem(7, "07:00-08:00"));
        timeList.add(new TimeDataItem(8, "08:00-09:00"));
        timeList.add(new TimeDataItem(9, "09:00-10:00"));
        timeList.add(new TimeDataItem(10, "10:00-11:00"));
        timeList.add(new TimeDataItem(11, "11:00-12:00"));
        timeList.add(new TimeDataItem(12, "12:00-13:00"));
        timeList.add(new TimeDataItem(13, "13:00-14:00"));
        timeList.add(new TimeDataItem(14, "14:00-15:00"));
        timeList.add(new TimeDataItem(15, "15:00-16:00"));
        timeList.add(new TimeDataItem(16, "16:00-17:00"));
        timeList.add(new TimeDataItem(17, "17:00-18:00"));
        timeList.add(new TimeDataItem(18, "18:00-19:00"));
        timeList.add(new TimeDataItem(19, "19:00-20:00"));
        timeList.add(new TimeDataItem(20, "20:00-21:00"));
        timeList.add(new TimeDataItem(21, "21:00-22:00"));
        timeList.add(new TimeDataItem(22, "22:00-23:00"));
        timeList.add(new TimeDataItem(23, "23:00-00:00"));
        return timeList;
    }

    /**
     * Like timeList, but with single times instead of ranges and with 25 entries, ending at
     * "24:00" with hour 24.
     */
    public static List<TimeDataItem> timeList2() {
        List<TimeDataItem> timeList = new ArrayList<>();
        timeList.add(new TimeDataItem(0, "00:00"));
        timeList.add(new TimeDataItem(1, "01:00"));
        timeList.add(new TimeDataItem(2, "02:00"));
        timeList.add(new TimeDataItem(3, "03:00"));
        timeList.add(new TimeDataItem(4, "04:00"));
        timeList.add(new TimeDataItem(5, "05:00"));
        timeList.add(new TimeDataItem(6, "06:00"));
        timeList.add(new TimeDataItem(7, "07:00"));
        timeList.add(new TimeDataItem(8, "08:00"));
        timeList.add(new TimeDataItem(9, "09:00"));
        timeList.add(new TimeDataItem(10, "10:00"));
        timeList.add(new TimeDataItem(11, "11:00"));
        timeList.add(new TimeDataItem(12, "12:00"));
        timeList.add(new TimeDataItem(13, "13:00"));
        timeList.add(new TimeDataItem(14, "14:00"));
        timeList.add(new TimeDataItem(15, "15:00"));
        timeList.add(new TimeDataItem(16, "16:00"));
        timeList.add(new TimeDataItem(17, "17:00"));
        timeList.add(new TimeDataItem(18, "18:00"));
        timeList.add(new TimeDataItem(19, "19:00"));
        timeList.add(new TimeDataItem(20, "20:00"));
        timeList.add(new TimeDataItem(21, "21:00"));
        timeList.add(new TimeDataItem(22, "22:00"));
        timeList.add(new TimeDataItem(23, "23:00"));
        timeList.add(new TimeDataItem(24, "24:00"));
        return timeList;
    }

    /**
     * Returns two items keyed 0 and 1 with localized labels from string resources. showPickerView
     * rebuilds this list to map the selected wheel index back to an item, so the order must stay
     * fixed.
     */
    public static List<GenderItem> genderList(Context context) {
        List<GenderItem> genders = new ArrayList<>();
        genders.add(new GenderItem(0, context.getResources().getString(R.string.man)));
        genders.add(new GenderItem(1, context.getResources().getString(R.string.woman)));
        return genders;
    }

    /**
     * Creates 100 items for the values 1 to 100 inclusive, so wheel index i corresponds to value i
     * + 1; each item receives the context to build its own label.
     */
    public static List<YearItem> getYearList(Context context) {
        List<YearItem> years = new ArrayList<>();
        for (int i = 1; i < 101; i++) {
            years.add(new YearItem(context, i));
        }
        return years;
    }

    /**
     * Two items keyed 1 and 2, with fixed text labels rather than string resources.
     */
    public static List<SmokingItem> smokingList(Context context) {
        List<SmokingItem> smokingItems = new ArrayList<>();
        smokingItems.add(new SmokingItem(1, "公开所有人可见"));
        smokingItems.add(new SmokingItem(2, "通过二维码进入"));
        return smokingItems;
    }

    /**
     * @param context
     * @param type    PickerType[COMPANY、YEARS、GENDER、SMOKING]
     */
    public static void showPickerView(final Context context, final List<IPickerViewData> itemList, final PickerType type, final OnItemViewClickCallBack callBack) {

        // Shows a single-column options wheel whose items depend on type: for COMPANY the caller's
        // itemList, otherwise a list built by one of the helpers above. On confirm, the listener
        // receives the selected index as options1 and passes 0, the enum name and the item at that
        // index to the callback. For the built-in types the list is rebuilt at that moment and
        // matches the one shown, because the helpers produce the same items in the same order; for
        // example, index 1 of the gender list is the item keyed 1.
        optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The second and third indices are ignored because only one column of data is ever
                // set.
                switch (type) {
                    case COMPANY:
                        callBack.onItemViewClickCallBack(0, type.name(), itemList.get(options1));
                        break;
                    case SMOKING:
                        callBack.onItemViewClickCallBack(0, type.name(), smokingList(context).get(options1));
                        break;
                    case GENDER:
                        callBack.onItemViewClickCallBack(0, type.name(), genderList(context).get(options1));
                        break;
                    case YEARS:
                        callBack.onItemViewClickCallBack(0, type.name(), getYearList(context).get(options1));
                        break;
                }
            }
        }).setLayoutRes(R.layout.dialog_picker_time_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理

                TextView tv_title = v.findViewById(R.id.dialog_time_title_tv);
                // The custom layout supplies its own buttons, so these two views, along with
                // tapping outside, are the only ways to close the picker.
                TextView tvSubmit = v.findViewById(R.id.dialog_time_complete_tv);
                TextView view = v.findViewById(R.id.dialog_time_cancle_tv);

                // returnData reads the wheel position and fires the selection listener above;
                // without it, confirming would close the dialog without reporting a choice.
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确定按钮逻辑
                        optionsPickerView.returnData();
                        optionsPickerView.dismiss();
                    }
                });

                // Cancel only dismisses, so the callback is not called for a cancelled picker.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消按钮逻辑
                        optionsPickerView.dismiss();
                    }
                });


            }
        }).setDividerColor(context.getResources().getColor(R.color.line_light))
                .setTextColorCenter(context.getResources().getColor(R.color.text_black)) //设置选中文本的颜色值
                .setBgColor(context.getResources().getColor(R.color.transparent))  // 设置外部遮罩颜色
                .setOutSideCancelable(true)  //点击屏幕，点在控件外部范围时，是否取消显示
                .setContentTextSize(16)  //设置文字大小
                .setLineSpacingMultiplier(3.2f)  // 设置分割线之间的文字间距
                .isDialog(true)//是否显示为对话框样式
                .build();

        // Restyles the dialog so the picker sits flush at the bottom. The container fills the
        // width with no side margins and wraps its height, the decor view's padding is removed so
        // the content reaches the screen edges, and the window uses the slide animation and bottom
        // gravity.
        Dialog mDialog = optionsPickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager manager = dialogWindow.getWindowManager();
            if (dialogWindow != null) {
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                Display d = manager.getDefaultDisplay();
                params.width = d.getWidth();
                dialogWindow.setAttributes(lp);
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        // Loads the wheel data after build and before show; a type outside these four cases sets
        // no items.
        switch (type) {
            case COMPANY:
                optionsPickerView.setPicker(itemList);
                break;
            case SMOKING:
            optionsPickerView.setPicker(smokingList(context));
            break;
            case YEARS:
                optionsPickerView.setPicker(getYearList(context));
                break;
            case GENDER:
                optionsPickerView.setPicker(genderList(context));
                break;
        }

        optionsPickerView.show();
    }

    /**
     * Shows a date-only picker limited to the range from start_time to end_time. It opens on
     * today, or on today's month and day in select_year. The isY, isM and isD flags choose which
     * year, month and day columns appear, following the library's column order of year, month,
     * day, hour, minute, second; the last three are always off. The picked Date goes to the
     * callback with 0 and the caller's type string.
     */
    public static void onShowDatePickerView(final Context context, String start_time, String end_time,
                                            int select_year, final String type, boolean isY,
                                            boolean isM, boolean isD, final OnItemViewClickCallBack callBack) {

        // All three calendars start at the current moment; the set calls below replace only their
        // year, month and day.
        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Both bounds are parsed from dash-separated year-month-day text. A missing start falls
        // back to a fixed default and a missing end to today. The parts must be numeric and there
        // must be at least three, otherwise Integer.valueOf or the array index throws before any
        // dialog is built.
        if (TextUtil.isNull(start_time)) {
            startDate.set(2019, 0, 1);
        } else {
            String[] startParts = start_time.split("-");
            // Calendar months are zero-based, hence the minus one: a month part of 12 becomes
            // index 11.
            startDate.set(Integer.valueOf(startParts[0]), Integer.valueOf(startParts[1]) - 1, Integer.valueOf(startParts[2]));
        }
        if (!TextUtil.isNull(end_time)) {
            String[] endParts = end_time.split("-");
            endDate.set(Integer.valueOf(endParts[0]), Integer.valueOf(endParts[1]) - 1, Integer.valueOf(endParts[2]));
        } else {
            endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        }
        // With select_year 0 the wheel opens on today; any other value keeps today's month and day
        // and changes only the year column.
        if (select_year == 0) {
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        } else {
            selectedDate.set(select_year, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        }
        // 时间选择器
        datePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Logs the chosen date, formatted by DateTimeUtils, before handing the raw Date
                // on.
                Log.e("pvTime=====", DateTimeUtils.getYYMMDD(date));
                callBack.onItemViewClickCallBack(0, type, date);
            }
        })
                .setDate(selectedDate) // 注：如果不设置，则显示当前日期
                .setRangDate(startDate, endDate)//设置日期范围
                .setLayoutRes(R.layout.dialog_picker_datetime_layout, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.dialog_datetime_complete_tv);
                        TextView view = v.findViewById(R.id.dialog_datetime_cancle_tv);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //确定按钮逻辑
                                datePickerView.returnData();
                                datePickerView.dismiss();
                            }
                        });
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消按钮逻辑
                                datePickerView.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(context.getResources().getColor(R.color.line))
                .setTextColorCenter(context.getResources().getColor(R.color.text_black)) //设置选中文本的颜色值
                .setBgColor(context.getResources().getColor(R.color.transparent))
                .setContentTextSize(16)
                .setType(new boolean[]{isY, isM, isD, false, false, false})
                .isCenterLabel(false)
                .setLineSpacingMultiplier(3.2f)
                .isDialog(true)
                .build();
        // Same bottom-sheet restyling as in showPickerView: full width, no padding, slide
        // animation, bottom gravity.
        Dialog mDialog = datePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            datePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager manager = dialogWindow.getWindowManager();
            if (dialogWindow != null) {
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                Display d = manager.getDefaultDisplay();
                params.width = d.getWidth();
                dialogWindow.setAttributes(lp);
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        datePickerView.show();
    }


    /**
     * Shows a date picker with an extra wheel of one-hour slots from startHour (inclusive) to
     * endHour (exclusive). It reports the pick as the chosen date, a space and the slot text. The
     * earliest date is today, or tomorrow once the current hour has reached endHour; the latest is
     * end_time or, if that is empty, the earliest date itself, so only one day can be chosen. The
     * listener is called only when the chosen slot has not already ended.
     */
    public static void showDatePicker(final Context context, String end_time,
                                      final int startHour, final int endHour, final OnDatePickerSelectListener listener) {

        // One-element array, so the anonymous listeners can update the selected slot text. It is
        // filled when the layout is set up, changed whenever the hour wheel moves, and read by the
        // date listener.
        final String[] hourStr = {""};
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Read from a freshly created calendar, so it is the current local hour, 0 to 23.
        final int now_hour = startDate.get(Calendar.HOUR_OF_DAY);//当前时间的 时

        // Example: with endHour 18 at 19:30, no slot of today is left, so the range starts
        // tomorrow. At 17:30 today stays selectable, because its last slot, 17:00-18:00, ends
        // after now.
        if (now_hour >= endHour) {
            startDate.add(Calendar.DAY_OF_MONTH, 1);//取得下一天
            startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        } else {
            startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        }
        // Same year-month-day parsing rules and exceptions as in onShowDatePickerView.
        if (!TextUtil.isNull(end_time)) {
            String[] endParts = end_time.split("-");
            endDate.set(Integer.valueOf(endParts[0]), Integer.valueOf(endParts[1]) - 1, Integer.valueOf(endParts[2]));
        } else {
            endDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        }


        // 时间选择器
        datePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Rebuilds zero-padded year-month-day text from the picked Date: month 3 becomes
                // "03", and day 12 stays "12".
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                String month_str = month > 9 ? "" + month : "0" + month;
                String day_str = day > 9 ? "" + day : "0" + day;

                // select_time_str is what the listener receives; select_time_str2 only feeds the
                // timing check below.
                String select_time_str = calendar.get(Calendar.YEAR) + "-" + month_str + "-" + day_str
                        + " " + hourStr[0];

                // 时段的结束时间，如 "08:00-09:00" 取 "09:00"
                String select_time_str2 = calendar.get(Calendar.YEAR) + "-" + month_str + "-" + day_str
                        + " " + hourStr[0].substring(6, 11);

                // A slot whose end is earlier than now is dropped without calling the listener or
                // showing a message, and a parse failure is only printed. The midnight correction
                // adds 24 × 60 × 60 × 1000 = 86,400,000 ms.
                try {
                    long select_time = DateTimeUtils.getStringLongTime(select_time_str2);
                    if ("00:00".equals(hourStr[0].substring(6, 11))) {
                        // 结束时间 00:00 属于次日
                        select_time += 24L * 60 * 60 * 1000;
                    }
                    if (select_time >= DateTimeUtils.getNowLongTime()) {
                        listener.onSelect(select_time_str);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .setDate(startDate) // 注：如果不设置，则显示当前日期
                .setRangDate(startDate, endDate)//设置日期范围
                .setLayoutRes(R.layout.dialog_picker_datetime_layout, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.dialog_datetime_complete_tv);
                        TextView view = v.findViewById(R.id.dialog_datetime_cancle_tv);
                        // Only the two hour-slot pickers make this wheel visible; the plain date
                        // picker leaves it as the layout defines it.
                        WheelView wheelview = v.findViewById(R.id.my_hour_wheelview);
                        wheelview.setVisibility(View.VISIBLE);

                        wheelview.setCyclic(false);

                        int position = 0;
                        // subList(startHour, endHour) keeps slots startHour to endHour - 1, so
                        // startHour must not exceed endHour and endHour must be at most 24, or
                        // subList throws. With 8 and 18, the wheel shows ten slots, from
                        // 08:00-09:00 to 17:00-18:00. The sublist is a view of a list built just
                        // for this call.
                        final List<TimeDataItem> dataItemList = timeList().subList(startHour, endHour);

                        // Preselects the slot that starts at the next full hour: at 10:40 with
                        // startHour 8, the slot with hour 11 sits at index 3. If no slot matches,
                        // for example before startHour or after the range moved to tomorrow, the
                        // first slot is kept.
                        for (int i = 0; i < dataItemList.size(); i++) {
                            if (now_hour + 1 == dataItemList.get(i).hour) {
                                position = i;
                                break;
                            }
                        }

                        // Set before any wheel event, so the date listener has a slot even if the
                        // user never turns this wheel.
                        hourStr[0] = dataItemList.get(position).toString();
                        wheelview.setAdapter(new ArrayWheelAdapter(dataItemList));
                        wheelview.setCurrentItem(position);
                        wheelview.setTextSize(16);
                        wheelview.setLineSpacingMultiplier(2.8f);
                        // Each wheel change stores the new slot and calls returnData at once, so
                        // the caller's listener can run several times per dialog: once per change
                        // that lands on a slot still to come, and again on confirm.
                        wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                hourStr[0] = dataItemList.get(index).toString();
                                datePickerView.returnData();
                            }
                        });

                        // Confirm runs the check once more and always dismisses, whether or not
                        // the selected slot passed.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //确定按钮逻辑
                                datePickerView.returnData();
                                datePickerView.dismiss();
                            }
                        });
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消按钮逻辑
                                datePickerView.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(context.getResources().getColor(R.color.line))
                .setTextColorCenter(context.getResources().getColor(R.color.text_black)) //设置选中文本的颜色值
                .setBgColor(context.getResources().getColor(R.color.transparent))
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.8f)
                .isDialog(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .build();
        // Same bottom-sheet restyling as in the other pickers.
        Dialog mDialog = datePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            datePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager manager = dialogWindow.getWindowManager();
            if (dialogWindow != null) {
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                Display d = manager.getDefaultDisplay();
                params.width = d.getWidth();
                dialogWindow.setAttributes(lp);
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        datePickerView.show();
    }

    /**
     * Date picker with two hour wheels for a start and an end time on the chosen day, ranging from
     * today to end_time, or only today if end_time is empty. The listener receives the date
     * followed by "start-end", but only when the end has not passed and the start is earlier than
     * the end. The confirm button repeats those checks and shows a message instead of closing when
     * either fails.
     */
    public static void showDatePicker(final Context context, String end_time, final OnDatePickerSelectListener listener) {
        // Both ends begin at the first wheel entry, matching setCurrentItem(0) below, so an
        // untouched dialog has the start equal to the end and cannot be confirmed.
        final String[] hourStr = {"00:00", "00:00"};//选择时间段的起止时间
        // One-element arrays let the listener publish the last parsed start, end and current time,
        // so the confirm handler can check them after returnData. They stay 0 until returnData has
        // run once with parsable times.
        final long[] select_start_time = new long[1];
        final long[] select_end_time = new long[1];
        final long[] now_long_time = new long[1];

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        // Same year-month-day parsing rules and exceptions as in the other date pickers.
        if (!TextUtil.isNull(end_time)) {
            String[] endParts = end_time.split("-");
            endDate.set(Integer.valueOf(endParts[0]), Integer.valueOf(endParts[1]) - 1, Integer.valueOf(endParts[2]));
        } else {
            endDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        }

        // 时间选择器
        datePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                String month_str = month > 9 ? "" + month : "0" + month;
                String day_str = day > 9 ? "" + day : "0" + day;

                // Example: wheel indices 9 and 11 give "09:00" and "11:00", so the listener string
                // ends with " 09:00-11:00"; the start and end strings are parsed separately.
                String select_time_str = calendar.get(Calendar.YEAR) + "-" + month_str + "-" + day_str
                        + " " + hourStr[0] + "-" + hourStr[1];

                String select_time_str_start = calendar.get(Calendar.YEAR) + "-" + month_str + "-" + day_str
                        + " " + hourStr[0];

                String select_time_str_end = calendar.get(Calendar.YEAR) + "-" + month_str + "-" + day_str
                        + " " + hourStr[1];
                if (!TextUtil.isNull(hourStr[1])) {
                    try {
                        select_start_time[0] = DateTimeUtils.getStringLongTime(select_time_str_start);
                        select_end_time[0] = DateTimeUtils.getStringLongTime(select_time_str_end);
                        now_long_time[0] = DateTimeUtils.getNowLongTime();

                        // Example: at 10:30, a range of 09:00-11:00 passes because its end is
                        // later than now, even though its start has passed; 11:00-10:00 fails the
                        // second test. No day is added for an end of 00:00 here, so such an end is
                        // the start of the chosen day.
                        if (select_end_time[0] >= now_long_time[0]) { //选择时间 大于  当前时间
                            if (select_start_time[0] < select_end_time[0]) { //起始时间 小于  结束时间
                                listener.onSelect(select_time_str);
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        })
                .setDate(startDate) // 注：如果不设置，则显示当前日期
                .setRangDate(startDate, endDate)//设置日期范围
                .setLayoutRes(R.layout.dialog_picker_datetime_layout, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.dialog_datetime_complete_tv);
                        TextView view = v.findViewById(R.id.dialog_datetime_cancle_tv);
                        WheelView wheelview1 = v.findViewById(R.id.my_hour_wheelview);
                        WheelView wheelview2 = v.findViewById(R.id.my_hour_wheelview2);

                        wheelview1.setVisibility(View.VISIBLE);
                        wheelview1.setCyclic(false);
                        wheelview2.setVisibility(View.VISIBLE);
                        wheelview2.setCyclic(false);

                        // Both wheels use timeList3, so wheel index equals hour: index 14 is
                        // "14:00".
                        wheelview1.setAdapter(new ArrayWheelAdapter(timeList3));
                        wheelview1.setCurrentItem(0);
                        wheelview1.setTextSize(16);
                        wheelview1.setLineSpacingMultiplier(2.8f);


                        wheelview2.setAdapter(new ArrayWheelAdapter(timeList3));
                        wheelview2.setCurrentItem(0);
                        wheelview2.setTextSize(16);
                        wheelview2.setLineSpacingMultiplier(2.8f);
                        // Each wheel change stores its value and calls returnData, which reruns
                        // the listener and refreshes the three timestamps, so the listener may
                        // fire several times before confirm.
                        wheelview1.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                hourStr[0] = timeList3.get(index);
                                datePickerView.returnData();
                            }
                        });
                        wheelview2.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                hourStr[1] = timeList3.get(index);
                                datePickerView.returnData();
                            }
                        });

                        // returnData must come first so the timestamps reflect the current wheels.
                        // The two checks mirror the listener's conditions and keep the dialog open
                        // with a toast when the end has passed or the start is not before the end.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //确定按钮逻辑
                                datePickerView.returnData();
                                if (select_end_time[0] < now_long_time[0]) {
                                    MToastUtil.show(tvSubmit, tvSubmit.getContext().getResources().getString(R.string.Choose_Time));
                                    return;
                                }
                                if (select_start_time[0] >= select_end_time[0]) {
                                    MToastUtil.show(tvSubmit, tvSubmit.getContext().getResources().getString(R.string.Choose_Time2));
                                    return;
                                }

                                datePickerView.dismiss();
                            }
                        });
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消按钮逻辑
                                datePickerView.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(context.getResources().getColor(R.color.line))
                .setTextColorCenter(context.getResources().getColor(R.color.text_black)) //设置选中文本的颜色值
                .setBgColor(context.getResources().getColor(R.color.transparent))
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.8f)
                .isDialog(true)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .build();
        // Same bottom-sheet restyling: full-width container, no decor padding, slide animation,
        // bottom gravity.
        Dialog mDialog = datePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            datePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager manager = dialogWindow.getWindowManager();
            if (dialogWindow != null) {
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                Display d = manager.getDefaultDisplay();
                params.width = d.getWidth();
                dialogWindow.setAttributes(lp);
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        datePickerView.show();
    }

}
