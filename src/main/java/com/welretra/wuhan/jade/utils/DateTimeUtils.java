/*
 * Stateless static helpers that turn the current clock, Date objects and date strings into
 * formatted text or epoch milliseconds, and that write second-based countdowns into a TextView.
 * Each formatter builds a fresh SimpleDateFormat in the device's default locale and time zone, so
 * no formatter is shared between calls or threads. The parsing methods read strings in fixed
 * patterns and either throw ParseException or, in getTime, return null when the text does not
 * match. The countdown setters all split a seconds count into days, hours, minutes and seconds the
 * same way and differ only in the text they choose.
 */
package com.welretra.wuhan.jade.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 获取系统时间类
 */

public class DateTimeUtils {

    public static String getToday(){
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy.MM.dd");
        String timeNow=dateFormat.format(new Date(System.currentTimeMillis()));
        return  timeNow;
    }
    public static String getTodayStr(){
        // Same day as getToday but hyphen-separated, which is the pattern dateToStamp parses, so
        // the two can be chained to get the millis of today's start.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        String timeNow=dateFormat.format(new Date(System.currentTimeMillis()));
        return  timeNow;
    }

    public static  String getYYStr(){
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy");
        String timeNow=dateFormat.format(new Date(System.currentTimeMillis()));
        return  timeNow;
    }

    public static  String getTodayYYYYMM(){
        // Year-month text in the pattern getLongTime2 parses, so the result can be turned back
        // into the first day of this month at midnight.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM");
        String timeNow=dateFormat.format(new Date(System.currentTimeMillis()));
        return  timeNow;
    }

    public static String getTime(String user_time){
        String re_time = null;
        // Expects year, month and day followed by the 年/月/日 characters and a 24-hour time; any
        // other shape lands in the catch and the method returns null instead of a number string.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy年MM月dd日 HH:mm" );
        Date d;
        try {
            d = sdf.parse(user_time);
            // The parsed instant, read in the default time zone, is returned as decimal epoch
            // milliseconds inside a String.
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * 将字符串转为时间戳
     */
    public static long getLongTime(String user_time) throws ParseException {
        long l = 0;
        // Seconds are absent from the pattern, so the result is always a whole minute; a string
        // that doesn't match throws ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d;
        d = sdf.parse(user_time);
        l = d.getTime();
        return l;
    }


    public static long  getNowLongTime() throws ParseException{
        // Formatting then parsing drops seconds and milliseconds: a clock at 10:15:42.300 becomes
        // "...10:15" and returns the millis of 10:15:00.000, which lines up with values from
        // getLongTime and getStringLongTime.
        return getStringLongTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
    }

    public static long  getStringLongTime(String s) throws ParseException{
        long l= 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d;
        d = sdf.parse(s);
        l = d.getTime();
        return l;
    }


    /**
     * 将字符串转为时间戳
     */
    public static long getLongTime2(String user_time) throws ParseException {
        long l = 0;
        // Parsing only a year and month yields midnight on the first day of that month in the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date d;
        d = sdf.parse(user_time);
        l = d.getTime();
        return l;
    }


    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH counts from 0, so one is added to return 1 for January through 12 for
        // December.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        // Calendar.HOUR is the hour on the 12-hour clock, so this returns 0 to 11, not the 0 to 23
        // range of the HH patterns used elsewhere here.
        return Calendar.getInstance().get(Calendar.HOUR);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTime(){
        // Uses the same pattern as getLongTime, so the string can be parsed back to the current
        // whole minute.
        return getFormatedDateTime(getCurrentTimeMillis());
    }

    public static String getFormatedDateTime(long dateTime) {
        long timeMillis = dateTime;
        String time;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The added offset multiplies out to zero, so the instant is formatted unchanged in
            // the default time zone; the catch turns any failure into an empty string.
            String date = sdf.format(new Date(timeMillis + 0*60*60*1000));

            time = date;
        } catch (Exception e) {
            time = "";
        }

        return time;
    }

    public static String getTodayMM(){
        SimpleDateFormat dateFormat=new SimpleDateFormat("MM");
        String timeNow=dateFormat.format(new Date(System.currentTimeMillis()));
        return  timeNow;
    }
    public static String getYYMMDD(Date date){

        // Calls getTime on the date before formatting, so a null date throws NullPointerException
        // here.
        Log.e("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        String timeNow = dateFormat.format(date);
        return timeNow;
    }
    public static String getYYMMDDHHmm(Date date){

        Log.e("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeNow = dateFormat.format(date);
        return timeNow;
    }


    public static String getMMDD(Date date){
        Log.e("getTime2()", "choice date millis: " + date.getTime());
        // Two-digit month and day separated by a slash; the year is dropped.
        SimpleDateFormat dateFormat=new SimpleDateFormat("MM/dd");
        String timeNow = dateFormat.format(date);
        return timeNow;
    }

    public static String getMM(Date date){

        Log.e("getTime2()", "choice date millis: " + date.getTime());
        SimpleDateFormat dateFormat=new SimpleDateFormat("MM");
        String timeNow = dateFormat.format(date);
        return timeNow;

    }

    public static long getLongTime(Date date){

        Log.e("getLongTime()", "choice date millis: " + date.getTime());
        // Returns the same millis it logs, with no rounding or time zone change.
        return date.getTime();

    }


    public static long dateToStamp(String time) throws ParseException {
        long l = 0;
        // Parses to midnight of the given day in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        d = sdf.parse(time);
        l = d.getTime();
        return l;

    }



    public static void setSecond(long time ,TextView timeTv) {
        // time is taken as seconds: days are whole 86400-second blocks, hours come from the
        // remainder within the day, minutes from the remainder within the hour. For example 3725
        // gives 0 days, 1 hour, 2 minutes and 5 seconds.
        long day =  time/(24*60*60) ;
        long hour = (time%(24*60*60))/3600;
        long minute = (time%3600)/60;
        long second = time%60;
        timeTv.setVisibility(View.VISIBLE);
        String str_day = day < 10? "0"+day : day+"" ;
        String str_hour = hour < 10? "0"+hour: hour + "" ;
        String str_minute = minute < 10? "0"+minute:minute+""  ;
        // Seconds stay unpadded.
        String str_second = second < 10? second+"":second+"";

        Log.e("时间转换",   str_day+"天"+str_hour+":"+ str_minute+":"+str_second);

        // Any nonzero hour shows the full clock, e.g. 3725 renders "01时02分5秒"; exactly zero shows
        // the plain resend label; otherwise the label carries the seconds left within the hour,
        // e.g. 45 gives "重发验证码（45秒)".
        if (hour > 0) {
            timeTv.setText(str_hour+"时"+str_minute+"分"+str_second+"秒");
        }else if(time == 0){
            timeTv.setText("重发验证码");
        }else{
            timeTv.setText("重发验证码（"+(minute*60+second)+"秒)");
        }

    }
    public static void setTuiSecond(long time ,TextView timeTv) {
        long day =  time/(24*60*60) ;
        long hour = (time%(24*60*60))/3600;
        long minute = (time%3600)/60;
        long second = time%60;
        timeTv.setVisibility(View.VISIBLE);
        // Both branches give the unpadded number, so days always show without a leading zero.
        String str_day = day < 10? day+"": day+"" ;
        String str_hour = hour < 10? "0"+hour: hour + "" ;
        String str_minute = minute < 10? "0"+minute:minute+""  ;
        String str_second = second < 10? second+"":second+"";

        Log.e("时间转换",   str_day+"天"+str_hour+":"+ str_minute+":"+str_second);

        // For zero or negative time the view is still made visible but its text is left as it was.
        // For example 90061 seconds is 1 day, 1 hour and 1 minute and shows "...商家将在1天01时01分内处理";
        // seconds never appear.
        if (time > 0) {
            if (day >0){
                timeTv.setText("待商家处理 商家将在"+str_day+"天"+str_hour+"时"+str_minute+"分内处理");
            }else{
                timeTv.setText("待商家处理 商家将在"+str_hour+"时"+str_minute+"分内处理");
            }
        }

    }
    public static void setlogSecond(long time ,TextView timeTv) {
        long day =  time/(24*60*60) ;
        long hour = (time%(24*60*60))/3600;
        long minute = (time%3600)/60;
        long second = time%60;
        timeTv.setVisibility(View.VISIBLE);
        String str_day = day < 10? day+"": day+"" ;
        String str_hour = hour < 10? "0"+hour: hour + "" ;
        String str_minute = minute < 10? "0"+minute:minute+""  ;
        String str_second = second < 10? second+"":second+"";

        Log.e("时间转换",   str_day+"天"+str_hour+":"+ str_minute+":"+str_second);

        // Same split as setTuiSecond but with no label and no unit after the minutes, e.g. 3660
        // shows "01时01".
        if (time > 0) {
            if (day >0){
                timeTv.setText(str_day+"天"+str_hour+"时"+str_minute);
            }else {
                timeTv.setText(str_hour+"时"+str_minute);
            }
        }

    }

    public static void setMaiSecond(long time ,TextView timeTv) {
        long day =  time/(24*60*60) ;
        long hour = (time%(24*60*60))/3600;
        long minute = (time%3600)/60;
        long second = time%60;
        timeTv.setVisibility(View.VISIBLE);
        String str_day = day < 10? day+"": day+"" ;
        String str_hour = hour < 10? "0"+hour: hour + "" ;
        String str_minute = minute < 10? "0"+minute:minute+""  ;
        String str_second = second < 10? second+"":second+"";

        Log.e("时间转换",   str_day+"天"+str_hour+":"+ str_minute+":"+str_second);

        // Mirrors setTuiSecond with the buyer wording; time of zero or less leaves the text
        // untouched.
        if (time > 0) {
            if (day >0){
                timeTv.setText("待买家处理 买家将在"+str_day+"天"+str_hour+"时"+str_minute+"分内处理");
            }else{
                timeTv.setText("待买家处理 买家将在"+str_hour+"时"+str_minute+"分内处理");
            }
        }

    }


    public static void setCannelSecond(long time ,TextView timeTv) {
        long day =  time/(24*60*60) ;
        long hour = (time%(24*60*60))/3600;
        long minute = (time%3600)/60;
        long second = time%60;
        timeTv.setVisibility(View.VISIBLE);
        String str_day = day < 10? "0"+day : day+"" ;
        String str_hour = hour < 10? "0"+hour: hour + "" ;
        String str_minute = minute < 10? "0"+minute:minute+""  ;
        String str_second = second < 10? second+"":second+"";

        Log.e("时间转换",   str_day+"天"+str_hour+":"+ str_minute+":"+str_second);

        // The day count is written unpadded here, while str_day is padded only for the log; e.g.
        // 90060 shows "1天01时01分". Under a day the seconds are added, and zero or less leaves the
        // text as it was.
        if (day >0){
            timeTv.setText(day+"天"+str_hour+"时"+str_minute+"分");
        }else if (time > 0) {
            timeTv.setText(str_hour+"时"+str_minute+"分"+str_second+"秒");
        }

    }

    public static void setBankSecond(long time ,TextView timeTv) {
        long day =  time/(24*60*60) ;
        long hour = (time%(24*60*60))/3600;
        long minute = (time%3600)/60;
        long second = time%60;
        timeTv.setVisibility(View.VISIBLE);
        String str_day = day < 10? "0"+day : day+"" ;
        String str_hour = hour < 10? "0"+hour: hour + "" ;
        String str_minute = minute < 10? "0"+minute:minute+""  ;
        String str_second = second < 10? second+"":second+"";

        Log.e("时间转换",   str_day+"天"+str_hour+":"+ str_minute+":"+str_second);

        if (time > 0) {
            // Only the hours, minutes and seconds within a day are shown, so whole days drop out:
            // 90000 seconds (1 day and 1 hour) reads as "01时00分0秒".
            timeTv.setText("请在"+str_hour+"时"+str_minute+"分"+str_second+"秒内完成转账");
        }

    }

    public static void setShopSecond(Context mContext ,long time ,TextView timeTv) {
        long day =  time/(24*60*60) ;
        long hour = (time%(24*60*60))/3600;
        long minute = (time%3600)/60;
        long second = time%60;
        timeTv.setVisibility(View.VISIBLE);
        String str_day = day < 10? "0"+day : day+"" ;
        String str_hour = hour < 10? "0"+hour: hour + "" ;
        String str_minute = minute < 10? "0"+minute:minute+""  ;
        String str_second = second < 10? second+"":second+"";

        Log.e("时间转换",   str_day+"天"+str_hour+":"+ str_minute+":"+str_second);


        // Both branches pass the text, the context and 22 to SpannableUtils and set the returned
        // builder; for time of zero or less nothing is set.
        if (day >0){
            timeTv.setText(SpannableUtils.INSTANCE.getSpannableStringBuilder(mContext,"距离结束还剩："+day+"天"+str_hour+"时"+str_minute+"分"+str_second+"秒结束",22));
        }else if (time > 0) {


            timeTv.setText(SpannableUtils.INSTANCE.getSpannableStringBuilder(mContext,"距离结束还剩："+str_hour+"时"+str_minute+"分"+str_second+"秒结束",22));
        }
    }



}
