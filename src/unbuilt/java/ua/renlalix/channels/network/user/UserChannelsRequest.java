package ua.renlalix.channels.network.user;

/**
 * this class represents user channels request
 * cares about all parameters are needed to construct network request
 */
public class UserChannelsRequest {

    /**
     * Package-private and without a getter, so other packages cannot read it directly.
     */
    String companyId;

    public UserChannelsRequest(String companyId) {
        this.companyId = companyId;
    }

}
