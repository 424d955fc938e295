/*
 * Serializable navigation argument with no fields. Every instance equals every other and all share
 * one hash code. Its text form always reports clearPreviousTicketsStack as true.
 */
package ua.renlalix.ap24v6.services.train.train_navigation;

import java.io.Serializable;

public final class TrainHomeArgs implements Serializable {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrainHomeArgs)) {
            return false;
        }
        // Any other TrainHomeArgs counts as equal because there is no state to compare.
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "TrainHomeArgs(clearPreviousTicketsStack=true)";
    }
}
