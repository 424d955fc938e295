/*
 * Error report naming one message by company, channel and base message id, all set in the
 * constructor. The *_KEY constants repeat the three JSON key names.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

public class MessageRenderErrorBean {
    public static final String BASE_MESSAGE_ID_KEY = "baseMsgId";
    public static final String COMPANY_ID_KEY = "companyId";
    public static final String CHANNEL_ID_KEY = "channelId";

    @SerializedName("companyId")
    protected String companyId;
    @SerializedName("channelId")
    protected String channelId;
    @SerializedName("baseMsgId")
    protected String baseMsgId;

    /**
     * Has no setters, so these three values come only from here or from deserialization.
     */
    public MessageRenderErrorBean(String companyId, String channelId, String baseMsgId) {
        this.companyId = companyId;
        this.channelId = channelId;
        this.baseMsgId = baseMsgId;
    }

    /**
     * Returns the raw field without BaseMessageBean's fallback to msgId, so an empty string stays
     * empty.
     */
    public String getBaseMsgId() {
        return baseMsgId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCompanyId() {
        return companyId;
    }
}
