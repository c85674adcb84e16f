/*
 * Inflates an input field and a send button. A click trims the text and, when it is non-empty and
 * the listener allows it, remembers the text and hands it to the listener with the button
 * disabled. The owner must call setSendFinish to re-enable the button; on success it also clears
 * the input and hides the keyboard. resend replays the remembered text.
 */
package com.tellenix.contract.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sytatia.escode.R;

/**
 * 评论输入框与发送按钮；发送后按钮不可用，直到setSendFinish；发送成功清空输入框
 */
public class CommentEditLayout extends LinearLayout {
    private final EditText editText;
    private final View sendButton;
    private OnEditListener listener;
    private String lastContent;

    public CommentEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.comment_edit_layout, this);
        editText = findViewById(R.id.et_comment);
        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString().trim();
                // Blank input, a missing listener, or a listener refusing through enableSend all
                // leave the button enabled and send nothing.
                if (content.isEmpty() || listener == null || !listener.enableSend()) {
                    return;
                }
                // Kept so that resend can repeat it even after the field has been edited.
                lastContent = content;
                send();
            }
        });
    }

    private void send() {
        // The button is disabled before the callback, so a second tap cannot send again until
        // setSendFinish runs.
        sendButton.setEnabled(false);
        listener.onSend(lastContent);
    }

    public void setOnEditListener(OnEditListener listener) {
        this.listener = listener;
    }

    /**
     * @param success 成功则清空输入框并收起输入法
     */
    public void setSendFinish(boolean success) {
        sendButton.setEnabled(true);
        if (success) {
            editText.setText("");
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 重发上一次的内容
     */
    public void resend() {
        // There is nothing to resend before the first accepted click.
        if (lastContent != null && listener != null) {
            send();
        }
    }

    public interface OnEditListener {
        boolean enableSend();

        void onSend(String content);
    }
}
