/*
 * Describes a screen initialisation request by channel and company, optionally anchored at a base
 * message identifier, with @SerializedName fixing the JSON keys channelId, companyId and
 * baseMsgId.
 */
package ua.renlalix.channels.network.standalone;

import com.google.gson.annotations.SerializedName;

/**
 * this class represents screen init request
 * cares about all parameters are needed to construct network request
 */
public class ScreenInitRequest {

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("companyId")
    private String companyId;

    @SerializedName("baseMsgId")
    private String baseMsgId;

    /**
     * Takes the channel identifier first and the company second, the reverse of TagRequest's
     * order; baseMsgId stays null until setBaseMsgId supplies it.
     */
    public ScreenInitRequest(String channelId, String companyId) {
        this.channelId = channelId;
        this.companyId = companyId;
    }

    /**
     * Same argument order as the two-argument form, with baseMsgId appended last.
     */
    public ScreenInitRequest(String channelId, String companyId, String baseMsgId) {
        this.baseMsgId = baseMsgId;
        this.channelId = channelId;
        this.companyId = companyId;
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

    public void setBaseMsgId(String baseMsgId) {
        this.baseMsgId = baseMsgId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
