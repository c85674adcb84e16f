package com.tellenix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    private static final String DIGITS = "零一二三四五六七八九";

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

    /**
     * 0到99的中文写法：3为三，10为十，21为二十一
     */
    public static String toChineseNumber(int number) {
        if (number < 10) {
            return String.valueOf(DIGITS.charAt(number));
        }
        int tens = number / 10, ones = number % 10;
        return (tens == 1 ? "" : DIGITS.charAt(tens)) + "十" + (ones == 0 ? "" : DIGITS.charAt(ones));
    }
}
