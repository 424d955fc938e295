/*
 * Bundles a company identifier, a channel identifier and a tag into one request object whose JSON
 * keys are pinned by @SerializedName.
 */
package ua.renlalix.channels.network.operator_settings;

import com.google.gson.annotations.SerializedName;

/**
 * this class represents Tag object and all its relevant data:
 * companyId, channelId, tag
 */

public class TagRequest {

    @SerializedName("companyId")
    private String companyId;
    @SerializedName("channelId")
    private String channelId;
    @SerializedName("tag")
    private String tag;


    /**
     * Takes company, channel, then tag; since all three are Strings, swapped arguments compile
     * silently and send the wrong identifiers.
     */
    public TagRequest(String companyId, String channelId, String tag) {
        this.companyId = companyId;
        this.channelId = channelId;
        this.tag = tag;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getTag() {
        return tag;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
