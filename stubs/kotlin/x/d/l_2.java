// Stands in for the renamed kotlin.jvm.internal.Lambda (old obfuscated stdlib name).
package kotlin.x.d;

public abstract class l_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public l_2(int arity) {
        super(arity);
    }
}
