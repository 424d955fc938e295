/*
 * Immutable pair of a result value and a handled flag, both set once in the constructor.
 */
package ua.renlalix.ap24v6.network;

public final class ResultValue {

    public final Object value;

    public final boolean handled;

    public ResultValue(Object value, boolean handled) {
        this.value = value;
        this.handled = handled;
    }
}
