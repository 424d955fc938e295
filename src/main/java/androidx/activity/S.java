/*
 * Immutable pair of ints; the constructor's callback argument is not kept.
 */
package androidx.activity;

public final class S {
    public final int a;
    public final int b;

    public S(int a, int b, kotlin.jvm.functions.Function1 onLoadFailed) {
        this.a = a;
        this.b = b;
    }
}
