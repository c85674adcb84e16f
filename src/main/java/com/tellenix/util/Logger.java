package com.tellenix.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void d(Class<?> type, Throwable throwable) {
        Log.d(type.getSimpleName(), String.valueOf(throwable), throwable);
    }

    public static void logMessage(String tag, String message) {
        log(tag, message);
    }

    public static void logObject(String tag, Object object) {
        log(tag, String.valueOf(object));
    }

    public static void logStatus(String tag, String status) {
        log(tag, status);
    }

    public static void logError(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void logException(Class<?> type, Throwable throwable) {
        error(type.getSimpleName(), throwable);
    }
}
