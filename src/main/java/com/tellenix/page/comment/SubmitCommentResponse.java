/*
 * Server reply to posting a comment or a reply. getResultCode maps code "200" to SUCCESS and
 * "8425" to HAVE_SENSITIVE_WORD. Anything else, including "8945", null or an unknown value,
 * becomes FAIL, so it never returns null.
 */
package com.tellenix.page.comment;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class SubmitCommentResponse {
    public enum ResultCode {
        /**
         * Only SUCCESS and HAVE_SENSITIVE_WORD codes are compared in getResultCode; FAIL is the
         * fallback for every other code.
         */
        SUCCESS("200"), FAIL("8945"), HAVE_SENSITIVE_WORD("8425");

        private final String code;

        ResultCode(String code) {
            this.code = code;
        }
    }

    public String code;

    public String uuid;

    @NonNull
    public ResultCode getResultCode() {
        if (org.apache.commons.lang3.StringUtils.equals(code, ResultCode.SUCCESS.code)) {
            return ResultCode.SUCCESS;
        } else if (org.apache.commons.lang3.StringUtils.equals(code, ResultCode.HAVE_SENSITIVE_WORD.code)) {
            return ResultCode.HAVE_SENSITIVE_WORD;
        }
        return ResultCode.FAIL;
    }

}
