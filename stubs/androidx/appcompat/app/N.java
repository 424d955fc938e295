// Stands in for a merged two-value holder (androidx.appcompat.app.N): b is the value, a_3 its flag.
package androidx.appcompat.app;

public final class N {
    public final Object b;
    public final boolean a_3;

    public N(Object b, boolean a_3) {
        this.b = b;
        this.a_3 = a_3;
    }
}
