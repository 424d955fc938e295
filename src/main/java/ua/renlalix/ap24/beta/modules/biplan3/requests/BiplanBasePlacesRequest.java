/*
 * Adds paging to a place lookup, with a limit of 50 and an offset of 0 by default, both kept as
 * strings, plus a parent code fixed at construction.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

public class BiplanBasePlacesRequest extends BiplanBaseRequest {
    private String limit = "50";
    private String ofset = "0";
    private final String parent;

    public BiplanBasePlacesRequest(String action, String parent) {
        super(action);
        this.parent = parent;
    }

    public final String getLimit$ap24v5_release() {
        return this.limit;
    }

    public final String getOfset$ap24v5_release() {
        return this.ofset;
    }

    public final void setLimit$ap24v5_release(String receiver) {
        this.limit = receiver;
    }

    public final void setOfset$ap24v5_release(String receiver) {
        this.ofset = receiver;
    }
}
