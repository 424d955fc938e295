/*
 * Common Gson-mapped fields carried by channel messages: company and channel ids, message and base
 * message ids, tag, name, user, created value, router and sound. Subclasses inherit these and add
 * their own payload fields. The protected fields let subclass constructors fill ids directly. The
 * public key constants expose the same JSON names that the annotations use.
 */
package ua.renlalix.channels.dataparser.msg.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import ua.renlalix.channels.network.user.RouterBean;
import ua.renlalix.channels.network.user.UserBean;

public class BaseMessageBean {
    /**
     * These keys are shared with the annotations below, so renaming a constant changes both the
     * JSON mapping and any code that uses the constant.
     */
    public static final String COMPANY_ID_KEY = "companyId";
    public static final String CHANNEL_ID_KEY = "channelId";
    public static final String USER_KEY = "user";
    public static final String MESSAGE_ID_KEY = "msgId";
    @SerializedName(COMPANY_ID_KEY)
    protected String companyId;
    @SerializedName(CHANNEL_ID_KEY)
    protected String channelId;
    @SerializedName("baseMsgId")
    protected String baseMsgId;
    @SerializedName("tag")
    protected String tag;
    @SerializedName("name")
    protected String name;
    @SerializedName(USER_KEY)
    private UserBean user;
    @SerializedName(MESSAGE_ID_KEY)
    private String msgId;
    @SerializedName("created")
    private Long created;
    @SerializedName("router")
    private RouterBean router;
    @SerializedName("sound")
    private String sound;


    /**
     * Falls back to msgId when baseMsgId is null or empty. For example, with baseMsgId "" and
     * msgId "m1" this returns "m1", while toString still shows baseMsgId=''.
     */
    public String getBaseMsgId() {
        if (TextUtils.isEmpty(baseMsgId)) {
            return msgId;
        }
        return baseMsgId;
    }

    public String getChannelId() {
        return channelId;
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

    public UserBean getUser() {
        return user;
    }

    public void setBaseMsgId(String baseMsgId) {
        this.baseMsgId = baseMsgId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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
     * Lists the ids, tag, name, user and created value; router and sound are left out.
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
