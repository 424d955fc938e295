/*
 * Hosts a three-page ViewPager whose tabs move to page 0 (map), 1 (category list) and 2 (actions),
 * plus a search bar and a change-city button, and serves as the BonusPlusCallback the pages call
 * into. Tab clicks collapse the search bar and switch pages. Requests for categories or actions go
 * through checkCityAndLoad: with no saved city it opens a city picker, fetching the city list
 * first if the cache is empty; otherwise it reloads the current page. Actions are fetched through
 * ApiRequestTask with callback objects that receive the page current at request time. The fetched
 * list in `actions` is reused while the requested source matches `currentSource`.
 */
package ua.renlalix.ap24.beta.fragments.bonusPlus.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.LocationManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;

import mobi.evvato.App;
import mobi.evvato.tool.ThemeUtil;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.cache.DataCache;
import ua.renlalix.ap24.beta.fragments.bonusPlus.adapters.BonusPlusPagerAdapter;
import ua.renlalix.ap24.beta.fragments.bonusPlus.callbacks.BonusPlusCallback;
import ua.renlalix.ap24.beta.fragments.bonusPlus.fragments.ActionsFragment;
import ua.renlalix.ap24.beta.fragments.bonusPlus.fragments.BonusMapFragment;
import ua.renlalix.ap24.beta.fragments.bonusPlus.fragments.CategoriesFragment;
import ua.renlalix.ap24.beta.fragments.bonusPlus.fragments.CityPickerDialogFragment;
import ua.renlalix.ap24.beta.fragments.bonusPlus.requests.GetActionsRequest;
import ua.renlalix.ap24.beta.fragments.bonusPlus.requests.GetCitiesRequest;
import ua.renlalix.ap24.beta.fragments.bonusPlus.requests.GetMyActionsRequest;
import ua.renlalix.ap24.beta.modules.bonusPlus.model.CityModel;
import ua.renlalix.ap24.beta.modules.bonusPlus.model.MarkerPointModel;
import ua.renlalix.ap24.beta.utils.ActivityHelper;
import ua.renlalix.ap24.beta.utils.CustomSearchView;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;
import ua.renlalix.ap24.beta.utils.GpsLocator;
import ua.renlalix.ap24.beta.views.RobotoMediumTextView;

public class BonusPlusActivity extends AppCompatActivity implements View.OnClickListener, BonusPlusCallback {

    /**
     * Source tags that onReloadRequested compares with equals; the change-city button passes the
     * category and my-actions tags to requestCityList depending on the current page.
     */
    private String categorySourceTag = "fromCategoryFragment";
    private String myActionsSourceTag = "fromMyActionsFragment";
    private String mapSourceTag = "fromMapFragment";

    ViewPager pager;
    BonusPlusPagerAdapter pagerAdapter;

    RobotoMediumTextView mapTab;
    RobotoMediumTextView listTab;
    RobotoMediumTextView myActionsTab;

    ImageView searchIcon;
    ImageView openButton;
    ImageView closeButton;
    EditText searchEdit;
    ImageView changeCityButton;
    /**
     * List that loadActions hands to the actions page instead of refetching; a user-requested
     * reload sets it to null so the next loadActions fetches again.
     */
    ArrayList<MarkerPointModel> actions;
    TextView titleView;

    /**
     * Holds "MY_ACTIONS" or "ALL_ACTIONS" after a fetch, or the caller's source when the cached
     * list is reused; it starts empty, so the first comparison in loadActions always differs.
     */
    private String currentSource = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation and theme are set before super.onCreate and setContentView, so the inflated
        // layout picks up the theme.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ThemeUtil.setTeme(this);

        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.bonus_plus_map);

        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // The location prompt appears only when both the GPS and the network provider are off;
        // either one alone is enough to skip it.
        if (!gps_enabled && !network_enabled) {
            GpsLocator.checkGps(this, false, null);
        }

        mapTab = (RobotoMediumTextView) findViewById(R.id.tvMap);
        listTab = (RobotoMediumTextView) findViewById(R.id.tvList);
        myActionsTab = (RobotoMediumTextView) findViewById(R.id.tvMyActions);
        listTab.setOnClickListener(this);
        mapTab.setOnClickListener(this);
        myActionsTab.setOnClickListener(this);

        listTab.setTypeface(FontUtils.getTypeface(this, FontType.robotoRegular));
        mapTab.setTypeface(FontUtils.getTypeface(this, FontType.robotoRegular));
        myActionsTab.setTypeface(FontUtils.getTypeface(this, FontType.robotoRegular));

        titleView = (TextView) findViewById(R.id.tvTitle);

        CustomSearchView searchView = (CustomSearchView) findViewById(R.id.search_view_custom);
        searchEdit = (EditText) searchView.findViewById(R.id.editFind);
        openButton = (ImageView) searchView.findViewById(R.id.open_button);
        // Clears the ALIGN_PARENT_RIGHT rule on the open-search button, then hides it;
        // checkCityAndLoad makes it visible again.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) openButton.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        openButton.setLayoutParams(params);
        openButton.setVisibility(View.GONE);
        closeButton = (ImageView) searchView.findViewById(R.id.close_button);

        // One InputMethodManager is shared by the open and close listeners, which both receive
        // this activity.
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        searchIcon = (ImageView) searchView.findViewById(R.id.imageFind);
        openButton.setOnClickListener(new OpenSearchClickListener(this, imm));
        closeButton.setOnClickListener(new CloseSearchClickListener(this, imm));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        changeCityButton = (ImageView) findViewById(R.id.ivChangeCity);
        // Hidden until checkCityAndLoad shows it; switching to the map tab hides it again.
        changeCityButton.setVisibility(View.GONE);
        changeCityButton.setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.pager);
        // A limit of 2 keeps every page alive with three pages, e.g. from page 0 pages 1 and 2
        // both stay within reach.
        pager.setOffscreenPageLimit(2);
        pagerAdapter = new BonusPlusPagerAdapter(getSupportFragmentManager());

        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * Uses the cached city list when it has entries; otherwise fetches it, and CityListCallback
     * carries `source` along with the request.
     */
    private void requestCityList(final String source) {
        ArrayList<CityModel> cityList = DataCache.getInstance(App.getInstance()).getBonusPlusCities();

        if (cityList.size() == 0) {
            CityListCallback callback = new CityListCallback(this, new GetCitiesRequest(), source);
            new ApiRequestTask(callback, this).execute();
        } else {
            showCityPicker(cityList, source);
        }
    }

    @Override
    public void onSourceSelected(final String tagAsSourse) {
        loadActions(tagAsSourse);
    }

    /**
     * userRequestd=true drops the cached actions so loadActions refetches. The category tag
     * assumes the current page is a CategoriesFragment, because the cast fails otherwise. The
     * my-actions tag reloads with currentSource, so after a "MY_ACTIONS" fetch the same kind is
     * fetched again. Any other tag does nothing.
     */
    @Override
    public void onReloadRequested(String tagAsSource, boolean userRequestd) {
        if (userRequestd) {
            this.actions = null;
        }

        int currentIndex = pager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(currentIndex);
        if (tagAsSource.equals(categorySourceTag)) {
            CategoriesFragment categoriesFragment = (CategoriesFragment) fragment;
            categoriesFragment.reload(userRequestd);
        } else if (tagAsSource.equals(myActionsSourceTag)) {
            loadActions(currentSource);
        }
    }

    /**
     * The picker cannot be dismissed without a choice, and requestTag travels with the dialog.
     */
    void showCityPicker(final ArrayList<CityModel> cityList, final String requestTag) {
        FragmentManager fm = getSupportFragmentManager();

        CityPickerDialogFragment cityPicker = CityPickerDialogFragment.newInstance(cityList, requestTag);
        cityPicker.setCancelable(false);
        cityPicker.show(fm, "dialog_fragment");
    }

    /**
     * Reads the city from the "siteCityId" preference, defaulting to "-1". It fetches when nothing
     * is cached or the source differs from currentSource. Only "MY_ACTIONS" selects
     * GetMyActionsRequest; any other source fetches all actions and records "ALL_ACTIONS". With a
     * matching source and a cached list, the list is pushed into the current page, which must then
     * be an ActionsFragment.
     */
    void loadActions(final String source) {
        int currentIndex = pager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(currentIndex);
        String cityId = getSharedPreferences("ap24", MODE_PRIVATE).getString("siteCityId", "-1");
        if (actions == null || !currentSource.equals(source)) {
            if (source.equals("MY_ACTIONS")) {
                MyActionsCallback callback = new MyActionsCallback(this, new GetMyActionsRequest(cityId), fragment);
                new ApiRequestTask(callback, this).execute();
                currentSource = "MY_ACTIONS";
            } else {
                AllActionsCallback callback = new AllActionsCallback(this,
                        new GetActionsRequest(cityId, getString(R.string.all_actions)), fragment);
                new ApiRequestTask(callback, this).execute();
                currentSource = "ALL_ACTIONS";
            }
        } else {
            currentSource = source;
            if (fragment == null) return;
            ActionsFragment fragmentMyActions = (ActionsFragment) fragment;
            fragmentMyActions.setActions(actions);
        }
    }

    /**
     * Reads the "bonusPlusCityId" preference, which is a different key from the one loadActions
     * uses. "-1" is the default when the key is absent and means no city has been chosen, so the
     * picker is shown. Any stored id goes straight to onReloadRequested. Both the change-city and
     * open-search buttons become visible either way.
     */
    void checkCityAndLoad(String source, boolean userRequested) {
        String cityId = getSharedPreferences("ap24", MODE_PRIVATE).getString("bonusPlusCityId", "-1");

        changeCityButton.setVisibility(View.VISIBLE);
        openButton.setVisibility(View.VISIBLE);

        if (cityId.equals("-1")) {
            requestCityList(source);
        } else {
            onReloadRequested(source, userRequested);
        }
    }

    /**
     * Dispatches on the exact class of the current page, so a subclass of either fragment would
     * not match. The map page and a null page ignore the text.
     */
    void applySearch(String text) {
        int currentIndex = pager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(currentIndex);

        if (fragment != null && fragment.getClass().equals(CategoriesFragment.class)) {
            CategoriesFragment fragmentCategories = (CategoriesFragment) fragment;
            fragmentCategories.filter(text);
        } else if (fragment != null && fragment.getClass().equals(ActionsFragment.class)) {
            ActionsFragment fragmentMyActions = (ActionsFragment) fragment;
            fragmentMyActions.filter(text);
        }
    }

    /**
     * Empty text is ignored, so this path never passes an empty filter.
     */
    @Override
    public void onSearchSubmitted() {
        if (!searchEdit.getText().toString().isEmpty()) {
            applySearch(searchEdit.getText().toString());
        }
    }

    @Override
    public void onCategoriesRequested() {
        // Not user-requested, so any cached actions survive.
        checkCityAndLoad(categorySourceTag, false);
    }

    @Override
    public void onMyActionsRequested() {
        checkCityAndLoad(myActionsSourceTag, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes the screen whenever a result arrives while Google Play services report anything
        // other than SUCCESS; otherwise nothing happens here.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
            super.onActivityResult(requestCode, resultCode, data);

            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The page is looked up through the adapter before the switch so each tab can skip work
        // when it is already showing.
        int currentIndex = pager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(currentIndex);
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.tvList:
                // Already on the category list: nothing changes.
                if (fragment != null && fragment.getClass().equals(CategoriesFragment.class))
                    break;

                searchEdit.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                searchIcon.setVisibility(View.GONE);

                titleView.setVisibility(View.VISIBLE);

                // setText also fires the SearchTextWatcher added in onCreate.
                searchEdit.setText("");


                pager.setCurrentItem(1, true);

                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                break;

            case R.id.ivChangeCity:
                // Chooses the tag from the current page's class; on the map page neither branch
                // matches and no picker opens.
                if (fragment.getClass().equals(CategoriesFragment.class)) {
                    requestCityList(categorySourceTag);
                } else if (fragment.getClass().equals(ActionsFragment.class)) {
                    requestCityList(myActionsSourceTag);
                }

                break;

            case R.id.tvMap:
                // Already on the map: nothing changes.
                if (fragment != null && fragment.getClass().equals(BonusMapFragment.class))
                    break;

                searchEdit.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                searchIcon.setVisibility(View.GONE);

                titleView.setVisibility(View.VISIBLE);

                searchEdit.setText("");

                // On the map page the open-search and change-city buttons stay hidden until
                // checkCityAndLoad shows them again.
                openButton.setVisibility(View.GONE);

                pager.setCurrentItem(0, true);

                changeCityButton.setVisibility(View.GONE);

                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                break;

            case R.id.tvMyActions:
                // Already on the actions page: nothing changes.
                if (fragment != null && fragment.getClass().equals(ActionsFragment.class))
                    break;

                searchEdit.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                searchIcon.setVisibility(View.GONE);

                titleView.setVisibility(View.VISIBLE);

                searchEdit.setText("");


                pager.setCurrentItem(2, true);

                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                break;

        }
    }
}
