package ua.renlalix.channels.network.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ua.renlalix.channels.network.channels.ChannelBean;
import ua.renlalix.channels.transport.ChannelResponseBody;

/**
 * this class represents user channels response
 * cares about all parameters are provided in response
 */
public class UserChannelsResponse extends ChannelResponseBody<UserChannelsResponse.ChannelsBean> {

    /**
     * Wraps the list under the "channels" key. getChannels returns null when the response lacks
     * that key.
     */
    public static class ChannelsBean {
        @SerializedName("channels")
        List<ChannelBean> channels;

        public List<ChannelBean> getChannels() {
            return channels;
        }

    }
}
