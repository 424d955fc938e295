/*
 * Binds ChannelResponseBody's type parameter to DataBean, which holds the history entries as
 * untyped objects plus a nextRequest descriptor. NextRequestBean's fields match
 * ChannelHistoryRequestBean's keys except msgIdTo, and it keeps dir as a plain string rather than
 * the enum.
 */
package ua.renlalix.channels.network.channels;

import java.util.List;

import ua.renlalix.channels.transport.ChannelResponseBody;

public class ChannelHistoryResponseBean extends ChannelResponseBody<ChannelHistoryResponseBean.DataBean> {

    public static class DataBean {

        /**
         * Elements are declared as Object, so their concrete type is left to the deserializer;
         * Gson turns a JSON object here into a map.
         */
        private List<Object> history;
        private NextRequestBean nextRequest;

        public List<Object> getHistory() {
            return history;
        }

        public NextRequestBean getNextRequest() {
            return nextRequest;
        }

        /**
         * The only setter in DataBean, so nextRequest is the sole field callers can replace or
         * clear after parsing.
         */
        public void setNextRequest(NextRequestBean nextRequest) {
            this.nextRequest = nextRequest;
        }

        public static class NextRequestBean {

            private String channelId;
            private String companyId;
            private String dir;
            private boolean incMsgFrom;
            private boolean incMsgTo;
            private int limit;
            private String msgIdFrom;

            public String getChannelId() {
                return channelId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public String getDir() {
                return dir;
            }

            public int getLimit() {
                return limit;
            }

            public String getMsgIdFrom() {
                return msgIdFrom;
            }

            public boolean isIncMsgFrom() {
                return incMsgFrom;
            }

            public boolean isIncMsgTo() {
                return incMsgTo;
            }
        }
    }
}
