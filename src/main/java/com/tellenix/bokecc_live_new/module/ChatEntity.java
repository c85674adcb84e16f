/*
 * Holds one chat message as plain fields: the sender's id, name and avatar, the text, its time,
 * and flags for private and publisher messages. Only the name, the text and the publisher flag
 * have getters, so a chat list can read those three. The other fields are set and kept as they
 * are.
 */
package com.tellenix.bokecc_live_new.module;

/**
 * One line of the room's chat list.
 */
public class ChatEntity {
    private String userId;
    private String userName;
    private String msg;
    private String time;
    private String userAvatar;
    private boolean isPrivate;
    /**
     * Defaults to false, so a message counts as someone else's until setPublisher(true) is called.
     */
    private boolean isPublisher;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * True for the viewer's own messages and for system broadcasts.
     */
    public boolean isPublisher() {
        return isPublisher;
    }

    public void setPublisher(boolean publisher) {
        isPublisher = publisher;
    }
}
