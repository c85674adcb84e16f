/*
 * Turns a system broadcast into a chat entry and adds it to the chat list on the UI thread.
 */
package com.tellenix.bokecc_live_new.activity;

import com.tellenix.bokecc_live_new.module.ChatEntity;

class BroadcastTask implements Runnable {
    final LiveListener listener;
    final String content;

    BroadcastTask(LiveListener listener, String content) {
        this.listener = listener;
        this.content = content;
    }

    @Override
    public void run() {
        // The chat controller exists only after initLiveRoom, so broadcasts that arrive earlier
        // are dropped.
        if (listener.activity.chatLayoutController != null) {
            ChatEntity entity = new ChatEntity();
            entity.setUserId("");
            entity.setUserName("");
            entity.setPrivate(false);
            // User fields are left empty, publisher is set true and the content gets a fixed
            // prefix.
            entity.setPublisher(true);
            entity.setMsg("系统消息: " + content);
            entity.setTime("");
            entity.setUserAvatar("");
            listener.activity.chatLayoutController.addChatEntity(entity);
        }
    }
}
