/*
 * Holds the message fields shared by the message beans in this package, each filled from the JSON
 * key named in its annotation. Subclasses add their own payload fields, and some of them assign
 * the protected identifiers directly. The *_KEY constants repeat the JSON key names of channelId,
 * msgId, companyId and user as plain strings.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

import ua.renlalix.ap24v6.channels.user.RouterBean;

public class BaseMessageBean {
    public static final String CHANNEL_ID_KEY = "channelId";
    public static final String MESSAGE_ID_KEY = "msgId";
    public static final String COMPANY_ID_KEY = "companyId";

    public static final String USER_KEY = "user";

    @SerializedName("companyId")
    protected String companyId;
    @SerializedName("channelId")
    protected String channelId;
    @SerializedName("baseMsgId")
    protected String baseMsgId;
    @SerializedName("tag")
    protected String tag;
    @SerializedName("name")
    protected String name;
    /**
     * Fully qualified, so it always names the user-package type even where another UserBean is in
     * scope.
     */
    @SerializedName("user")
    private ua.renlalix.ap24v6.channels.user.UserBean user;
    @SerializedName("msgId")
    private String msgId;
    /**
     * Boxed Long, so it is null when the key is absent rather than zero.
     */
    @SerializedName("created")
    private Long created;
    /**
     * user, created, channelRole, channelAlias, router and sound have no setters, so once parsed
     * they only change through reflection.
     */
    @SerializedName("channelRole")
    private String channelRole;
    @SerializedName("channelAlias")
    private String channelAlias;
    @SerializedName("router")
    private RouterBean router;
    @SerializedName("sound")
    private String sound;

    /**
     * Falls back to msgId when baseMsgId is null or empty. For example, baseMsgId "" with msgId
     * "m7" gives "m7", and baseMsgId "b1" gives "b1" whatever msgId holds. If both are null, the
     * result is null.
     */
    public String getBaseMsgId() {
        if (baseMsgId == null || baseMsgId.isEmpty()) {
            return msgId;
        } else {
            return baseMsgId;
        }
    }

    public String getChannelAlias() {
        return channelAlias;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelRole() {
        return channelRole;
    }

    public String getCompanyId() {
        return companyId;
    }

    public Long getCreated() {
        return created;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getName() {
        return name;
    }

    public RouterBean getRouter() {
        return router;
    }

    public String getSound() {
        return sound;
    }

    public String getTag() {
        return tag;
    }

    public ua.renlalix.ap24v6.channels.user.UserBean getUser() {
        return user;
    }

    public void setBaseMsgId(String baseMsgId) {
        this.baseMsgId = baseMsgId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelRole(String channelRole) {
        this.channelRole = channelRole;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Prints the raw baseMsgId without the getter's fallback. It leaves out channelRole,
     * channelAlias, router and sound.
     */
    @Override
    public String toString() {
        return "BaseMessageBean{" +
                "companyId='" + companyId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", baseMsgId='" + baseMsgId + '\'' +
                ", tag='" + tag + '\'' +
                ", name='" + name + '\'' +
                ", user=" + user +
                ", msgId='" + msgId + '\'' +
                ", created=" + created +
                '}';
    }
}
