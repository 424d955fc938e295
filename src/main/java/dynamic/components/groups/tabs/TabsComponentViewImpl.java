/*
 * Shows tabs as a TabLayout header bound to a ViewPager inside the base component view. initViews
 * inflates the layout and wires up the pager, its adapter and a page listener. addChild appends
 * each tab view to both tabsViews and the adapter, so their indexes stay aligned, and then
 * re-applies every header's title and icon. The selected tab is the view state's value, a tab id:
 * applyValue checks it and moves the pager to it, and a page change writes the shown tab's id back
 * into it.
 */
package dynamic.components.groups.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import dynamic.components.R;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentViewImpl;
import dynamic.components.groups.tab.TabComponentContract;
import dynamic.components.groups.tab.TabComponentViewState;
import dynamic.components.transport.OnGenericOperationResult;
import dynamic.components.transport.image.OnGetImageResult;
import dynamic.components.utils.StyleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabsComponentViewImpl extends BaseComponentViewImpl<TabsComponentContract.Presenter, TabsComponentViewState> implements TabsComponentContract.View {

	TabLayout tabLayout;
	private TabsViewPager viewPager;
	/**
	 * Tab views in pager order: index i here is page i in the adapter and tab i in the header.
	 */
	ArrayList<TabComponentContract.View> tabsViews = new ArrayList<>();

	public TabsComponentViewImpl(Context context) {
		super(context);
	}

	public TabsComponentViewImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * viewPager is assigned in initViews, so initViews must have run inside the base constructor
	 * before this line.
	 */
	public TabsComponentViewImpl(Context context, TabsComponentViewState viewState, boolean wrapContentForViewPager) {
		super(context, viewState);
		viewPager.setWrapContent(wrapContentForViewPager);
	}

	/**
	 * Returns the value only if it is non-empty and equals the id of one of the view state's tabs,
	 * otherwise null. For example, value "x" with tab ids a and b gives null.
	 */
	private String findValue() {
		String selectedValue = getViewState().getValue();
		if(selectedValue == null || selectedValue.isEmpty()) {
			return null;
		}

		TabComponentViewState[] tabs = getViewState().getTabs();
		if(tabs == null || tabs.length == 0){
			return null;
		}

		for (TabComponentViewState tab : tabs) {
			String tabId = tab.getId();
			if(selectedValue.equals(tabId)){
				return selectedValue;
			}
		}

		return null;
	}

	private AppBarLayout getAppBarLayout(View view) {
		if(view instanceof AppBarLayout) {
			return view.isShown() ? (AppBarLayout) view : null;
		} else if(view instanceof ViewGroup) {
			AppBarLayout appBarLayout = null;
			for(int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				AppBarLayout childrenAppBarLayout = getAppBarLayout(((ViewGroup)view).getChildAt(i));
				if(childrenAppBarLayout != null) {
					appBarLayout = childrenAppBarLayout;
				}
			}
			return appBarLayout;
		} else {
			return null;
		}
	}

	/**
	 * Only onSuccess acts, setting the drawable on the captured tab; start, error and cancel leave
	 * the tab as it is.
	 */
	private void loadIcon(final TabLayout.Tab tab, String img) {
		/**
		 * загрузка и отображение иконки вкладки
		 */
		getPresenter().getImage(img, new OnGetImageResult() {
			@Override
			public void onStart(Drawable placeHolder) {

			}

			@Override
			public void onError(Drawable errorDrawable, String img, OnGenericOperationResult.ERROR_TYPE error_type) {

			}

			@Override
			public void onCancel(Drawable placeHolder, String avatar) {

			}

			@Override
			public void onSuccess(Drawable drawable) {
				tab.setIcon(drawable);
			}
		});
	}

	/**
	 * Moves the pager to the first added tab view whose id equals the value. Nothing happens when
	 * the value is null or empty, or when it matches no added tab.
	 */
	private void selectTab() {
		if(tabsViews == null){
			return;
		}

		String selectedValue = getViewState().getValue();
		if(selectedValue == null || selectedValue.isEmpty()) {
			return;
		}

		for (int i = 0; i < tabsViews.size(); i++ ) {
			TabComponentViewState tab =  tabsViews.get(i).getViewState();
			String tabId = tab.getId();
			if(selectedValue.equals(tabId)){
				viewPager.setCurrentItem(i);
				return;
			}
		}
	}

	private void updateAllTabsTitleOrImg(){
		for (int i = 0; i < tabsViews.size(); i++){
			updateTabTitleOrImg(i);
		}
	}

	/**
	 * Title and image are applied independently, and a null one leaves that part of the header
	 * untouched.
	 */
	private void updateTabTitleOrImg(int tabPosition){
		TabComponentContract.View tab = tabsViews.get(tabPosition);
		TabComponentViewState viewState = tab.getViewState();
		if(viewState.getTitle() != null){
			updateTabTitle(viewState.getTitle(), tabPosition);
		}
		if(viewState.getImg() != null){
			updateTabImg(viewState.getImg(), tabPosition);
		}
	}

	/**
	 * Adding to the adapter fires notifyDataSetChanged, and the TabLayout bound by
	 * setupWithViewPager then rebuilds its tabs from the adapter, which supplies no page titles.
	 * For that reason every header is re-applied, not just the new one, and each tab with an image
	 * requests its icon again.
	 */
	@Override
	public void addChild(TabComponentContract.View childComponentView) {
		tabsViews.add(childComponentView);
		((ViewPagerAdapter)viewPager.getAdapter()).addTabView(childComponentView.getView());
		updateAllTabsTitleOrImg();
	}

	/**
	 * Clears the value when it names no known tab, then selects the tab. It only reaches tabs
	 * already added, because selectTab searches tabsViews.
	 */
	@Override
	public void applyValue() {
		String value = findValue();
		getViewState().setValue(value);
		selectTab();
	}

	@Override
	public void applyViewState() {
		super.applyViewState();
		applyValue();
	}

	@Override
	protected TabsComponentViewState createDefaultViewState() {
		return new TabsComponentViewState();
	}

	public List<TabComponentContract.View> getChildren() {
		return Collections.emptyList();
	}

	@Override
	protected BaseComponentContract.Presenter getDefaultPresenter() {
		// The null ImageLoader means getImage does nothing, so tabs created with this presenter
		// get no icons.
		return new TabsComponentPresenterImpl(this, getViewState(), null);
	}

	@Override
	protected void initViews(AttributeSet attributeSet) {
		super.initViews(attributeSet);

		// Inflated without attaching so it can be configured first; it is added to this view at
		// the end.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.tabs_component_view, this, false);

		tabLayout = view.findViewById(R.id.tabLayout);
		tabLayout.setSelectedTabIndicatorColor(StyleUtils.Color.primaryColor.getResourseColor(getContext()));
		tabLayout.setTabTextColors(StyleUtils.Color.secondaryTextColor.getResourseColor(getContext()),
			StyleUtils.Color.primaryTextColor.getResourseColor(getContext()));
		tabLayout.setBackgroundColor(StyleUtils.Color.backgroundScreenColor.getResourseColor(getContext()));

		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

		viewPager = view.findViewById(R.id.viewPager);

		// The adapter starts empty and grows through addChild. It is set before setupWithViewPager
		// so that the TabLayout follows this adapter.
		viewPager.setAdapter(new ViewPagerAdapter(new ArrayList<View>()));

		tabLayout.setupWithViewPager(viewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			// Keeps the view state's value in step with the page shown by storing that tab's id.
			@Override
			public void onPageSelected(int i) {
				TabComponentContract.View tabViewImpl = tabsViews.get(i);
				String id = tabViewImpl.getViewState().getId();
				getViewState().setValue(id);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		addView(view);
	}

	@Override
	public void updateTabImg(String img, int tabPosition) {
		// getTabAt returns null for a position with no tab, so an out-of-range index is ignored.
		TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);
		if(tab != null){
			loadIcon(tab, img);
		}
	}

	@Override
	public void updateTabTitle(String title, int tabPosition) {
		TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);
		if(tab != null){
			tab.setText(title);
		}
	}

	/**
	 * Pages are the tab views themselves. instantiateItem adds the view for a position and returns
	 * that view as the page key, which is why isViewFromObject compares by identity and
	 * destroyItem casts the key back to View.
	 */
	class ViewPagerAdapter extends PagerAdapter {

		private List<View> tabViews;

		public ViewPagerAdapter(List<View> modelPagers) {
			this.tabViews = modelPagers;
		}

		void addTabView(View view) {
			if(tabViews == null){
				tabViews = new ArrayList<>();
			}
			tabViews.add(view);

			//чтобы при добавлении нового дочернего компонента в табы, даже когда табы уже созданы - применились значения по умолчанию
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return tabViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(tabViews.get(position));
			return tabViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		public void setTabViews(List<View> tabViews) {
			this.tabViews = tabViews;
			notifyDataSetChanged();
		}

	}
}
