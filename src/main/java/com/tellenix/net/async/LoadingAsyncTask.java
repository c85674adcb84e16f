/*
 * Wraps background work in a loading dialog: onPreExecute shows it on the main thread,
 * doInBackground runs the subclass's runInBackground and turns any exception into a null result,
 * and onPostExecute dismisses the dialog and hands the result to onResult. cancel() only records a
 * flag read by isCancel(); the dialog is dismissed without onResult only when AsyncTask's own
 * cancel(boolean) is used.
 */
package com.tellenix.net.async;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.pokercc.views.LoadingDialog;
import com.tellenix.task.ICancelable;

/**
 * 带有提示框的异步加载功能
 * 使用{@link #cancel()}可改变 {@link #isCancel()}的结果，但并不能取消请求
 */
public abstract class LoadingAsyncTask<Params, Progress, Result> extends InfiniteAsyncTask<Params, Progress, Result>
        implements ICancelable {

    protected Context context;
    protected LoadingDialog dialog;
    protected CharSequence title;
    protected CharSequence message;

    /**
     * Kept apart from AsyncTask's cancelled state, so isCancel() can report true while the task
     * still runs on to onResult.
     */
    private boolean cancelled;


    public LoadingAsyncTask(Context context, @Nullable CharSequence message) {
        this.context = context;
        this.message = message;
    }

    public LoadingAsyncTask(Context context, CharSequence title, @Nullable CharSequence message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

    @WorkerThread
    protected abstract Result runInBackground(Params... params);

    public LoadingDialog getDialog() {
        return dialog;
    }

    protected abstract void onResult(Result rs);

    @Override
    public void cancel() {
        this.cancelled = true;
    }

    @Override
    protected Result doInBackground(Params... params) {
        //发生任何异常，都返回null
        Result rs = null;
        try {
            // Exceptions are printed and swallowed, so onResult receives null on failure and must
            // accept it.
            rs = runInBackground(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    @Override
    public boolean isCancel() {
        return cancelled;
    }

    @Override
    protected void onCancelled(Result result) {
        super.onCancelled(result);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onPostExecute(Result rs) {
        super.onPostExecute(rs);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        onResult(rs);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (TextUtils.isEmpty(message)) {
            // An empty or null message is replaced by the default loading text before the dialog
            // is shown.
            message = "加载中...";
        }
        dialog = LoadingDialog.show(context, message);


    }

}
