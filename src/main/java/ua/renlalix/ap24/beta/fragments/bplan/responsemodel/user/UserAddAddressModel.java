/*
 * Carries only the status string of an add-address response; built empty or from a JSONObject
 * passed to NApiModel.
 */
package ua.renlalix.ap24.beta.fragments.bplan.responsemodel.user;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.sdk.model.NApiModel;

public class UserAddAddressModel extends NApiModel {
    public String status;

    public UserAddAddressModel() {
    }

    public UserAddAddressModel(JSONObject jJsonObject) {
        super(jJsonObject);
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
