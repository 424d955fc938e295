package ua.renlalix.channels.network.companies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * this class represents OperatorCompany object and all its relevant data
 */

public class OperatorCompanyBean {

    /**
     * Channels arrive here as plain strings, unlike CompanyBean, which holds full ChannelBean
     * objects.
     */
    @SerializedName("channels")
    private List<String> channels;
    @SerializedName("companyId")
    private String companyId;


    public List<String> getChannels() {
        return channels;
    }

    public String getCompanyId() {
        return companyId;
    }
}
