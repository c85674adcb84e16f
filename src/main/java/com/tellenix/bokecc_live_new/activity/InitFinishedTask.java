/*
 * Hands the SDK's current line index and quality list to the landscape and portrait view managers
 * on the UI thread, once the SDK reports that initialization is done.
 */
package com.tellenix.bokecc_live_new.activity;

import com.bokecc.sdk.mobile.live.pojo.QualityInfo;

import java.util.List;

class InitFinishedTask implements Runnable {
    private final LiveListener listener;
    private final int currentLine;
    private final List<QualityInfo> qualityInfo;

    InitFinishedTask(LiveListener listener, int currentLine, List<QualityInfo> qualityInfo) {
        this.listener = listener;
        this.currentLine = currentLine;
        this.qualityInfo = qualityInfo;
    }

    @Override
    public void run() {
        // Both managers get the same values, so the line choices match in either orientation.
        listener.activity.landscapeViewManager.setQualityLines(currentLine, qualityInfo);
        listener.activity.portaitViewManager.setQualityLines(currentLine, qualityInfo);
    }
}
