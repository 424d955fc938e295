/*
 * Declares the tab container's view, presenter and model. The view takes tab views in order and
 * updates each header's title or image by position. The presenter tracks the tab presenters,
 * resolves the active one and fetches tab icons, which are delivered through a callback.
 */
package dynamic.components.groups.tabs;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.groups.tab.TabComponentContract;
import dynamic.components.transport.image.OnGetImageResult;

public interface TabsComponentContract {

	interface View extends BaseComponentContract.View<TabsComponentViewState>{
		void updateTabImg(String img, int tabPosition);
		void updateTabTitle(String title, int tabPosition);
		void applyValue();
		void addChild(TabComponentContract.View childView);
	}

	interface Presenter extends BaseComponentContract.Presenter<TabsComponentViewState>{
		void addChild(TabComponentContract.Presenter childPresenter);

		TabComponentContract.Presenter getActiveTabPresenter();
		void getImage(String url, final OnGetImageResult onGetImageResult);
	}

	interface Model extends BaseComponentContract.Model{

	}
}
