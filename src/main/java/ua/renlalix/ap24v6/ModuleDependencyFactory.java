/*
 * Wraps one dependency lookup as a Kotlin Function0. The constructor stores a module, a type
 * holder and an int selector, and each invoke call asks the module for the dependency described by
 * the holder. Nothing is looked up at construction; the module is queried again on every invoke,
 * so the caller decides when and how often that happens.
 */
package ua.renlalix.ap24v6;

import ua.renlalix.core.TypeHolder;

/** Lazily resolves a dependency of the given type from a module. */
public final class ModuleDependencyFactory implements kotlin.jvm.functions.Function0 {
	/**
	 * Only picks a branch in invoke; every case, and the default for values outside 0 to 28, makes
	 * the same getDependency call with the same holder.
	 */
	public final int selector;
	public final ua.renlalix.core.Module module;
	/**
	 * Passed unchanged to getDependency on every invoke.
	 */
	public final TypeHolder holder;

	public ModuleDependencyFactory(ua.renlalix.core.Module module, TypeHolder typeHolder, int i) {
		this.selector = i;
		this.module = module;
		this.holder = typeHolder;
	}

	@Override
	public final Object invoke() {
		// Example: selector 3 and selector 40 both end in module.getDependency(holder), so the
		// result depends only on the module and the holder.
		switch (this.selector) {
			case 0:
				return this.module.getDependency(this.holder);
			case 1:
				return this.module.getDependency(this.holder);
			case 2:
				return this.module.getDependency(this.holder);
			case 3:
				return this.module.getDependency(this.holder);
			case 4:
				return this.module.getDependency(this.holder);
			case 5:
				return this.module.getDependency(this.holder);
			case 6:
				return this.module.getDependency(this.holder);
			case 7:
				return this.module.getDependency(this.holder);
			case 8:
				return this.module.getDependency(this.holder);
			case 9:
				return this.module.getDependency(this.holder);
			case 10:
				return this.module.getDependency(this.holder);
			case 11:
				return this.module.getDependency(this.holder);
			case 12:
				return this.module.getDependency(this.holder);
			case 13:
				return this.module.getDependency(this.holder);
			case 14:
				return this.module.getDependency(this.holder);
			case 15:
				return this.module.getDependency(this.holder);
			case 16:
				return this.module.getDependency(this.holder);
			case 17:
				return this.module.getDependency(this.holder);
			case 18:
				return this.module.getDependency(this.holder);
			case 19:
				return this.module.getDependency(this.holder);
			case 20:
				return this.module.getDependency(this.holder);
			case 21:
				return this.module.getDependency(this.holder);
			case 22:
				return this.module.getDependency(this.holder);
			case 23:
				return this.module.getDependency(this.holder);
			case 24:
				return this.module.getDependency(this.holder);
			case 25:
				return this.module.getDependency(this.holder);
			case 26:
				return this.module.getDependency(this.holder);
			case 27:
				return this.module.getDependency(this.holder);
			case 28:
				return this.module.getDependency(this.holder);
			default:
				return this.module.getDependency(this.holder);
		}
	}
}
