/*
 * Immutable address record whose four strings (path, name, type, hos) are all empty after the
 * no-argument constructor and are only read. toString shows the name, and getSplitFullName takes a
 * piece of the path.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import kotlin.text.StringsKt;

public final class AddressModel {
    private final String path;
    private final String name;
    private final String type;
    private final String hos;

    public AddressModel() {
        this.path = "";
        this.name = "";
        this.type = "";
        this.hos = "";
    }

    public final String getHos() {
        return hos;
    }

    public final String getName() {
        return name;
    }

    public final String getPath() {
        return path;
    }

    /**
     * Splits path on commas and returns the second piece, e.g. "a,b,c" gives "b"; path must hold
     * at least one comma for index 1 to exist.
     */
    public final String getSplitFullName() {
        return StringsKt.split(path, new String[]{","}, false, 0).get(1);
    }

    public final String getType() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}
