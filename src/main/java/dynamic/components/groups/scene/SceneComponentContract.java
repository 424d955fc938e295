/*
 * Binds the scene group's view, presenter and model to the base group contracts, typed with
 * SceneComponentViewState, and adds no members of its own.
 */
package dynamic.components.groups.scene;

import dynamic.components.groups.basegroup.BaseComponentGroupContract;

public interface SceneComponentContract {

	interface View extends BaseComponentGroupContract.View<SceneComponentViewState> {
	}

	interface Presenter extends BaseComponentGroupContract.Presenter<SceneComponentViewState> {
	}

	interface Model extends BaseComponentGroupContract.Model {
	}

}
