// Stand-in for the CC VOD upload SDK (not served): the error it reports.
package com.cc.sdk.mobile.exception;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
