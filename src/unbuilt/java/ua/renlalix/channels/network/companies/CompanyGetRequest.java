package ua.renlalix.channels.network.companies;

/**
 * this class represents request for company get
 * cares about all parameters are needed to construct network request
 */
public class CompanyGetRequest {

    String companyId;
    String channelId;

    public CompanyGetRequest(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Parameter order is company then channel. The one-argument form leaves channelId null.
     */
    public CompanyGetRequest(String companyId, String channelId) {
        this.companyId = companyId;
        this.channelId = channelId;
    }
}
