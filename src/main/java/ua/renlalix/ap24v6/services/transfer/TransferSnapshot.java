package ua.renlalix.ap24v6.services.transfer;

import java.io.Serializable;

/**
 * Serializing this object also requires its P2pParams and MediaItem values to be serializable.
 */
public final class TransferSnapshot implements Serializable {
    public final P2pParams details;
    public final String comment;
    public final MediaItem party;

    public TransferSnapshot(P2pParams p2pParams, String comment, MediaItem mediaItem) {
        this.details = p2pParams;
        this.comment = comment;
        this.party = mediaItem;
    }

    /** The transfer's params, as the bank choice and name screens read them. */
    public final P2pParams getP2pParams() {
        return details;
    }
}
