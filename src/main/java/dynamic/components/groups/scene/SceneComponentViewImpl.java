/*
 * Android view for a scene group, built on the base group view, that turns the view state's four
 * optional margin sizes into padding after construction. Each constructor calls applyMargins only
 * after the base constructor has run, so the view state and getView() are already available.
 */
package dynamic.components.groups.scene;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import dynamic.components.groups.basegroup.BaseComponentGroupViewImpl;
import dynamic.components.utils.StyleUtils;

public class SceneComponentViewImpl extends BaseComponentGroupViewImpl<SceneComponentContract.Presenter, SceneComponentViewState> implements SceneComponentContract.View {

	protected ScrollView scrollView;


	public SceneComponentViewImpl(Activity activity, SceneComponentViewState viewState) {
		super(activity, viewState);
		applyMargins();

	}

	public SceneComponentViewImpl(Context context) {
		super(context);
		applyMargins();

	}

	public SceneComponentViewImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyMargins();
	}

	/**
	 * Margins here become padding on getView(), not layout margins. Each side that is set is
	 * converted to pixels by StyleUtils, and a null side keeps the padding it already has. For
	 * example, with only marginTop set, left, right and bottom stay as they were. When all four
	 * are null, nothing changes.
	 */
	private void applyMargins() {
		SceneComponentViewState viewState = getViewState();

		if (viewState.getMarginLeft() != null || viewState.getMarginTop() != null || viewState.getMarginRight() != null || viewState.getMarginBottom()  != null) {

			View view = getView();
			int pl = view.getPaddingLeft();
			int pt = view.getPaddingTop();
			int pr = view.getPaddingRight();
			int pb = view.getPaddingBottom();

			int left = viewState.getMarginLeft() != null ? StyleUtils.MarginsSize.getSizeInPx(getContext(), viewState.getMarginLeft()) : pl;
			int top = viewState.getMarginTop() != null ? StyleUtils.MarginsSize.getSizeInPx(getContext(), viewState.getMarginTop()) : pt;
			int right = viewState.getMarginRight() != null ? StyleUtils.MarginsSize.getSizeInPx(getContext(), viewState.getMarginRight()) : pr;
			int bottom = viewState.getMarginBottom() != null ? StyleUtils.MarginsSize.getSizeInPx(getContext(), viewState.getMarginBottom()) : pb;

			getView().setPadding(left, top, right, bottom);
		}

	}

	@Override
	protected SceneComponentViewState createDefaultViewState() {
		return new SceneComponentViewState();
	}

}
