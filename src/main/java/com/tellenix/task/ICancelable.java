/*
 * Lets a task be stopped and queried for whether it was stopped.
 */
package com.tellenix.task;

/**
 * 可取消的任务
 */
public interface ICancelable {
    void cancel();

    boolean isCancel();
}
