/*
 * Holds an addHouseHold action with parent, building, corpus and flat strings, each readable and
 * replaceable through its accessors.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

public final class BiplanAddHouseHoldRequest extends BiplanBaseRequest {
    private String parent;
    private String building;
    private String corpus;
    private String flat;

    public BiplanAddHouseHoldRequest(String parent, String building, String corpus, String flat) {
        // The action name is fixed by this constructor; only the four address fields can change
        // later.
        super("addHouseHold");
        this.parent = parent;
        this.building = building;
        this.corpus = corpus;
        this.flat = flat;
    }

    public final String getBuilding() {
        return this.building;
    }

    public final String getCorpus() {
        return this.corpus;
    }

    public final String getFlat() {
        return this.flat;
    }

    public final String getParent() {
        return this.parent;
    }

    public final void setBuilding(String receiver) {
        this.building = receiver;
    }

    public final void setCorpus(String receiver) {
        this.corpus = receiver;
    }

    public final void setFlat(String receiver) {
        this.flat = receiver;
    }

    public final void setParent(String parent) {
        this.parent = parent;
        return;
    }
}
