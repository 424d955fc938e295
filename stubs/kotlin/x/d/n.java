// Stands in for the renamed kotlin.jvm.internal.PropertyReference0Impl (old obfuscated stdlib name), used for local delegated values.
package kotlin.x.d;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KDeclarationContainer;

public class n extends PropertyReference0Impl {
    public n(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
