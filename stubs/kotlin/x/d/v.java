// Stands in for the renamed kotlin.jvm.internal.PropertyReference1Impl (old obfuscated stdlib name).
package kotlin.x.d;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

public class v extends PropertyReference1Impl {
    public v(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
