/*
 * Gson-serialized holder of a single company id, written under the key "companyId".
 */
package ua.renlalix.ap24v6.channels.sync;

import com.google.gson.annotations.SerializedName;

public class OperatorCompanyBean {
    @SerializedName("companyId")
    private String companyId;

    public OperatorCompanyBean(String companyId) {
        this.companyId = companyId;
    }
}
