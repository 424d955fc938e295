/*
 * Identifies the message whose rendering failed by three ids: company, channel and base message
 * id. The ids are set once in the constructor and serialized by Gson under the key constants.
 */
package ua.renlalix.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

public class MessageRenderErrorBean {
    public static final String COMPANY_ID_KEY = "companyId";
    public static final String CHANNEL_ID_KEY = "channelId";
    public static final String BASE_MESSAGE_ID_KEY = "baseMsgId";
    @SerializedName(COMPANY_ID_KEY)
    protected String companyId;
    @SerializedName(CHANNEL_ID_KEY)
    protected String channelId;
    @SerializedName(BASE_MESSAGE_ID_KEY)
    protected String baseMsgId;

    /**
     * Has no no-arg constructor and no setters; the baseMessageId argument is stored under the
     * baseMsgId key.
     */
    public MessageRenderErrorBean(String companyId, String channelId, String baseMessageId) {
        this.companyId = companyId;
        this.channelId = channelId;
        this.baseMsgId = baseMessageId;
    }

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
