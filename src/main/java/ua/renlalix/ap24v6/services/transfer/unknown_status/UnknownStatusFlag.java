/*
 * Immutable Serializable wrapper around a single boolean, so the flag can travel where a
 * Serializable value is required.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status;

import java.io.Serializable;

public final class UnknownStatusFlag implements Serializable {

    public final boolean shouldRepeat;

    public UnknownStatusFlag(boolean shouldRepeat) {
        this.shouldRepeat = shouldRepeat;
    }
}
