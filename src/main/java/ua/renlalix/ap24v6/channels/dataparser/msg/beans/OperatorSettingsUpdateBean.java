/*
 * Carries only a company id under "companyId". With no setter, it gets its value only from
 * deserialization.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.beans;

import com.google.gson.annotations.SerializedName;

public class OperatorSettingsUpdateBean {

    @SerializedName("companyId")
    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    /**
     * Prints the company id for logging.
     */
    @Override
    public String toString() {
        return "OperatorSettingsUpdateBean{" +
                "companyId='" + companyId + '\'' +
                '}';
    }
}
