/*
 * Shared executors for the app: a cached pool for short jobs, a pool of three threads for network
 * IO, and a main-thread executor that posts to the main looper. It also checks that a call is on
 * the main thread.
 */
package com.tellenix.contract.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用共用的线程池
 */
public class AppExecutors {
    private static final ExecutorService CACHE = Executors.newCachedThreadPool();
    /**
     * A fixed pool of three threads, so a fourth network task waits in the queue until one thread
     * is free.
     */
    private static final ExecutorService NETWORK_IO = Executors.newFixedThreadPool(3);
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Posting to the main looper's handler runs the task later, even when the caller is already on
     * the main thread.
     */
    private static final Executor MAIN_THREAD = MAIN_HANDLER::post;

    public static Executor cache() {
        return CACHE;
    }

    public static Executor networkIO() {
        return NETWORK_IO;
    }

    public static Executor mainThread() {
        return MAIN_THREAD;
    }

    public static Handler mainHandler() {
        return MAIN_HANDLER;
    }

    /**
     * 不在主线程调用时抛出异常
     */
    public static void checkMainThread() {
        // Compares loopers, so a background thread with its own looper still fails the check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }
}
