package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One company of the channels sync, with its channels. Null when the key is absent.
 */
public class CompanyBean {

    @SerializedName("channels")
    private List<ChannelBean> channels;

    public List<ChannelBean> getChannels() {
        return channels;
    }
}
