/*
 * Value holder for two station suggestion lists, one for the from field and one for the to field.
 * Equality, hashing and text output are all based on both lists.
 */
package ua.renlalix.ap24v6.services.train.start;

import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import java.util.List;

public final class StationsDefaultSearchData {
    public final List<AutocompleteComponentData> from;
    public final List<AutocompleteComponentData> to;

    public StationsDefaultSearchData(List<AutocompleteComponentData> from, List<AutocompleteComponentData> to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StationsDefaultSearchData)) {
            return false;
        }
        StationsDefaultSearchData stationsDefaultSearchData = (StationsDefaultSearchData) other;
        // The lists compare element by element through List.equals; a null list here throws
        // NullPointerException.
        return this.from.equals(stationsDefaultSearchData.from) && this.to.equals(stationsDefaultSearchData.to);
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 * from + to; for example, list hashes 2 and 5 give 67.
        return this.to.hashCode() + (this.from.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "StationsDefaultSearchData(from=" + this.from + ", to=" + this.to + ")";
    }
}
