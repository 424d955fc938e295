/*
 * Gson payload that pairs a list of operator companies with a list of company beans, serialized
 * under "operatorCompanies" and "companies". The constructor stores both lists as given, and the
 * getters return those same references, so changes to a list show through the bean.
 */
package ua.renlalix.ap24v6.channels.sync;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ua.renlalix.ap24v6.channels.dataparser.msg.beans.CompanyBean;

public class SyncBean {

    @SerializedName("operatorCompanies")
    private List<OperatorCompanyBean> operatorCompanies;

    @SerializedName("companies")
    private List<CompanyBean> companies;

    public SyncBean(List<OperatorCompanyBean> operatorCompanies, List<CompanyBean> companies) {
        this.operatorCompanies = operatorCompanies;
        this.companies = companies;
    }

    public List<CompanyBean> getCompanies() {
        return companies;
    }

    public List<OperatorCompanyBean> getOperatorCompanies() {
        return operatorCompanies;
    }
}
