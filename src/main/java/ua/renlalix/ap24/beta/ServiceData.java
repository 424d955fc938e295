/*
 * Wraps a Gson LinkedTreeMap parsed from JSON, reading five string entries into fields at
 * construction. Setters change only those fields, so getRaw still returns the map with its
 * original values.
 */
package ua.renlalix.ap24.beta;

import com.google.gson.internal.LinkedTreeMap;

public final class ServiceData {

    private String companyId;
    private String type;
    private String alias;
    private String name;
    private String message;

    private LinkedTreeMap<?, ?> raw;

    /**
     * The argument must be a LinkedTreeMap or the cast throws; null makes raw.get throw
     * NullPointerException. A missing key leaves its field null, and a non-string value fails its
     * String cast.
     */
    public ServiceData(Object any) {
        raw = (LinkedTreeMap)any;
        companyId = (String)raw.get("companyId");
        name = (String)raw.get("name");
        alias = (String)raw.get("alias");
        message = (String)raw.get("message");
        type = (String)raw.get("type");
    }

    public final String getAlias() {
        return alias;
    }

    public final String getCompanyId() {
        return companyId;
    }

    public final String getMessage() {
        return message;
    }

    public final String getName() {
        return name;
    }

    public final LinkedTreeMap<?, ?> getRaw() {
        return raw;
    }

    public final String getType() {
        return type;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRaw(LinkedTreeMap<?, ?> raw) {
        this.raw = raw;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
