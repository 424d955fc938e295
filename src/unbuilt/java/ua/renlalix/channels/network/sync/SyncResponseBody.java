/*
 * Types the sync response payload as DataBean, which returns the companies, the operator-company
 * links, untyped update and check lists, a server time and the sync identifier labelled as next.
 */
package ua.renlalix.channels.network.sync;

import java.util.List;

import ua.renlalix.channels.network.companies.CompanyBean;
import ua.renlalix.channels.network.companies.OperatorCompanyBean;
import ua.renlalix.channels.transport.ChannelResponseBody;

/**
 * this class represents sync response
 * cares about all parameters are provided in response
 */
public class SyncResponseBody extends ChannelResponseBody<SyncResponseBody.DataBean> {

    public static class DataBean {
        /**
         * checkRequests and updates are typed only as lists of Object, so each element holds
         * whatever the parser produced and must be inspected before casting.
         */
        private List<Object> checkRequests;
        /**
         * companies holds full CompanyBean objects, while operatorCompanies holds
         * OperatorCompanyBean entries pairing a companyId with channel identifiers as plain
         * Strings.
         */
        private List<CompanyBean> companies;
        private List<OperatorCompanyBean> operatorCompanies;
        private String syncIdNext;
        /**
         * A primitive long defaults to 0, so a missing time cannot be told apart from a real zero.
         */
        private long time;
        private List<Object> updates;

        public List<Object> getCheckRequests() {
            return checkRequests;
        }

        public List<CompanyBean> getCompanies() {
            return companies;
        }

        public List<OperatorCompanyBean> getOperatorCompanies() {
            return operatorCompanies;
        }

        public String getSyncIdNext() {
            return syncIdNext;
        }

        public long getTime() {
            return time;
        }

        public List<Object> getUpdates() {
            return updates;
        }

        public void setCheckRequests(List<Object> checkRequests) {
            this.checkRequests = checkRequests;
        }

        public void setCompanies(List<CompanyBean> companies) {
            this.companies = companies;
        }

        public void setOperatorCompanies(List<OperatorCompanyBean> operatorCompanies) {
            this.operatorCompanies = operatorCompanies;
        }

        public void setSyncIdNext(String syncIdNext) {
            this.syncIdNext = syncIdNext;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setUpdates(List<Object> updates) {
            this.updates = updates;
        }
    }

}
