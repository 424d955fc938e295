// Stands in for the renamed kotlin.jvm.internal.DefaultConstructorMarker: a type only passed as null.
package kotlin.x.d;

public final class g_2 {
    private g_2() {
    }
}
