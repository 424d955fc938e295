/*
 * Request body for a page of channel history bounded by two message ids, serialized under short
 * keys such as msgIdFrom, incMsgTo and dir. The four-argument constructor fills in defaults: both
 * boundary messages excluded, direction prev and limit 50.
 */
package ua.renlalix.channels.network.channels;

import com.google.gson.annotations.SerializedName;

public class ChannelHistoryRequestBean {

    @SerializedName("companyId")
    private String companyId;

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("msgIdFrom")
    private String messageIdFrom;

    @SerializedName("msgIdTo")
    private String messageIdTo;

    @SerializedName("incMsgFrom")
    private boolean includeMessageFrom;

    @SerializedName("incMsgTo")
    private boolean includedMessageTo;

    @SerializedName("dir")
    private ChannelHistoryDirType direction;

    /**
     * Has no annotation, so it is written under its own field name, limit.
     */
    private int limit;

    public ChannelHistoryRequestBean(String companyId, String channelId, String messageIdFrom, String messageIdTo) {
        this(companyId, channelId, messageIdFrom, messageIdTo, false, false, ChannelHistoryDirType.prev, 50);
    }

    public ChannelHistoryRequestBean(String companyId,
                                     String channelId,
                                     String messageIdFrom,
                                     String messageIdTo,
                                     boolean includeMessageFrom,
                                     boolean includedMessageTo,
                                     ChannelHistoryDirType direction,
                                     int limit
    ) {
        this.companyId = companyId;
        this.channelId = channelId;
        this.messageIdFrom = messageIdFrom;
        this.messageIdTo = messageIdTo;
        this.includeMessageFrom = includeMessageFrom;
        this.includedMessageTo = includedMessageTo;
        this.direction = direction;
        this.limit = limit;
    }

    /**
     * Gson writes an enum by its constant name, so these constants serialize as exactly prev and
     * next.
     */
    public enum ChannelHistoryDirType {
        prev, next
    }
}
