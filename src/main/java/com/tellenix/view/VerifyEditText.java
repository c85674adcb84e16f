/*
 * An edit text for numeric verification codes: the constructor allows digits only, at most four of
 * them, and getVerifyCode returns the trimmed text or an empty string when there is none.
 */
package com.tellenix.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入4位数字验证码
 */
public class VerifyEditText extends AppCompatEditText {
    private static final int CODE_LENGTH = 4;

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    public String getVerifyCode() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
