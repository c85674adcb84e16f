package com.tellenix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    /**
     * 日期(yyyy-MM-dd)距今是否已满days天；无法解析的日期算作已满
     */
    public static boolean isDaysPassed(String date, int days) {
        try {
            long then = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).getTime();
            return System.currentTimeMillis() - then >= TimeUnit.DAYS.toMillis(days);
        } catch (ParseException e) {
            return true;
        }
    }
}
