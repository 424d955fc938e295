/*
 * Parameter configuration that adds a single boolean flag, esaID, which Gson fills from the JSON
 * key of the same name.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.configs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressConf extends ParamConf implements Serializable {
    @SerializedName("esaID")
    boolean esaID;

    public boolean isEsaID() {
        return esaID;
    }
}
