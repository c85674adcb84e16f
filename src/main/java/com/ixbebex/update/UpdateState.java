/*
 * Holds a process-wide download flag that LaunchUpdateChecker sets and clears; volatile makes each
 * write visible to other threads.
 */
package com.ixbebex.update;

/**
 * 是否正在下载新版本
 */
public class UpdateState {
    private static volatile boolean updating;

    public static boolean isUpdating() {
        return updating;
    }

    static void setUpdating(boolean updating) {
        UpdateState.updating = updating;
    }
}
