/*
 * Value holder of one visibility flag. Equality, hash and text all depend on that flag alone, so
 * two instances with the same flag are interchangeable.
 */
package ua.renlalix.ap24v6.services.train.search;

public final class SortData {
    public final boolean visible;

    public SortData(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final String toString() {
        return "SortData(visible=" + this.visible + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SortData) && this.visible == ((SortData) obj).visible);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.visible);
    }
}
