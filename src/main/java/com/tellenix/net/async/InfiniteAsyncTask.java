/*
 * Runs AsyncTask work on the AppExecutors.cache() executor instead of the default serial executor,
 * so tasks started with startWork can run in parallel, and maps ICancelable onto AsyncTask's
 * cancellation.
 */
package com.tellenix.net.async;

import android.os.AsyncTask;

import androidx.annotation.Keep;

import com.tellenix.contract.util.AppExecutors;
import com.tellenix.task.ICancelable;

import java.util.concurrent.Executor;

/**
 * 在{@link AppExecutors#cache()}线程池中执行的AsyncTask
 */
@Keep
public abstract class InfiniteAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> implements
        ICancelable {

    static final Executor NEW_CACHED_THREAD_POOL = AppExecutors.cache();

    @Override
    public void cancel() {
        // false: a running doInBackground is not interrupted; only the cancelled state is set.
        cancel(false);
    }

    @Override
    public boolean isCancel() {
        return isCancelled();
    }

    public InfiniteAsyncTask<Params, Progress, Result> startWork(Params... params) {
        executeOnExecutor(NEW_CACHED_THREAD_POOL, params);
        return this;
    }

}
