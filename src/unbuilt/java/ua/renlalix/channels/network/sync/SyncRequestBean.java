/*
 * Builds the body of a sync request: an optional company identifier, the current sync identifier,
 * and a list of check entries, each pairing a request identifier with a channel identifier. The
 * withOperatorCompanies flag has no getter or setter, so every request built here carries true and
 * only toString shows the value.
 */
package ua.renlalix.channels.network.sync;

import java.util.List;

/**
 * this class represents sync request
 * cares about all parameters are needed to construct network request
 */

public class SyncRequestBean {
    /**
     * Initialised at declaration, so both constructors, including the delegating one, see it set
     * to true.
     */
    private boolean withOperatorCompanies = true;
    private String companyId;
    private String syncId;
    private List<CheckRequestsBean> checkRequests;

    public SyncRequestBean(String companyId, String syncId, List<CheckRequestsBean> checkRequests) {
        this.companyId = companyId;
        this.syncId = syncId;
        this.checkRequests = checkRequests;
    }

    /**
     * Delegates with companyId set to null; setCompanyId can fill it in later.
     */
    public SyncRequestBean(String syncId, List<CheckRequestsBean> checkRequests) {
        this(null, syncId, checkRequests);
    }

    public List<CheckRequestsBean> getCheckRequests() {
        return checkRequests;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getSyncId() {
        return syncId;
    }

    public void setCheckRequests(List<CheckRequestsBean> checkRequests) {
        this.checkRequests = checkRequests;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    @Override
    public String toString() {
        return "SyncRequestBean{" +
                "companyId='" + companyId + '\'' +
                ", syncId='" + syncId + '\'' +
                ", checkRequests=" + checkRequests +
                ", withOperatorCompanies=" + withOperatorCompanies +
                '}';
    }

    /**
     * One check entry; reqId comes before channelId in the constructor, and as both are plain
     * Strings, swapped arguments go unnoticed.
     */
    public static class CheckRequestsBean {
        private String reqId;
        private String channelId;

        public CheckRequestsBean(String reqId, String channelId) {
            this.reqId = reqId;
            this.channelId = channelId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getReqId() {
            return reqId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setReqId(String reqId) {
            this.reqId = reqId;
        }
    }
}
