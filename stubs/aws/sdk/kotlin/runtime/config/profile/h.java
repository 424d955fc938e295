// Stands in for an R8-merged lambda class of the app: the lazy initializer that builds a dependency from a module's factory with a parameter.
package aws.sdk.kotlin.runtime.config.profile;

import kotlin.jvm.functions.Function0;

import ua.renlalix.core.Module;
import ua.renlalix.core.TypeHolder;

public final class h implements Function0<Object> {
    private final Module module;
    private final TypeHolder holder;
    private final Object param;

    public h(Module module, TypeHolder holder, int kind, Object param) {
        this.module = module;
        this.holder = holder;
        this.param = param;
    }

    @Override
    public Object invoke() {
        // Every kind asks the module's factory for the holder's type, given the captured parameter.
        return module.getDependencyFactory(holder, param);
    }
}
