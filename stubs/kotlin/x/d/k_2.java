// Stands in for the renamed kotlin.jvm.internal.Intrinsics (old obfuscated stdlib name): null checks and equality.
package kotlin.x.d;

public final class k_2 {
    private k_2() {
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void a(Object value, String expression) {
        if (value == null) throw new IllegalStateException(expression + " must not be null");
    }

    public static void b(Object value, String paramName) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
    }

    public static void b() {
        throw new NullPointerException();
    }

    public static void d(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
