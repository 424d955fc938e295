package ua.renlalix.ap24v6.services.train.start;

import java.util.ArrayList;

public final class StationsDefaultSearchData {
    public final ArrayList from;
    public final ArrayList to;

    /**
     * Neither list may be null, because equals, hashCode and toString all use both lists.
     */
    public StationsDefaultSearchData(ArrayList from, ArrayList to) {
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
        return this.from.equals(stationsDefaultSearchData.from) && this.to.equals(stationsDefaultSearchData.to);
    }

    @Override
    public final int hashCode() {
        // Computed as from.hashCode() * 31 + to.hashCode(), so swapping from and to usually
        // changes the hash.
        return this.to.hashCode() + (this.from.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "StationsDefaultSearchData(from=" + this.from + ", to=" + this.to + ")";
    }
}
