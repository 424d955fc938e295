/*
 * Holds one channel-to-user link as four plain strings: channel id, user id, type and role. The
 * constructor fills all four at once, and the setters let any of them be replaced later. An
 * instance is therefore mutable and does no checking, and null values pass through unchanged.
 */
package ua.renlalix.channels.storage.database.channel_users;

public class ChannelUsersJoin {

    private String channelId;
    private String userId;
    private String type;
    private String role;

    public ChannelUsersJoin(String channelId, String userId, String type, String role) {
        this.channelId = channelId;
        this.userId = userId;
        this.type = type;
        this.role = role;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getRole() {
        return role;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
