/*
 * Holds the acknowledgement payload for one message, which Gson serializes under the annotated
 * keys. The three-argument constructor leaves markAsRead null, and Gson omits null fields by
 * default, so that key appears only when the four-argument constructor supplies it.
 */
package ua.renlalix.channels.network.ack;

import com.google.gson.annotations.SerializedName;

public class AckMessageBean {

    @SerializedName("baseMsgId")
    private String baseMsgId;

    @SerializedName("companyId")
    private String companyId;

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("markAsRead")
    private Boolean markAsRead;

    /**
     * Leaves every field null, as when Gson fills an instance from JSON.
     */
    public AckMessageBean() {
    }

    public AckMessageBean(String baseMsgId, String companyId, String channelId) {
        this.baseMsgId = baseMsgId;
        this.companyId = companyId;
        this.channelId = channelId;
    }

    public AckMessageBean(String baseMsgId, String companyId, String channelId, Boolean markAsRead) {
        this.baseMsgId = baseMsgId;
        this.companyId = companyId;
        this.channelId = channelId;
        this.markAsRead = markAsRead;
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
