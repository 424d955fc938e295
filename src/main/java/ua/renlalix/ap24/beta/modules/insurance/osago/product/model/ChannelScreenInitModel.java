/*
 * Immutable Serializable value with four string fields that Gson maps to JSON keys of the same
 * names through @SerializedName. Values are set only by the constructors; the getters expose them
 * and there are no setters. The mask and no-arg constructors replace any omitted field with "", so
 * a default instance has all four fields "" rather than null.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.product.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChannelScreenInitModel implements Serializable {
    @SerializedName("companyId")
    private final String companyId;
    @SerializedName("name")
    private final String name;
    @SerializedName("alias")
    private final String alias;
    @SerializedName("type")
    private final String type;

    public ChannelScreenInitModel(String companyId, String name, String alias, String type) {
        super();
        this.companyId = companyId;
        this.name = name;
        this.alias = alias;
        this.type = type;
    }

    // Substitutes the default value for each argument flagged in the mask.
    public ChannelScreenInitModel(String companyId, String name, String alias, String type, int mask, DefaultConstructorMarker marker) {
        // Each bit matches one argument in order: 1 companyId, 2 name, 4 alias, 8 type. For
        // example, mask 5 (1|4) blanks companyId and alias and keeps name and type as passed.
        this((mask & 1) != 0 ? "" : companyId,
                (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? "" : alias,
                (mask & 8) != 0 ? "" : type);
    }

    public ChannelScreenInitModel() {
        // 15 is 1|2|4|8, so every bit is set and all four null arguments become "".
        this((String) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
    }

    public final String getAlias() {
        return this.alias;
    }

    public final String getCompanyId() {
        return this.companyId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }
}
