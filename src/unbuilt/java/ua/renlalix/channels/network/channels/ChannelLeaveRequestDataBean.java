/*
 * Request body for leaving a channel, naming the company and the channel under the annotated keys.
 * Both values are set only by the constructor.
 */
package ua.renlalix.channels.network.channels;

import com.google.gson.annotations.SerializedName;

public class ChannelLeaveRequestDataBean {

    @SerializedName("companyId")
    private String companyId;

    @SerializedName("channelId")
    private String channelId;

    public ChannelLeaveRequestDataBean(String companyId, String channelId) {

        this.companyId = companyId;
        this.channelId = channelId;
    }
}
