/*
 * Presenter for a scene group that passes its view and view state to the base group presenter and
 * adds no behavior of its own.
 */
package dynamic.components.groups.scene;

import dynamic.components.groups.basegroup.BaseComponentGroupPresenterImpl;

public class SceneComponentPresenterImpl extends BaseComponentGroupPresenterImpl<SceneComponentContract.View, SceneComponentViewState> implements SceneComponentContract.Presenter {

	public SceneComponentPresenterImpl(SceneComponentContract.View view, SceneComponentViewState viewState) {
		super(view, viewState);
	}


}
