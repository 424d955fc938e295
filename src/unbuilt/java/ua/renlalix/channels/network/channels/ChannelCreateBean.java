/*
 * Request body for creating a channel, serialized under the annotated keys. The three-argument
 * constructor delegates with a null alias and payload. Its parameters come in the order name,
 * type, companyId, which differs from the field order.
 */
package ua.renlalix.channels.network.channels;

import com.google.gson.annotations.SerializedName;

import sdk.channels.core.AppPayload;

public class ChannelCreateBean {

    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    @SerializedName("companyId")
    private String companyId;

    @SerializedName("alias")
    private String alias;

    @SerializedName("appPayload")
    private AppPayload appPayload;

    /**
     * Leaves every field null.
     */
    public ChannelCreateBean() {

    }

    public ChannelCreateBean(String name, String type, String companyId) {
        this(name, type, companyId, null, null);
    }

    public ChannelCreateBean(String name, String type, String companyId, String alias, AppPayload payload) {
        this.name = name;
        this.type = type;
        this.companyId = companyId;
        this.alias = alias;
        this.appPayload = payload;
    }

    public String getAlias() {
        return alias;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
