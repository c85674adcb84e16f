/*
 * Carries the phases of one operation as LiveData events: SHOWING while it runs, then SUCCESS with
 * data, ERROR with a message, or CANCEL. DialogActionObserver turns these events into UI. It shows
 * a loading dialog on SHOWING, dismisses it on any other state, and then routes success and error
 * to its two abstract callbacks. The setters use setValue, so they must be called on the main
 * thread.
 */
package com.tellenix.contract.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pokercc.views.LoadingDialog;

/**
 * 一次操作的过程：进行中显示等待框，结束后交出结果或错误
 */
public class DialogLiveData<T> extends MutableLiveData<DialogLiveData.Event<T>> {
    public enum State {SHOWING, CANCEL, SUCCESS, ERROR}

    public static final class Event<T> {
        final State state;
        final T data;
        final String message;

        Event(State state, T data, String message) {
            this.state = state;
            this.data = data;
            this.message = message;
        }
    }

    public void setShowing() {
        setValue(new Event<T>(State.SHOWING, null, null));
    }

    public void setCancel() {
        setValue(new Event<T>(State.CANCEL, null, null));
    }

    public void setError(String message) {
        setValue(new Event<T>(State.ERROR, null, message));
    }

    public void setSuccess(T data) {
        setValue(new Event<T>(State.SUCCESS, data, null));
    }

    public abstract static class DialogActionObserver<T> implements Observer<Event<T>> {
        private final Context context;
        /**
         * Non-null only while a loading dialog is on screen.
         */
        private LoadingDialog dialog;

        public DialogActionObserver(Context context) {
            this.context = context;
        }

        @Override
        public void onChanged(Event<T> event) {
            // A repeated SHOWING while the dialog is open does not stack a second dialog.
            if (event.state == State.SHOWING) {
                if (dialog == null) {
                    dialog = LoadingDialog.show(context);
                }
                return;
            }
            // Dismissal also runs for CANCEL, which then reaches neither callback.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            if (event.state == State.SUCCESS) {
                onActionPerformSuccess(event.data);
            } else if (event.state == State.ERROR) {
                onActionPerformError(event.message);
            }
        }

        public abstract void onActionPerformSuccess(T data);

        public abstract void onActionPerformError(String errorMessage);
    }
}
