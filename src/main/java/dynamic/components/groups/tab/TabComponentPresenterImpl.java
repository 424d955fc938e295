/*
 * Presenter for a single tab that passes its view and view state to the base group presenter and
 * adds nothing else.
 */
package dynamic.components.groups.tab;

import dynamic.components.groups.basegroup.BaseComponentGroupPresenterImpl;

public class TabComponentPresenterImpl extends BaseComponentGroupPresenterImpl<TabComponentContract.View, TabComponentViewState> implements TabComponentContract.Presenter {

	public TabComponentPresenterImpl(TabComponentContract.View view, TabComponentViewState viewState) {
		super(view, viewState);
	}


}
