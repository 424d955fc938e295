/*
 * Holds a createByPhantom action with the fixed buifID it was built with.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

public final class BiplanCreateByPhantomRequest extends BiplanBaseRequest {
    private final String buifID;

    public BiplanCreateByPhantomRequest(String buifID) {
        super("createByPhantom");
        this.buifID = buifID;
    }
}
