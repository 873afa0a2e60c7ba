/*
 * Date helpers built on Calendar and SimpleDateFormat in the default time zone. They give an age
 * from a birthday, build and parse a yyyyMMddHHmm stamp, count whole days between two times,
 * format seconds as HH:mm:ss, and give a month's length and the weekday of its first day.
 */
package com.calrano.runmefit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    private static SimpleDateFormat sf = null;

    public static int getAgeByBirth(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        // A birthday later than now is rejected with IllegalArgumentException.
        if (now.before(birth)) {
            throw new IllegalArgumentException("The birthday is before Now,It's unbelievable");
        }
        // 当前年份
        int nowYear = now.get(Calendar.YEAR);
        // 当前月份
        int nowMonth = now.get(Calendar.MONTH);
        // 当前日期
        int nowDay = now.get(Calendar.DAY_OF_MONTH);

        // 出生年份
        int birthYear = birth.get(Calendar.YEAR);
        // 出生月份
        int birthMonth = birth.get(Calendar.MONTH);
        // 出生日期
        int birthDay = birth.get(Calendar.DAY_OF_MONTH);

        // 计算整岁数
        int age = nowYear - birthYear;

        // A year is taken off until this year's birthday month and day are reached. Someone born
        // on day 20 of a month is one year younger on day 19 of that month than on day 20.
        if (nowMonth < birthMonth) {
            age--;
        } else if (nowMonth == birthMonth) {
            if (nowDay < birthDay) {
                age--;
            }
        }
        return age;
    }

    public static long getLongDate(int year, int monthOfYear, int dayOfMonth, int hour, int minute) {
        String s = convertDate(year, monthOfYear, dayOfMonth, hour, minute);
        // monthOfYear goes straight into the MM field, so it must be 1-based here, unlike Calendar
        // months. The static sf is replaced on every call. On a parse failure the stack trace is
        // printed and the current time is returned.
        sf = new SimpleDateFormat("yyyyMMddHHmm");
        Date dateNow = new Date();
        try {
            dateNow = sf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateNow.getTime();
    }

    public static String convertDate(int year, int monthOfYear, int dayOfMonth, int hour, int minute) {
        // Each part is padded with %2d and its space replaced by 0, so 7 becomes "07"; values
        // above 99 keep all their digits and lengthen the stamp.
        return year
                + String.format("%2d", monthOfYear).replace(" ", "0")
                + String.format("%2d", dayOfMonth).replace(" ", "0")
                + String.format("%2d", hour).replace(" ", "0")
                + String.format("%2d", minute).replace(" ", "0");
    }

    public static int differentDaysByMillisecond(long before, long now) {
        long l = now - before;
        // Integer division drops partial days, and abs makes the order of the two times
        // irrelevant; 36 hours apart gives 1.
        return Math.abs((int) (l / (1000 * 60 * 60 * 24)));
    }

    public static String FormatMiss(int time) {
        // 3725 seconds gives "01:02:05"; hours above 99 are printed in full.
        String hh = time / 3600 > 9 ? (time / 3600) + "" : "0" + time / 3600;
        String mm = (time % 3600) / 60 > 9 ? ((time % 3600) / 60) + "" : "0" + (time % 3600) / 60;
        String ss = ((time % 3600) % 60) > 9 ? ((time % 3600) % 60) + "" : "0" + (time % 3600) % 60;
        return hh + ":" + mm + ":" + ss;
    }

    public static int getTotalDayByYearAndMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // month is 0-based. Day 0 of the following month rolls back to the last day of month, so
        // month 1 in a leap year gives 29.
        calendar.set(year, month + 1, 0);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getFirstWeekFromYM(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // The result uses Calendar's numbering, 1 for Sunday up to 7 for Saturday; month is
        // 0-based.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static String convertDate(long time){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return dateFormat.format(date);
    }
}
