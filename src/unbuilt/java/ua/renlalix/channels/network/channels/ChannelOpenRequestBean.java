/*
 * Request body for opening a channel: the company and channel ids, an untyped payload under the
 * key payload, and an AppPayload under appPayload. Because payloadObject is declared as Object,
 * Gson serializes it by its runtime class.
 */
package ua.renlalix.channels.network.channels;

import com.google.gson.annotations.SerializedName;

import sdk.channels.core.AppPayload;

public class ChannelOpenRequestBean {

    @SerializedName("companyId")
    private String companyId;

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("payload")
    private Object payloadObject;

    @SerializedName("appPayload")
    private AppPayload  appPayload;

    public ChannelOpenRequestBean(String companyId, String channelId, Object payload, AppPayload appPayload) {
        this.companyId = companyId;
        this.channelId = channelId;
        this.payloadObject = payload;
        this.appPayload = appPayload;
    }
}
