// Stand-in for the BokeCC live SDK's ChatMessage (not served): only the members this app calls.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * One chat message of the room.
 */
public class ChatMessage {
    private final String userId;
    private final String userName;
    private final String userRole;
    private final String message;
    private final boolean isPublic;
    private final String time;
    private final String avatar;

    public ChatMessage(String userId, String userName, String userRole, String message, boolean isPublic,
                       String time, String avatar) {
        this.userId = userId;
        this.userName = userName;
        this.userRole = userRole;
        this.message = message;
        this.isPublic = isPublic;
        this.time = time;
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getMessage() {
        return message;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public String getTime() {
        return time;
    }

    public String getAvatar() {
        return avatar;
    }
}
