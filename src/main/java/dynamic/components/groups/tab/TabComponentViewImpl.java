/*
 * Lays out one tab's child components inside a ScrollView whose only child is a FlexboxLayout,
 * configured from the view state's direction, wrap, justify and align values. Child components go
 * into that flex container and are kept in a list, and their margins relative to each other are
 * recomputed after each add. When no view state was supplied, getViewState creates a default one
 * lazily. Visibility changes pass through VisibilityMode, so the stored mode and the applied
 * visibility stay matched.
 */
package dynamic.components.groups.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.Basis;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.groups.basegroup.BaseComponentGroupViewState;
import dynamic.components.groups.basegroup.DirectionType;
import dynamic.components.groups.basegroup.GroupHelper;
import dynamic.components.utils.ComponentsUtils;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabComponentViewImpl extends ScrollView implements TabComponentContract.View {

	/**
	 * Replaced by the constructor argument when one is given, even if that argument is null;
	 * getViewState then builds a default.
	 */
	private TabComponentViewState viewState = new TabComponentViewState();
	FlexboxLayout root;
	/**
	 * Child components in insertion order, handed to GroupHelper to recompute margins after every
	 * add.
	 */
	private List<BaseComponentContract.View> children = new ArrayList<>();

	public TabComponentViewImpl(Context context) {
		// Passes an explicit null view state, so the field's initial instance is discarded and
		// getViewState creates a new default during initView.
		this(context, (TabComponentViewState) null);
	}

	public TabComponentViewImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TabComponentViewImpl(Context context, TabComponentViewState viewState) {
		super(context);
		this.viewState = viewState;
		initView();
	}

	/**
	 * Must run after the view state field is set, because applyViewState at the end reads it.
	 * setFillViewport(true) stretches root to the scroll view's height when the content is
	 * shorter.
	 */
	private void initView() {
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setFillViewport(true);
		root = new FlexboxLayout(getContext());
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// A ScrollView takes a single direct child, so child components are added to root and not
		// to this view.
		this.addView(root);
		applyViewState();
	}

	@Override
	public void addChildView(View view) {
		root.addView(view);
	}

	/**
	 * Null components, or ones without an Android view, are ignored. The view must be in root
	 * before setFlexBoxParams sets its flex params. It must also be in the list before GroupHelper
	 * recomputes margins, which it does for a column layout.
	 */
	@Override
	public void addChildView(BaseComponentContract.View childView) {
		//Предусмотрено наличие разметки внутри объекта View
		if(childView == null || childView.getView() == null){
			return;
		}
		addChildView(childView.getView());
		childView.setFlexBoxParams();
		this.children.add(childView);
		GroupHelper.updateMargin(getContext(), this.children, DirectionType.column);
	}

	/**
	 * Reads the state through getViewState, so a null field is replaced first and the margin call
	 * below can use the field directly. NOWRAP is used whenever isWrap() is false.
	 */
	public void applyViewState() {
		BaseComponentGroupViewState vs = getViewState();

		root.setFlexDirection(vs.getDirection().getFlexDirection());

		if(vs.isWrap()) {
			root.setFlexWrap(FlexWrap.WRAP);
		} else {
			root.setFlexWrap(FlexWrap.NOWRAP);
		}

		root.setJustifyContent(vs.getJustifyContent().getFlexValue());
		root.setAlignItems(vs.getAlignItems().getFlexValue());
		root.setAlignContent(vs.getAlignContent().getFlexValue());


		ViewHelper.INSTANCE.setMargin(this, viewState.getMarginLeft(), viewState.getMarginTop(), viewState.getMarginRight(), viewState.getMarginBottom());

	}

	protected TabComponentViewState createDefaultViewState() {
		return new TabComponentViewState();
	}

	@Override
	public Basis getBasis() {
		return getViewState().getBasis();
	}

	@Override
	public List<BaseComponentContract.View> getChildren() {
		return this.children;
	}

	@Override
	public DirectionType getDirection() {
		return this.getViewState().getDirection();
	}

	@Override
	public FlexboxLayout getFlexContainer() {
		return root;
	}

	@Override
	public BaseComponentContract.Presenter getPresenter() {
		return null;
	}

	@Override
	public View getView() {
		return this;
	}

	/**
	 * Replaces a null view state with a default, so this method never returns null.
	 */
	@Override
	public TabComponentViewState getViewState() {
		if(viewState == null) {
			viewState = createDefaultViewState();
		}
		return viewState;
	}

	@Override
	public void initComponentPresenter(BaseComponentContract.Presenter presenter) {}

	@Override
	public void setBasis(Basis b) {
		getViewState().setBasis(b);
	}

	@Override
	public void setFlexBoxParams() {
		ViewHelper.setFlexBoxParams(this, getViewState());
	}

	@Override
	public void setMargin(StyleUtils.MarginsSize left, StyleUtils.MarginsSize top, StyleUtils.MarginsSize right, StyleUtils.MarginsSize bottom) {
		ViewHelper.INSTANCE.setMargin(this, left, top, right, bottom);
	}

	@Override
	public void setViewState(TabComponentViewState viewState) {

	}


	@Override
	public ViewGroup.LayoutParams updateLayoutParamsInGroup(ViewGroup.LayoutParams layoutParamsParent, DirectionType directionParent) {
		return null;
	}

	/**
	 * The int is mapped to a VisibilityMode and stored, then mapped back through ComponentsUtils.
	 * The visibility actually applied is therefore the one that the stored mode yields.
	 */
	@Override
	public void setVisibility(int visibility) {
		//сохраняем VisibilityMode в ViewState
		getViewState().setVisibility(VisibilityMode.valueOf(visibility));
		//устанавливаем View.visibility в соответствии с VisibilityMode
		super.setVisibility(ComponentsUtils.getVisibilityState(getViewState().getVisibility()));
	}

	/**
	 * Stores the mode, then goes through setVisibility, which stores it again from the mapped int
	 * and applies it.
	 */
	@Override
	public void setStateVisibility(VisibilityMode visibilityMode) {
		getViewState().setVisibility(visibilityMode);
		int v = ComponentsUtils.getVisibilityState(getViewState().getVisibility());
		setVisibility(v);

	}

}
