// Stands in for the renamed Kotlin function type kotlin.jvm.functions.Function1 (old obfuscated stdlib name).
package kotlin.x.c;

public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
