/*
 * Groups the image element's model, presenter and view interfaces. The presenter fetches images
 * with a cancelable callback and handles clicks. The view can be made clickable, disabled, and
 * switched between scale types.
 */
package dynamic.components.elements.image;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.properties.canbedisabled.CanBeDisabled;
import dynamic.components.properties.clickable.Clickable;
import dynamic.components.transport.Cancelable;
import dynamic.components.transport.image.OnGetImageResult;

public interface ImageComponentContract {

	interface Model extends BaseComponentContract.Model {
	}

	interface Presenter extends BaseComponentContract.Presenter<ImageComponentViewState>, Clickable {
		Cancelable getImage(String url, OnGetImageResult callback);
	}

	interface View extends BaseComponentContract.View<ImageComponentViewState>, CanBeDisabled {
		/**
		 * Called by the presenter when a non-submit click action exists.
		 */
		void makeClickable();
		void setStateScaleType(ScaleType stateScaleType);
	}
}
