/*
 * Courier query response: a list of trace logs, each wrapping one Traces object whose Trace
 * entries hold the tracking records.
 */
package com.tellenix.bean.bookorder;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 快递查询的响应：每个运单号一项
 */
@Keep
public class KdTraceQueryRsp {
    private List<TraceLog> traceLogs;

    public List<TraceLog> getTraceLogs() {
        return traceLogs;
    }

    @Keep
    public static class TraceLog {
        private Traces traces;

        public Traces getTraces() {
            return traces;
        }
    }
}
