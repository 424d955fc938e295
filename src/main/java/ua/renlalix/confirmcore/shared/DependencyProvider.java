/*
 * Deferred dependency lookup: invoke asks the stored module for the dependency described by the
 * stored type holder. The index chosen at construction picks a switch branch. Each branch, and the
 * default for any value outside 0 to 10, makes the same getDependency call, so the result never
 * depends on the index.
 */
package ua.renlalix.confirmcore.shared;

import kotlin.jvm.functions.Function0;

import ua.renlalix.core.Module;
import ua.renlalix.core.TypeHolder;

public final class DependencyProvider implements Function0 {

    public final int index;
    public final Module module;
    public final TypeHolder typeHolder;

    /**
     * The module and type holder are kept, and each invoke calls getDependency again; nothing is
     * cached here.
     */
    public DependencyProvider(Module module, TypeHolder typeHolder, int i) {
        this.index = i;
        this.module = module;
        this.typeHolder = typeHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        TypeHolder typeHolder = this.typeHolder;
        Module module = this.module;
        switch (i) {
            case 0:
                return module.getDependency(typeHolder);
            case 1:
                return module.getDependency(typeHolder);
            case 2:
                return module.getDependency(typeHolder);
            case 3:
                return module.getDependency(typeHolder);
            case 4:
                return module.getDependency(typeHolder);
            case 5:
                return module.getDependency(typeHolder);
            case 6:
                return module.getDependency(typeHolder);
            case 7:
                return module.getDependency(typeHolder);
            case 8:
                return module.getDependency(typeHolder);
            case 9:
                return module.getDependency(typeHolder);
            case 10:
                return module.getDependency(typeHolder);
            default:
                return module.getDependency(typeHolder);
        }
    }
}
