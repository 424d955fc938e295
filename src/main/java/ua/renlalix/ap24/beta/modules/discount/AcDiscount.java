/*
 * Shows the user's discount cards and available discount services in two tabs of a ViewPager, with
 * search over both lists and a button that opens the store list. startWithTab fetches the cards
 * before the activity exists and passes them in the "card_list" extra. onCreate shows and caches
 * them, then chains loadServices, which builds the pager once the second list arrives. isFirstLoad
 * decides whether fragments are created or only updated, and the static needsReload flag makes
 * later resumes refetch the cards. Without internet, cached cards and an empty service list are
 * shown.
 */
package ua.renlalix.ap24.beta.modules.discount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.MenuItemCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.BaseActivity;
import ua.renlalix.ap24.beta.ColorRes;
import ua.renlalix.ap24.beta.DrawableRes;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.MenuIds;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.cache.DiscountCache;
import ua.renlalix.ap24.beta.modules.discount.adapter.DiscountPagerAdapter;
import ua.renlalix.ap24.beta.modules.discount.alldiscount.DiscountCardListFragment;
import ua.renlalix.ap24.beta.modules.discount.alldiscount.DiscountServiceListFragment;
import ua.renlalix.ap24.beta.modules.discount.models.DiscountModel;
import ua.renlalix.ap24.beta.modules.discount.requests.AllDiscountCardRequest;
import ua.renlalix.ap24.beta.modules.discount.requests.DiscountCardRequest;
import ua.renlalix.ap24.beta.modules.discount.requests.DiscountStoreRequest;
import ua.renlalix.ap24.beta.utils.DensityUtils;
import ua.renlalix.ap24.beta.utils.listeners.TabSelectedListener;

public class AcDiscount extends BaseActivity {

    /**
     * Static, so one value is shared by all instances. onCreate resets it to false and onResume
     * reads it.
     */
    public static boolean needsReload = false;
    private ViewPager viewPager;
    private FloatingActionButton addButton;
    private DiscountPagerAdapter pagerAdapter;
    /**
     * Set to true in onCreate and cleared right after the next request is sent, so only the first
     * request after creation passes true to execute.
     */
    private boolean showProgress;
    /**
     * Index 0 holds the card list fragment and index 1 the service list fragment. The casts in
     * showDiscounts, loadServices and filterList rely on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays true until the service list has loaded or missing internet was handled. While it is
     * true, loads create the fragments and the pager; afterwards they only update the existing
     * fragments.
     */
    private boolean isFirstLoad = true;
    private int initialTab;
    /**
     * Fetched on the first add-button click and reused on later clicks; null means the list has
     * not been fetched yet.
     */
    private ArrayList<DiscountModel> stores;
    public ArrayList<DiscountModel> discounts;
    private MenuItem searchItem;

    /**
     * Removes duplicates by passing the list through a HashSet, so equality follows
     * DiscountModel's equals and hashCode, and the original order is not kept. A null list yields
     * an empty list. Example: cards A, B, A give a two-element list holding A and B in set order.
     */
    private ArrayList<DiscountModel> uniqueDiscounts(ArrayList<DiscountModel> discountModelArrayList) {
        Set<DiscountModel> set = new HashSet<>();
        if (discountModelArrayList != null) {
            set.addAll(discountModelArrayList);
        }
        ArrayList<DiscountModel> discounts = new ArrayList<>();
        discounts.addAll(set);
        return discounts;
    }

    /**
     * Opens on the cards tab, index 0.
     */
    public static void start(final Activity activity) {
        startWithTab(activity, 0);
    }

    /**
     * Reads from the shared cache instance for the given context. errorInetMissing in startWithTab
     * calls size() directly on the result.
     */
    private static ArrayList<DiscountModel> loadCachedDiscounts(Context context) {
        DiscountCache discountCache = DiscountCache.getInstance(context);
        return discountCache.getDiscounts();
    }

    /**
     * Loads the discount cards and opens the activity; without internet the cached cards are used, if any.
     */
    public static void startWithTab(final Activity activity, final int tab) {
        final Intent intent = new Intent(activity, AcDiscount.class);
        // readTabExtra reads this index back, and it is applied only after the pager has been
        // built.
        intent.putExtra("tab",tab);

        // The activity is started only from these callbacks, so it opens after the cards request
        // completes, with the cards already in the intent.
        ApiOperation<DiscountCardRequest> rq = new ApiOperation<DiscountCardRequest>(new DiscountCardRequest("getDiscountCard")) {
            @Override
            public void onPostOperation(DiscountCardRequest operation, boolean result) {
                intent.putExtra("card_list", operation.getCards());
                activity.startActivity(intent);
            }

            @Override
            public boolean errorInetMissing() {
                ArrayList<DiscountModel> discounts = loadCachedDiscounts(activity);
                // With an empty cache the activity is not started at all, and the default
                // missing-internet handling still runs through the super call.
                if(discounts.size() != 0) {
                    intent.putExtra("card_list", discounts);
                    activity.startActivity(intent);
                }
                return super.errorInetMissing();
            }
        };
        OperationExecutor executor = new OperationExecutor(rq, activity);
        executor.execute(true);

    }

    /**
     * Removes duplicate cards first. On the first load it replaces the fragment list with a new
     * card fragment at index 0; later it updates that fragment in place. In both cases it goes on
     * to loadServices, so the services are refetched whenever the cards are.
     */
    private void showDiscounts(final ArrayList<DiscountModel> discountModelList) {
        ArrayList<DiscountModel> discountModels = uniqueDiscounts(discountModelList);
        if(isFirstLoad) {
            fragments.clear();
            fragments.add(0, DiscountCardListFragment.newInstance(discountModels));
            // Only this first-load branch saves to the cache; later reloads update the fragment
            // without refreshing the cache.
            DiscountCache discountCache = DiscountCache.getInstance(AppContext.b());
            discountCache.saveDiscounts(discountModels);
        } else {
            ((DiscountCardListFragment)fragments.get(0)).updateList(discountModels);
        }
        // On the first load the pager is built only after this call returns a result or reports
        // missing internet, so until then no tabs are shown.
        loadServices();
    }

    // The first resume only arms the flag, later resumes reload the cards
    private void loadDiscounts(boolean needsReloading) {
        // Once armed, the flag stays true until the next onCreate, so each further resume
        // refetches the cards.
        if(needsReloading) {
            loadDiscountCards();
        } else {
            needsReload = true;
        }
    }

    private void readTabExtra() {
        // Defaults to the cards tab (0) when the extra is missing.
        initialTab = getIntent().getIntExtra("tab", 0);
    }

    private void setupListeners() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stores == null) {
                    // The first click fetches the stores once. The result is kept in stores, so
                    // later clicks open the list without a new request.
                    DiscountStoreRequest rq = new DiscountStoreRequest("getDiscountStors");
                    ApiOperation<DiscountStoreRequest> apiOperation = new ApiOperation<DiscountStoreRequest>(rq) {
                        @Override
                        public void onPostOperation(DiscountStoreRequest operation, boolean result) {
                            stores = operation.getStores();
                            openStores();
                        }
                    };
                    new OperationExecutor(apiOperation, AcDiscount.this).execute();
                } else {
                    openStores();
                }
            }
        });
    }

    private void setupViews() {
        DensityUtils.init(this);
        int tabTextColor;
        int tabSelectedTextColor;

        // Picks the tab background and the unselected tab text colour by theme name; any theme
        // other than "P24Light" gets the dark variants.
        if (DensityUtils.getThemeName().equals("P24Light")) {
            getTabLayout().setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableRes.discounts_tab_background_light));
            tabTextColor = ContextCompat.getColor(getApplicationContext(), ColorRes.pb_secondaryTextColorLight);
        } else {
            getTabLayout().setBackground(ContextCompat.getDrawable(getApplicationContext(), DrawableRes.discounts_tab_background_dark));
            tabTextColor = ContextCompat.getColor(getApplicationContext(), ColorRes.pb_hintTextColorDark);
        }

        // Selected tab text uses the theme's primary colour attribute under both themes.
        tabSelectedTextColor = ua.renlalix.pbthemes.ThemeUtilsPb.getColorByAttr(getApplicationContext(), AttrIds.pb_primaryColor_attr);
        getTabLayout().setTabTextColors(tabTextColor,tabSelectedTextColor);

        // viewPager and addButton are looked up here, before setupListeners and setupPager use
        // them, which is why onCreate calls setupViews first.
        viewPager = (ViewPager) findViewById(ViewIds.pager);
        addButton = (FloatingActionButton) findViewById(ViewIds.fbAdd);
    }

    private void loadServices() {
        AllDiscountCardRequest rq = new AllDiscountCardRequest("getServices","0", null);
        ApiOperation<AllDiscountCardRequest> apiOperation = new ApiOperation<AllDiscountCardRequest>(rq) {
            @Override
            public void onPostOperation(AllDiscountCardRequest operation, boolean result) {
                // On the first load this appends the service fragment at index 1, after
                // showDiscounts put the cards at index 0, then builds the pager and moves to the
                // requested tab.
                if(isFirstLoad) {
                    fragments.add(DiscountServiceListFragment.newInstance(operation.getListModel()));
                    setupPager();
                    viewPager.setCurrentItem(initialTab);
                } else {
                    ((DiscountServiceListFragment) fragments.get(1)).updateList(operation.getListModel());
                }
                // Cleared in both branches, so any later card reload takes the update path.
                isFirstLoad = false;
            }

            @Override
            public boolean errorInetMissing() {
                // Without internet on the first load the pager is still built with an empty
                // service list, so the cards stay visible. On later loads the existing service
                // list is left as it was.
                if(isFirstLoad) {
                    fragments.add(DiscountServiceListFragment.newInstance(new ArrayList<DiscountModel>()));
                    setupPager();
                    viewPager.setCurrentItem(initialTab);
                    isFirstLoad = false;
                }
                return super.errorInetMissing();
            }
        };
        new OperationExecutor(apiOperation, this).execute(showProgress);
        // Every request after the first runs with false.
        showProgress = false;
    }

    @Override
    protected boolean hasTabs() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    /**
     * Used when a card reload finds no internet. It rebuilds both fragments from the cache, with
     * an empty service list, and creates a new pager. The cached list is stored in the public
     * discounts field, and isFirstLoad is left unchanged.
     */
    private void showCachedDiscounts() {
        discounts = loadCachedDiscounts(this);
        fragments.clear();
        fragments.add(ua.renlalix.ap24.beta.modules.discount.alldiscount.DiscountCardListFragment.newInstance(discounts));
        fragments.add(DiscountServiceListFragment.newInstance(new ArrayList<DiscountModel>()));
        setupPager();
    }

    @Override
    public int getTitleRes() {
        return StringRes.discounts;
    }

    private void loadDiscountCards() {
        final DiscountCardRequest rq = new DiscountCardRequest("getDiscountCard");
        ApiOperation<DiscountCardRequest> apiOperation = new ApiOperation<DiscountCardRequest>(rq) {
            @Override
            public void onPostOperation(final DiscountCardRequest operation, boolean result) {
                showDiscounts(operation.getCards());
            }

            @Override
            public boolean errorInetMissing() {
                showCachedDiscounts();
                return super.errorInetMissing();
            }
        };
        new OperationExecutor(apiOperation, this).execute(showProgress);
        showProgress = false;
    }

    private void openStores() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("models", stores);
        Navigator.openFragment(this, DiscountStoresFragment.class, bundle, true, null);
    }

    private void setupPager() {
        // Each call creates a new adapter over the same fragments list.
        pagerAdapter = new DiscountPagerAdapter(getSupportFragmentManager(), this, fragments);
        viewPager.setAdapter(pagerAdapter);
        setupTabLayout(viewPager);
        pagerAdapter.notifyDataSetChanged();
        // Tab clicks move the pager with animation, and the add button is visible only on tab 0,
        // the cards tab.
        getTabLayout().setOnTabSelectedListener(new TabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
                addButton.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void filterList(String newText) {
        // Both fragments are needed. Before the service fragment is added, get(1) throws and the
        // catch prints the exception; the card list is not filtered either, because both lookups
        // happen before either filter call.
        if(fragments.size() > 0) {
            try {
                DiscountCardListFragment cardsFragment = (DiscountCardListFragment) fragments.get(0);
                DiscountServiceListFragment servicesFragment = (DiscountServiceListFragment) fragments.get(1);
                cardsFragment.filter(newText);
                servicesFragment.filter(newText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result from an opened screen switches back to the cards tab; other result
        // codes leave the tab unchanged.
        if(resultCode == RESULT_OK) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgress = true;
        needsReload = false;
        // When the system recreates the activity from saved state and this instance holds no
        // fragments, the first resume reloads the cards and the fragments are rebuilt from
        // scratch.
        if(savedInstanceState != null && fragments.size() == 0) {
            needsReload = true;
            isFirstLoad = true;
        }
        readTabExtra();
        setupViews();
        setupListeners();
        // Relies on the intent carrying extras; startWithTab always adds "tab" and "card_list".
        // showDiscounts then chains the service load.
        showDiscounts(getIntent().getExtras().getParcelableArrayList("card_list"));
    }

    public int getMenuRes() {
        return MenuIds.discounts_toolbar_menu;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuRes(), menu);
        searchItem = menu.findItem(ViewIds.search);
        final androidx.appcompat.widget.SearchView searchView =
                (androidx.appcompat.widget.SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setQueryHint(getString(StringRes.search_btn));

        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                filterList(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only while the search field is expanded, submitting filters again, drops focus
                // and hides the keyboard. Returning true marks the submit as handled in every
                // case.
                if(!searchView.isIconified()) {
                    filterList(query);
                    searchView.clearFocus();
                    if(getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                }
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.ac_discount;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after a normal onCreate, needsReload is false, so no request is sent
        // twice right after creation.
        loadDiscounts(needsReload);
    }
}
