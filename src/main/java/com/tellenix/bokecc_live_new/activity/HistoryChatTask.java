/*
 * Replays a batch of history chat messages into the chat list on the UI thread, in list order, and
 * records each sender's name.
 */
package com.tellenix.bokecc_live_new.activity;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;

import java.util.ArrayList;

class HistoryChatTask implements Runnable {
    final LiveListener listener;
    final ArrayList list;

    HistoryChatTask(LiveListener listener, ArrayList list) {
        this.listener = listener;
        this.list = list;
    }

    public void run() {
        for (int i = 0; i < list.size(); i++) {
            // The list is raw; LiveListener fills it with ChatMessage items, so the cast holds.
            ChatMessage msg = (ChatMessage) list.get(i);
            if (listener.activity.chatLayoutController != null) {
                listener.activity.chatLayoutController.addChatEntity(listener.toChatEntity(msg));
            }
            // Names are recorded even when the chat controller is not built yet.
            listener.userNames.put(msg.getUserId(), msg.getUserName());
        }
    }
}
