/*
 * Types the tab group's view, presenter and model against the base group contracts. Only the model
 * adds members: the tab's image and its title.
 */
package dynamic.components.groups.tab;

import dynamic.components.groups.basegroup.BaseComponentGroupContract;

public interface TabComponentContract {

	interface View extends BaseComponentGroupContract.View<TabComponentViewState> {
	}

	interface Presenter extends BaseComponentGroupContract.Presenter<TabComponentViewState> {
	}

	interface Model extends BaseComponentGroupContract.Model {

		String getImg();
		String getTitle();

	}

}
