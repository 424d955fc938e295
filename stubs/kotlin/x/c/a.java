// Stands in for the renamed Kotlin function type kotlin.jvm.functions.Function0 (old obfuscated stdlib name).
package kotlin.x.c;

public interface a<R> extends kotlin.jvm.functions.Function0<R> {
}
