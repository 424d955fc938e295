/*
 * A screen of flight-trip filters with one swipeable page per route, built from arguments packed
 * by show and read back in onCreate. Each page is a TripsFilterProtocol.View, initialised with
 * this fragment as its host and with the saved FilterModel for its position. The presenter
 * combines the pages' filters, and this fragment only reacts by showing or hiding the apply
 * button. The chosen variants and filter models reach the caller through setOnFragmentResult once
 * the user applies the filters or confirms a reset.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trips_list;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.MenuIds;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseAirTicketsFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;

public class TripsFilterSelectorFragment extends BaseAirTicketsFragment implements TripsFilterSelectorProtocol.View {
    private static final String KEY_MODEL = "model";
    private static final String KEY_TRIP_TYPE = "trip_type";
    private static final String KEY_FILTERS = "filters";
    private static final String KEY_ROUND_TRIP = "round_trip";
    private ViewPager viewPager;
    private Button applyFilter;
    private TripsFilterSelectorProtocol.Presenter presenter;
    private TripsFilterAdapter adapter;
    private MenuItem menuItemSave;

    /**
     * Number of route pages; it sets the adapter's page count and decides whether tabs are shown.
     */
    private int roundTrip;

    private void initUI(View root) {
        viewPager = (ViewPager) root.findViewById(ViewIds.viewPager);
        viewPager.setAdapter(adapter);
        // Keeping as many offscreen pages as there are pages means every filter page is created
        // once and never dropped while the pager lives.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        setupWithViewPager(viewPager);
        getTabLayout().setTabMode(0);

        // Held as applyFilter even though its view id is clearFilter; onClick saves through the
        // presenter and then leaves the screen.
        applyFilter = (Button) root.findViewById(ViewIds.clearFilter);
        applyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveFilters();
                Navigator.goBack();
            }
        });
    }

    /**
     * Packs everything the fragment needs into its arguments so onCreate can rebuild it, then
     * opens it through the Navigator; filters may be null when no filters were saved earlier.
     */
    public static void show(Activity activity, TripTypesProtocol.TripType tripType,
                            int roundTrip, TripsModel model, ArrayList<TripsFilterProtocol.Model.FilterModel> filters) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_TRIP_TYPE, tripType);
        args.putParcelable(KEY_MODEL, model);
        args.putParcelableArrayList(KEY_FILTERS, filters);
        args.putInt(KEY_ROUND_TRIP, roundTrip);
        Navigator.showFragment(activity, TripsFilterSelectorFragment.class, args);
    }

    @Override
    public int getToolbarMenu() {
        return MenuIds.air_tickets_trips_filter;
    }

    @Override
    public int getToolbarTitleRes() {
        return StringRes.air_tickets_filter;
    }

    @Override
    public TripsFilterSelectorProtocol.Presenter presenter() {
        return presenter;
    }

    @Override
    public boolean showTabLayout() {
        // Tabs appear only for two or more pages, so a single-route trip shows a bare page without
        // a tab strip.
        return roundTrip > 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the adapter creates pages, because each page is
        // initialised with this fragment and can reach the presenter through presenter().
        presenter = new TripsFilterSelectorPresenterImpl(this);
        TripsModel model = getArguments().getParcelable(KEY_MODEL);
        TripTypesProtocol.TripType tripType = (TripTypesProtocol.TripType) getArguments().getSerializable(KEY_TRIP_TYPE);
        ArrayList<TripsFilterProtocol.Model.FilterModel> filters = getArguments().getParcelableArrayList(KEY_FILTERS);
        roundTrip = getArguments().getInt(KEY_ROUND_TRIP);
        // roundTrip serves as the tab count here, so the adapter starts with that many empty page
        // slots.
        adapter = new TripsFilterAdapter(tripType, roundTrip, model, filters);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(LayoutRes.air_tickets_tab_layout, null);
        initUI(root);
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuItemSave = menu.findItem(ViewIds.save);
        // The save item resets rather than saves: with no active filter it just goes back,
        // otherwise it asks for confirmation before clearing.
        menuItemSave.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // isFilterEmpty is true when the presenter has no filtered list or that list is
                // empty, so nothing needs resetting.
                if (presenter.isFilterEmpty()) {
                    Navigator.goBack();
                    return true;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(StringRes.air_tickets_filter_reset);
                builder.setPositiveButton(StringRes.button_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Clearing first leaves the filtered list null, so the following
                        // saveFilters passes null variants and null filters back to the caller.
                        presenter.clearFilter();
                        presenter.saveFilters();
                        Navigator.goBack();
                    }
                });
                builder.setNegativeButton(StringRes.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                return true;
            }
        });
    }

    @Override
    public void onClearFilter() {
        applyFilter.setVisibility(View.GONE);
    }

    @Override
    public void onFiltered() {
        applyFilter.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateFilteredList(ArrayList<Integer> filteredVariants,
                                   ArrayList<TripsFilterProtocol.Model.FilterModel> filters) {
        // ArrayList.clone gives a shallow copy, so later changes to the presenter's lists do not
        // alter the result handed back, though the elements are still shared.
        ArrayList<Integer> clonedFilteredVariants = filteredVariants != null ?
                (ArrayList<Integer>) filteredVariants.clone() : null;
        ArrayList<TripsFilterProtocol.Model.FilterModel> clonedFilters = filters != null ?
                (ArrayList<TripsFilterProtocol.Model.FilterModel>) filters.clone() : null;
        setOnFragmentResult(clonedFilteredVariants, clonedFilters, null);
    }

    /**
     * Builds one filter page per route and keeps a slot for each page; the slot count fixed in the
     * constructor is the page count.
     */
    private class TripsFilterAdapter extends PagerAdapter {
        private ArrayList<TripsFilterProtocol.View> views = new ArrayList<>();
        private TripTypesProtocol.TripType tripType;
        private TripsModel model;
        private ArrayList<TripsFilterProtocol.Model.FilterModel> filters;

        public TripsFilterAdapter(TripTypesProtocol.TripType tripType,
                                  int tabsCount, TripsModel model, ArrayList<TripsFilterProtocol.Model.FilterModel> filters) {
            this.tripType = tripType;
            this.model = model;
            this.filters = filters;
            for (int i = 0; i < tabsCount; i++) {
                views.add(null);
            }
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough here.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // COMPLEX trips always get numbered titles. RETURN trips get named titles for
            // positions 0 and 1 and numbered ones after that. ONE_WAY and any other type get no
            // title.
            switch (tripType) {
                case COMPLEX:
                    break;
                case RETURN:
                    if (position == 0) {
                        return getString(StringRes.air_tickets_to_from);
                    } else if(position == 1) {
                        return getString(StringRes.air_tickets_return_to);
                    }
                    break;
                case ONE_WAY:
                default:
                    return null;
            }
            // The number is 1-based: position 0 becomes "1", position 2 becomes "3".
            return getString(StringRes.air_tickets_route_n) + String.valueOf(position + 1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TripsFilterProtocol.View view = (TripsFilterProtocol.View) getActivity().getLayoutInflater()
                    .inflate(LayoutRes.trips_filter_item, container, false);
            views.set(position, view);

            // When filters are given, they must hold at least one entry per page, because the
            // entry at the page's position is read directly.
            TripsFilterProtocol.Model.FilterModel filterModel = filters != null ? filters.get(position) : null;
            view.init(TripsFilterSelectorFragment.this, model, tripType, position, filterModel);
            container.addView((View) view);
            return view;
        }
    }
}
