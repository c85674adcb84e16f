package com.tellenix.util.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 在TextView上倒计时：计时中显示剩余秒数且不可点击，结束后显示againText并可点击
 */
public class CountDownHelper {
    private final TextView textView;
    private final String againText;
    private final CountDownTimer timer;
    private OnFinishListener onFinishListener;

    public CountDownHelper(TextView textView, String againText, int seconds, int step) {
        this.textView = textView;
        this.againText = againText;
        timer = new CountDownTimer(seconds * 1000L, step * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownHelper.this.textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                CountDownHelper.this.textView.setEnabled(true);
                CountDownHelper.this.textView.setText(CountDownHelper.this.againText);
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        };
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void start() {
        textView.setEnabled(false);
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
