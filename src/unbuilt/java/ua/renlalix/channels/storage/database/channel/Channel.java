/*
 * Mutable holder of one channel's fields with plain getters and setters and no validation. Several
 * field names match columns the database migrations add to the channel table, such as alias,
 * noSentInputMessage, subjectTag, subjectName and channelRole. toString prints only the first
 * seven fields listed.
 */
package ua.renlalix.channels.storage.database.channel;

import ua.renlalix.channels.storage.database.session_data.SessionData;

public class Channel {
    private String channelId;
    private String name;
    private String companyId;
    private String type;
    private String photo;
    private long created;
    private int unread;
    /**
     * This and the following five fields are message id strings and stay null until set.
     */
    private String lastReadMessageId;
    private String lastMyAckMsgId;
    private String lastMyAckReadMsgId;
    private String lastForeignAckMsgId;
    private String lastForeignAckReadMsgId;
    private String lastLocalForeignAckReadMsgId;

    /**
     * Column added by the 1→2 migration, so channels stored before it read back null here.
     */
    private String alias;

    /**
     * Column added by the 2→3 migration; null for older rows and until a value is set.
     */
    private String noSentInputMessage;

    private SessionData sessionData;

    /**
     * subjectTag, subjectName and channelRole were added together by the 3→4 migration.
     */
    private String subjectTag;
    private String subjectName;
    /**
     * Starts as an empty string rather than null, so getChannelRole on a fresh object returns ""
     * unless the setter is given null.
     */
    private String channelRole = "";

    public String getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getType() {
        return type;
    }

    public String getPhoto() {
        return photo;
    }

    public long getCreated() {
        return created;
    }

    public int getUnread() {
        return unread;
    }

    public String getLastReadMessageId() {
        return lastReadMessageId;
    }

    public String getLastMyAckMsgId() {
        return lastMyAckMsgId;
    }

    public String getLastMyAckReadMsgId() {
        return lastMyAckReadMsgId;
    }

    public String getLastForeignAckMsgId() {
        return lastForeignAckMsgId;
    }

    public String getLastForeignAckReadMsgId() {
        return lastForeignAckReadMsgId;
    }

    public String getLastLocalForeignAckReadMsgId() {
        return lastLocalForeignAckReadMsgId;
    }

    public String getAlias() {
        return alias;
    }

    public String getNoSentInputMessage() {
        return noSentInputMessage;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public String getSubjectTag() {
        return subjectTag;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Can still return null if setChannelRole(null) was called, despite the empty-string default.
     */
    public String getChannelRole() {
        return channelRole;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setLastReadMessageId(String lastReadMessageId) {
        this.lastReadMessageId = lastReadMessageId;
    }

    public void setLastMyAckMsgId(String lastMyAckMsgId) {
        this.lastMyAckMsgId = lastMyAckMsgId;
    }

    public void setLastMyAckReadMsgId(String lastMyAckReadMsgId) {
        this.lastMyAckReadMsgId = lastMyAckReadMsgId;
    }

    public void setLastForeignAckMsgId(String lastForeignAckMsgId) {
        this.lastForeignAckMsgId = lastForeignAckMsgId;
    }

    public void setLastForeignAckReadMsgId(String lastForeignAckReadMsgId) {
        this.lastForeignAckReadMsgId = lastForeignAckReadMsgId;
    }

    public void setLastLocalForeignAckReadMsgId(String lastLocalForeignAckReadMsgId) {
        this.lastLocalForeignAckReadMsgId = lastLocalForeignAckReadMsgId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setNoSentInputMessage(String noSentInputMessage) {
        this.noSentInputMessage = noSentInputMessage;
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public void setSubjectTag(String subjectTag) {
        this.subjectTag = subjectTag;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setChannelRole(String channelRole) {
        this.channelRole = channelRole;
    }

    /**
     * Tab-separated key=value pairs for channelId, companyId, name, type, photo, created and
     * unread only; alias, session data and the ack ids are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // StringBuilder.append writes "null" for null fields, so an unset name appears as
        // name=null.
        sb.append("channelId=");
        sb.append(channelId);
        sb.append("\t");
        sb.append("companyId =");
        sb.append(companyId);
        sb.append("\t");
        sb.append("name=");
        sb.append(name);
        sb.append("\t");
        sb.append("type=");
        sb.append(type);
        sb.append("\t");
        sb.append("photo=");
        sb.append(photo);
        sb.append("\t");
        sb.append("created=");
        sb.append(created);
        sb.append("\t");
        sb.append("unread=");
        sb.append(unread);

        // Example result: channelId=c1, tab, companyId =k1, tab, name=null, and so on through
        // unread=0.
        return sb.toString();
    }
}
