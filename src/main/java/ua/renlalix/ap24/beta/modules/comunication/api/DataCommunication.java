/*
 * Read-only holder of three string values. The only constructor sets all three to empty strings,
 * and there are no setters.
 */
package ua.renlalix.ap24.beta.modules.comunication.api;

public final class DataCommunication {
    private final String twoFactorauth;
    private final String chl;
    private final String liml;

    public DataCommunication() {
        this.twoFactorauth = "";
        this.chl = "";
        this.liml = "";
    }

    public final String getChl() {
        return this.chl;
    }

    public final String getLiml() {
        return this.liml;
    }

    public final String getTwoFactorauth() {
        return this.twoFactorauth;
    }
}
