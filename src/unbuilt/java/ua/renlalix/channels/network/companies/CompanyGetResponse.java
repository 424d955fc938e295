package ua.renlalix.channels.network.companies;

import com.google.gson.annotations.SerializedName;

import ua.renlalix.channels.transport.ChannelResponseBody;

/**
 * this class represents response for company get
 * cares about all parameters are provided in response
 */
public class CompanyGetResponse extends ChannelResponseBody<CompanyGetResponse.DataBean> {


    /**
     * There are no setters, so Gson sets these fields during deserialization. time stays 0 when
     * the key is missing.
     */
    public static class DataBean {
        @SerializedName("company")
        CompanyBean companyBean;
        @SerializedName("time")
        long time;

        public CompanyBean getCompanyBean() {
            return companyBean;
        }

        public long getTime() {
            return time;
        }
    }


}
