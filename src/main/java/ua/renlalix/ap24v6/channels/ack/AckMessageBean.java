/*
 * Gson-mapped bean whose four fields map to the JSON keys named in their SerializedName
 * annotations. Each constructor fills a subset and leaves the rest null. Only three fields have
 * getters, so markAsRead is set only through the four-argument constructor or by Gson.
 */
package ua.renlalix.ap24v6.channels.ack;

import com.google.gson.annotations.SerializedName;

public class AckMessageBean {

    @SerializedName("companyId")
    private String companyId;

    @SerializedName("baseMsgId")
    private String baseMsgId;

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("markAsRead")
    private Boolean markAsRead;

    public String getBaseMsgId() {
        return this.baseMsgId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    /**
     * Gson uses this no-argument constructor when it builds the bean from JSON.
     */
    public AckMessageBean() {
    }

    /**
     * Arguments come in the order baseMsgId, companyId, channelId, which differs from field order,
     * so callers must not swap the first two.
     */
    public AckMessageBean(String baseMsgId, String companyId, String channelId, Boolean markAsRead) {
        this.companyId = companyId;
        this.channelId = channelId;
        this.baseMsgId = baseMsgId;
        this.markAsRead = markAsRead;
    }

    public AckMessageBean(String baseMsgId, String companyId, String channelId) {
        this.companyId = companyId;
        this.channelId = channelId;
        this.baseMsgId = baseMsgId;
    }

    public AckMessageBean(String companyId) {
        this.companyId = companyId;
    }
}
