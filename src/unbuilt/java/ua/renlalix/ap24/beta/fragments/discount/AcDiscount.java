/*
 * Shows discount items in a tabbed pager with a search field and an add button. onCreate copies
 * the launch flags into a Bundle and wires the views and listeners. Each onResume sends a
 * "getDiscountCard" request through ApiRequestTask, with a CardCallback holding this activity.
 * setupPager builds the pager adapter over the fragments list, and refresh works through that
 * adapter.
 */
package ua.renlalix.ap24.beta.fragments.discount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.activity.BaseActivity;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.fragments.discount.adapters.DiscountPagerAdapter;
import ua.renlalix.ap24.beta.fragments.discount.requests.CardRequest;
import ua.renlalix.ap24.beta.fragments.discount.requests.InfoRequest;
import ua.renlalix.ap24.beta.fragments.discount.models.DiscountModel;

public class AcDiscount extends BaseActivity {
    private TabLayout tabLayout;
    ViewPager pager;
    private SearchView searchView;
    ArrayList<DiscountModel> models;
    ArrayList<DiscountModel> displayed = new ArrayList<>();
    DiscountPagerAdapter pagerAdapter;
    public ArrayList<DiscountModel> items;
    /**
     * Tab index that setupPager asks the adapter to select; it starts at 0.
     */
    int selectedTab;
    List<Fragment> fragments = new ArrayList<>();
    private Bundle extras;

    boolean firstLaunch = true;

    /**
     * Absent extras give false for both flags and null for phone. The values are copied into the
     * extras Bundle.
     */
    private void readIntentExtras() {
        boolean splash = getIntent().getBooleanExtra("splash", false);
        boolean authPass = getIntent().getBooleanExtra("authPass", false);
        String phone = getIntent().getStringExtra("phone");
        extras = new Bundle();
        extras.putBoolean("splash", splash);
        extras.putBoolean("authPass", authPass);
        extras.putString("phone", phone);
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tbCard);
        searchView = (SearchView) findViewById(R.id.svCard);
        searchView.setOnQueryTextListener(new SearchListener(AcDiscount.this));
    }

    /**
     * The adapter is set on the pager before the TabLayout is bound to it. initTabs and the tab
     * listener follow that binding, and the stored tab is selected last. pagerAdapter is assigned
     * only here, so refresh needs this method to have run first.
     */
    final void setupPager() {
        pagerAdapter = new DiscountPagerAdapter(getFragmentManagerCompat(), AcDiscount.this, fragments);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);
        pagerAdapter.initTabs();
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(AcDiscount.this));
        pagerAdapter.selectTab(selectedTab);
    }

    private void loadDiscountCard() {
        CardRequest request = new CardRequest("getDiscountCard");
        CardCallback callback = new CardCallback(AcDiscount.this, request);
        new ApiRequestTask(callback, AcDiscount.this).start();
    }

    final void loadServices() {
        // Requests "getServices" with the arguments "0" and null. As with the card load, a new
        // ApiRequestTask runs it with a callback tied to this activity.
        InfoRequest servicesRequest = new InfoRequest("getServices", "0", null);
        ServicesCallback callback = new ServicesCallback(AcDiscount.this, servicesRequest);
        new ApiRequestTask(callback, AcDiscount.this).start();
    }

    private void setupAddButton() {
        findViewById(R.id.fbAdd).setOnClickListener(new AddClickListener(AcDiscount.this));
    }

    final void openDiscountsScreen() {
        Bundle b = new Bundle();
        // models is stored in the Bundle as a Serializable under "models"; it is null if it was
        // never assigned.
        b.putSerializable("models", models);
        AppHelper.openScreen(AcDiscount.this, DiscountsActivity.class, b, true, null);
    }

    @Override
    protected int getLayout() {
        return R.layout.ac_discount;
    }

    public void refresh() {
        pagerAdapter.refreshTabs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts: an OK result returns the pager to its first page, and other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            pager.setCurrentItem(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initViews();
        setupAddButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the card is requested
        // again each time the screen returns.
        loadDiscountCard();
    }
}
