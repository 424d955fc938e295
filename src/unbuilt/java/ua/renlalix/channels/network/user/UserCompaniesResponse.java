package ua.renlalix.channels.network.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ua.renlalix.channels.network.companies.CompanyBean;
import ua.renlalix.channels.transport.ChannelResponseBody;

/**
 * this class represents user companies response
 * cares about all parameters are provided in response
 */
public class UserCompaniesResponse extends ChannelResponseBody<UserCompaniesResponse.CompaniesBean> {

    /**
     * Same shape as UserChannelsResponse but for companies. The returned list is null if
     * "companies" is absent.
     */
    public static class CompaniesBean {
        @SerializedName("companies")
        List<CompanyBean> companies;

        public List<CompanyBean> getCompanies() {
            return companies;
        }
    }
}
