// Stands in for the renamed kotlin.jvm.internal.Reflection (old obfuscated stdlib name): class and property references.
package kotlin.x.d;

import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty0;
import kotlin.reflect.KProperty1;

public final class a0 {
    private a0() {
    }

    public static KClass a(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KProperty1 a(PropertyReference1 property) {
        return Reflection.property1(property);
    }

    public static KProperty0 a(PropertyReference0 property) {
        return Reflection.property0(property);
    }
}
