/*
 * Holds a getTemplateInfo action and its hos string, which can be read or replaced through the
 * accessors.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

public final class BiplanGetTemplateInfoRequest extends BiplanBaseRequest {
    private String hos;

    public BiplanGetTemplateInfoRequest(String hos) {
        super("getTemplateInfo");
        this.hos = hos;
    }

    public final String getHos() {
        return this.hos;
    }

    public final void setHos(String receiver) {
        this.hos = receiver;
    }
}
