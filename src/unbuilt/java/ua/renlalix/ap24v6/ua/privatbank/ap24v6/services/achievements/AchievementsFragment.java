/*
 * Shows the achievements list: a summary row followed by one cell per achievement, in a
 * three-column grid, under a toolbar with a title, a back or close button and an info button. Its
 * input, a response bean plus a close flag, is read lazily from the fragment arguments through
 * InputModelLoader. The bean is handed to AchievementsViewModel, which builds the list that this
 * fragment observes and passes to the adapter. Both row delegates get this fragment as their click
 * listener: onAchievementClick opens a detail screen and openFinishUrl opens the finish link.
 * While resumed the status bar colour is cleared, and each stop calls the status bar and attribute
 * resets.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.d.a.i_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.x.d.a0;
import kotlin.x.d.k_2;
import kotlin.x.d.l_2;
import kotlin.x.d.v;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.FragmentNavigation;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.Achievements;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.BackNavigation;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.delegates.AchievementHeaderDelegate;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.delegates.AchievementItemDelegate;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementFinishBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementListItem;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementResponseBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.utils.ExternalLinkHandler;
import ua.renlalix.core.base.BackPressHandler;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.utils.AttrUtils;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.StatusBar;

public final class AchievementsFragment extends BaseFragment<AchievementsViewModel> implements AchievementClickListener, BackPressHandler {
    /**
     * Property metadata for inputModel and achievementResponseBean, read at indexes 0 and 1 by
     * their getters.
     */
    static final KProperty[] $$delegatedProperties = {a0.a((v) new v(a0.a(AchievementsFragment.class), "inputModel", "getInputModel()Lua/renlalix/ap24v6/ua/privatbank/ap24v6/services/achievements/AchievementsFragment$InputModel;")), a0.a((v) new v(a0.a(AchievementsFragment.class), "achievementResponseBean", "getAchievementResponseBean()Lua/renlalix/ap24v6/ua/privatbank/ap24v6/services/achievements/models/AchievementResponseBean;"))};
    private final Class<AchievementsViewModel> viewModelClass = AchievementsViewModel.class;
    private final int layoutId = R.layout.achievements_fragment;
    /**
     * Lazy holders, so the arguments are parsed at most once, on first use;
     * achievementResponseBeanDelegate reads through inputModelDelegate.
     */
    private final Lazy inputModelDelegate;
    private final Lazy achievementResponseBeanDelegate;
    /**
     * Assigned in setupRecyclerView only when an activity is present; the span lookup and the list
     * observer read it and assume it is already set.
     */
    private i_2<AchievementListItem, List<AchievementListItem>> delegationAdapter;
    /**
     * View cache keyed by view id, created on first lookup and emptied in onDestroyView so that a
     * recreated view is looked up afresh.
     */
    private HashMap _$_findViewCache;
    /**
     * Supplies the view model built from the input bean; createViewModelInitializer returns it.
     */
    private kotlin.x.c.a<AchievementsViewModel> viewModelInitializer;

    /**
     * Screen input supplied by the Achievements navigation target; it is Serializable because
     * InputModelLoader may read it back with getSerializable.
     */
    public static final class InputModel implements Serializable {
        private final AchievementResponseBean achievementResponseBean;
        private final boolean isCloseable;

        public InputModel(AchievementResponseBean achievementResponseBean, boolean isCloseable) {
            this.achievementResponseBean = achievementResponseBean;
            this.isCloseable = isCloseable;
        }

        public final AchievementResponseBean getAchievementResponseBean() {
            return this.achievementResponseBean;
        }

        public final boolean isCloseable() {
            return this.isCloseable;
        }
    }

    public AchievementsFragment() {
        this.inputModelDelegate = LazyKt.lazy(new InputModelLoader(this));
        final class AchievementResponseBeanLoader extends l_2<AchievementResponseBean> implements kotlin.x.c.a<AchievementResponseBean> {
            AchievementResponseBeanLoader() {
                super(0);
            }

            @Override
            public final AchievementResponseBean invoke() {
                // Null when the list screen was opened without a bean; the view model and
                // openFinishUrl both check for that.
                return getInputModel().getAchievementResponseBean();
            }
        }
        this.achievementResponseBeanDelegate = LazyKt.lazy(new AchievementResponseBeanLoader());
        final class ViewModelFactory extends l_2<AchievementsViewModel> implements kotlin.x.c.a<AchievementsViewModel> {
            ViewModelFactory() {
                super(0);
            }

            @Override
            public final AchievementsViewModel invoke() {
                // Runs only when the initializer is invoked; if the arguments hold no input model,
                // InputModelLoader throws from here.
                return new AchievementsViewModel(getAchievementResponseBean());
            }
        }
        this.viewModelInitializer = new ViewModelFactory();
    }

    private final InputModel getInputModel() {
        Lazy lazy = this.inputModelDelegate;
        KProperty property = $$delegatedProperties[0];
        return (InputModel) lazy.getValue();
    }

    private final AchievementResponseBean getAchievementResponseBean() {
        Lazy lazy = this.achievementResponseBeanDelegate;
        KProperty property = $$delegatedProperties[1];
        return (AchievementResponseBean) lazy.getValue();
    }

    /**
     * Builds the adapter from a header delegate and an item delegate, attaches it to rvAchievement
     * with a three-column grid, and sizes each row by its view type.
     */
    private final void setupRecyclerView() {
        FragmentActivity activity = getActivity();
        // Without an activity no adapter is built here; if none exists from an earlier call
        // either, the method ends with throw null, which raises a NullPointerException.
        if (activity != null) {
            i_2.b_2 builder = new i_2.b_2<>();
            k_2.a((Object) activity, "it");
            builder.a(new AchievementHeaderDelegate(activity, this));
            builder.a(new AchievementItemDelegate(activity, this));
            i_2<AchievementListItem, List<AchievementListItem>> adapter = builder.a();
            k_2.a((Object) adapter, "ListDelegationAdapter.Li…                 .build()");
            this.delegationAdapter = adapter;
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rvAchievement);
        k_2.a((Object) recyclerView, "rvAchievement");
        i_2<AchievementListItem, List<AchievementListItem>> adapter = this.delegationAdapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            Context context = getContext();
            // Example of the span count of 3 with the lookup below: one item of another view type
            // followed by six items of type 0 lays out as one full-width row and then two rows of
            // three.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            RecyclerView gridRecyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rvAchievement);
            k_2.a((Object) gridRecyclerView, "rvAchievement");
            gridRecyclerView.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View type 0 takes one column, every other row spans all three
                    return delegationAdapter.getItemViewType(position) == 0 ? 1 : 3;
                }
            });
            return;
        }
        k_2.d("delegationAdapter");
        throw null;
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected Class<AchievementsViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    @Override
    protected kotlin.x.c.a<AchievementsViewModel> createViewModelInitializer() {
        // Created in the constructor, so the view model is always built with this fragment's input
        // bean.
        return this.viewModelInitializer;
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        final class ListObserver extends l_2 implements kotlin.x.c.l_2 {
            ListObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }

            public final void invoke(List<AchievementListItem> list) {
                // Each list emitted by the view model is passed to the adapter; the view model
                // sets a value only once, at construction, and only when its bean is non-null.
                delegationAdapter.a(list);
            }
        }
        observe((LiveData) ((AchievementsViewModel) getViewModel()).getAchievementsLiveData(), (kotlin.x.c.l_2) new ListObserver());
    }

    @Override
    protected Void getSecondaryView() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String name;
        k_2.b(view, "view");
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvToolbarTitle);
        k_2.a((Object) textView, "tvToolbarTitle");
        // The title falls back to an empty string when either the bean or its name is null.
        AchievementResponseBean achievementResponseBean = getInputModel().getAchievementResponseBean();
        String title = "";
        if (achievementResponseBean != null) {
            name = achievementResponseBean.getName();
        } else {
            name = null;
        }
        if (name != null) {
            title = name;
        }
        textView.setText(title);
        ((ImageView) _$_findCachedViewById(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                FragmentNavigation.from(AchievementsFragment.this).execute(new BackNavigation());
            }
        });
        ((ImageView) _$_findCachedViewById(ViewIds.ivInfo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // The view model opens the info screen only when the bean has info, so the click
                // may do nothing.
                AchievementsFragment.this.getViewModel().onInfoPressed();
            }
        });
        // Needs the view to exist, because rvAchievement is found through the view cache, which
        // returns null without a fragment view.
        setupRecyclerView();
        // A screen opened with isCloseable true swaps the back arrow for a close icon, but the
        // click still performs BackNavigation.
        if (getInputModel().isCloseable()) {
            ((ImageView) _$_findCachedViewById(ViewIds.ivBack)).setImageResource(R.drawable.ic_close_white);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final class TransparentStatusBar extends l_2 implements kotlin.x.c.a {
            TransparentStatusBar() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Colour 0 is fully transparent, so the screen's own background shows behind the
                // status bar.
                clearStatusBarColor();
                return Unit.INSTANCE;
            }

            public final void clearStatusBarColor() {
                Activity activity = AchievementsFragment.this.getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.setStatusBarColor(0);
                    }
                }
            }
        }
        DimensionUtils.runSafely(new TransparentStatusBar());
        // setLightStatusBar is called only on API 23 and later, where the light status bar flag is
        // supported.
        if (Build.VERSION.SDK_INT >= 23) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                StatusBar.setLightStatusBar(activity, false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onStop() {
        // Paired with onResume: each resume clears the status bar colour, and each stop runs these
        // resets before the base class stops.
        AttrUtils.reset(this);
        StatusBar.restoreStatusBar(this);
        super.onStop();
    }

    @Override
    public boolean onBackPressed() {
        // Always navigates back itself and then returns false to the caller.
        FragmentNavigation.from(this).execute(new BackNavigation());
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Does nothing when the bean, its finish bean or the URL is null.
     */
    @Override
    public void openFinishUrl() {
        AchievementFinishBean achievementFinishBean;
        AchievementResponseBean achievementResponseBean = getAchievementResponseBean();
        if (achievementResponseBean != null && (achievementFinishBean = achievementResponseBean.getAchievementFinishBean()) != null) {
            String url = achievementFinishBean.getUrl();
            if (url != null) {
                ExternalLinkHandler.INSTANCE.open(url, getContext(), getView());
            }
        }
    }

    @Override
    public void onAchievementClick(AchievementBean achievementBean) {
        k_2.b(achievementBean, "achievementBean");
        // Opened through FragmentNavigation.open with the clicked bean as the detail screen's
        // data.
        FragmentNavigation.from(this).open(new Achievements(null, false, 3, null).forAchievement(achievementBean));
    }

    /**
     * Looks a view up by id and caches it, returning null without caching while there is no
     * fragment view. A null result from findViewById is stored, but since get returns null for it,
     * the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
