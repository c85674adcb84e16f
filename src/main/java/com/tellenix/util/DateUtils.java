package com.tellenix.util;

public class DateUtils {
    private static final String DIGITS = "零一二三四五六七八九";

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
