/*
 * Holds a basket confirmation for one id: the id list starts with just that id and the fingerprint
 * starts empty, and setIds replaces the whole list.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.util.ArrayList;

public final class BiplanBasketConfirmRequest {
    private String fingerprint;
    private ArrayList<String> ids;

    public BiplanBasketConfirmRequest(String id) {
        this.fingerprint = "";
        this.ids = new ArrayList<>();
        this.ids.add(id);
    }

    public final String getFingerprint$ap24v5_release() {
        return this.fingerprint;
    }

    public final ArrayList<String> getIds() {
        return this.ids;
    }

    public final void setFingerprint$ap24v5_release(String receiver) {
        this.fingerprint = receiver;
    }

    public final void setIds(ArrayList<String> receiver) {
        this.ids = receiver;
    }
}
