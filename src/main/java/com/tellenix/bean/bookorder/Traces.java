/*
 * Wraps the list of Trace records held by each trace log.
 */
package com.tellenix.bean.bookorder;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Traces {
    private List<Trace> trace;

    public List<Trace> getTrace() {
        return trace;
    }
}
