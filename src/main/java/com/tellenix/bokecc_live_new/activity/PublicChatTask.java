/*
 * Shows one live chat message on the UI thread as danmu, in the chat list and in the user-name
 * map.
 */
package com.tellenix.bokecc_live_new.activity;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.tellenix.bokecc_live_new.util.MessageFilter;

import java.util.Collections;

class PublicChatTask implements Runnable {
    final LiveListener listener;
    final ChatMessage chatMessage;

    PublicChatTask(LiveListener listener, ChatMessage chatMessage) {
        this.listener = listener;
        this.chatMessage = chatMessage;
    }

    public void run() {
        // Filtered messages skip only the danmu; they still reach the chat list.
        if (!MessageFilter.isFiltered(chatMessage.getMessage())) {
            listener.activity.mDanMuView.addDanMus(Collections.singletonList(listener.activity.createDanmu(chatMessage)));
        }
        // Messages are left out of the list until initLiveRoom builds the controller.
        if (listener.activity.chatLayoutController != null) {
            listener.activity.chatLayoutController.addChatEntity(listener.toChatEntity(chatMessage));
        }
        listener.userNames.put(chatMessage.getUserId(), chatMessage.getUserName());
    }
}
