// Stand-in for the BokeCC live SDK's DWLiveException (not served): only the members this app calls.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
