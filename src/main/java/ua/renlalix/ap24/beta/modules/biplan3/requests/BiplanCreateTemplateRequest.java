/*
 * Holds a createByTemplate action and a template id that can be read or replaced later.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

public final class BiplanCreateTemplateRequest extends BiplanBaseRequest {
    private String templateID;

    public BiplanCreateTemplateRequest(String templateID) {
        super("createByTemplate");
        this.templateID = templateID;
    }

    public final String getTemplateID() {
        return this.templateID;
    }

    public final void setTemplateID(String receiver) {
        this.templateID = receiver;
    }
}
