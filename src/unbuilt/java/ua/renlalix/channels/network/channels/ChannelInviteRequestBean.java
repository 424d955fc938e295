/*
 * Request body for inviting to a channel, with the company id, the channel id and a list of invite
 * strings. The two-argument constructor leaves invites null, which Gson omits from the JSON by
 * default.
 */
package ua.renlalix.channels.network.channels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelInviteRequestBean {

    @SerializedName("companyId")
    private String companyId;

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("invites")
    private List<String> invites;

    public ChannelInviteRequestBean(String companyId, String channelId) {
        this.companyId = companyId;
        this.channelId = channelId;
    }

    public ChannelInviteRequestBean(String companyId, String channelId, List<String> invites) {
        this.companyId = companyId;
        this.channelId = channelId;
        this.invites = invites;
    }
}
