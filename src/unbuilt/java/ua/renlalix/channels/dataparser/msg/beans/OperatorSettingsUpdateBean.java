/*
 * Holds a single companyId mapped from JSON, exposed by a getter and included in toString.
 */
package ua.renlalix.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

public class OperatorSettingsUpdateBean {

    @SerializedName("companyId")
    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    @Override
    public String toString() {
        return "OperatorSettingsUpdateBean{" +
            "companyId='" + companyId + '\'' +
            '}';
    }

}
