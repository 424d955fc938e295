/*
 * Presenter for the tab container. It keeps the tab presenters in the order they were added, finds
 * the active one by comparing the model's value with each tab's id, and hands icon loading to an
 * optional ImageLoader.
 */
package dynamic.components.groups.tabs;

import dynamic.components.basecomponent.BaseComponentPresenterImpl;
import dynamic.components.groups.tab.TabComponentContract;
import dynamic.components.transport.image.ImageLoader;
import dynamic.components.transport.image.OnGetImageResult;

import java.util.ArrayList;

public class TabsComponentPresenterImpl extends BaseComponentPresenterImpl<TabsComponentContract.View, TabsComponentViewState> implements TabsComponentContract.Presenter {

	/**
	 * Searched in order by getActiveTabPresenter; duplicate ids are allowed, and the first match
	 * wins.
	 */
	private ArrayList<TabComponentContract.Presenter> children = new ArrayList<>();
	private ImageLoader imageLoader;

	public TabsComponentPresenterImpl(TabsComponentContract.View view, TabsComponentViewState viewState, ImageLoader imageLoader) {
		super(view, viewState);
		this.imageLoader = imageLoader;
	}

	@Override
	public void addChild(TabComponentContract.Presenter childPresenter) {
		children.add(childPresenter);
	}

	/**
	 * Returns null when no value is set or when no tab id equals it. For example, value "b" with
	 * tabs whose ids are a and b returns the second presenter.
	 */
	@Override
	public TabComponentContract.Presenter getActiveTabPresenter() {
		String value = getPresenterModel().getValue();
		if(value == null){
			return null;
		}

		for (TabComponentContract.Presenter presenter : children) {
			if(value.equals(presenter.getPresenterModel().getId())){
				return presenter;
			}
		}

		return null;
	}

	/**
	 * Loading is left to the ImageLoader passed to the constructor, which reports back through the
	 * callback; without one (the view's default presenter) the tab gets no icon.
	 */
	@Override
	public void getImage(String url, final OnGetImageResult onGetImageResult) {
		if (imageLoader != null) imageLoader.getImage(url, onGetImageResult);
	}
}
