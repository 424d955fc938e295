/*
 * Holds an identification response: a status string and a nested Data carrying token and
 * long_token. Both classes extend NApiModel and can be built empty or from a JSONObject passed
 * straight to the superclass; the fields are public, so the setters are an alternative to direct
 * assignment, not a guard.
 */
package ua.renlalix.ap24.beta.fragments.bplan.responsemodel.identification;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.sdk.model.NApiModel;

public class IdentificationPrivat24Model extends NApiModel {
    public Data data;
    public String status;


    public IdentificationPrivat24Model() {
    }

    public IdentificationPrivat24Model(JSONObject jJsonObject) {
        super(jJsonObject);
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public static class Data extends NApiModel {
         public String long_token;
         public String token;

        public Data() {
        }

        public Data(JSONObject jJsonObject) {
            super(jJsonObject);
        }

        public void setLong_token(String long_token) {
            this.long_token = long_token;
        }
        public void setToken(String token) {
            this.token = token;
        }
    }
}
