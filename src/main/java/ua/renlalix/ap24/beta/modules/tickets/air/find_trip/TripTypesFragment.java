/*
 * Hosts one search page per trip type in a ViewPager linked to the shared tab layout, and passes
 * lifecycle and tab changes on to those pages. The nested adapter creates a search model for each
 * trip type up front, inflates the matching page view when the pager asks for it and records it so
 * pause and resume can reach it later. The tab listener is attached only between onResume and
 * onPause. The current page is resumed by hand, since that listener fires no callback for the tab
 * already shown. Results from PassengersAndClassFragment go to the model of the same trip type.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.find_trip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.tickets.air.BaseAirTicketsFragment;
import ua.renlalix.ap24.beta.modules.tickets.air.archive.ArchiveTicketsListFragment;
import ua.renlalix.ap24.beta.MenuIds;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.utils.LocaleUtils;

public class TripTypesFragment extends BaseAirTicketsFragment implements TripTypesProtocol.View {

    public static class TripTypeAdapter extends PagerAdapter {

        /**
         * Page order follows TripType.values(); a position indexes this list and the two parallel
         * lists below.
         */
        ArrayList<TripTypesProtocol.TripType> tripTypes = new ArrayList<>(Arrays.asList(TripTypesProtocol.TripType.values()));
        ArrayList<FindTripProtocol.View> views = new ArrayList<>();
        /**
         * Built eagerly in the constructor, one per trip type with the locale passed in, so each
         * model exists before its page is inflated and no two pages share a model.
         */
        ArrayList<FindTripProtocol.Model> models = new ArrayList<>();
        private Context context;
        private final LayoutInflater inflater;
        private TripTypesProtocol.View parent;

        public TripTypeAdapter(Context context, TripTypesProtocol.View parent, String lang) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.parent = parent;
            for (TripTypesProtocol.TripType tripType : tripTypes) {
                models.add(new FindTripModelImpl(lang, tripType));
                // The null placeholder keeps views the same size as tripTypes so that
                // set(position) works in instantiateItem; lifecycle calls skip the nulls until a
                // page is built.
                views.add(null);
            }
        }

        @Override
        public int getCount() {
            return tripTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (tripTypes.get(position)) {
                case ONE_WAY:
                    return context.getString(StringRes.air_ticket_one_way);
                case RETURN:
                    return context.getString(StringRes.air_ticket_return);
                case COMPLEX:
                    return context.getString(StringRes.air_ticket_complex);
            }
            // Reached only for a trip type that none of the cases above handles.
            return "";
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            View view = null;
            TripTypesProtocol.TripType tripType = tripTypes.get(position);
            if (tripType == TripTypesProtocol.TripType.COMPLEX) {
                // Inflated without attaching and then added explicitly. Each branch casts to its
                // own page class, which the layout root must be.
                view = inflater.inflate(LayoutRes.find_complex_trip_item, collection, false);
                collection.addView(view);

                // Recorded so that onPause, onViewSelected and onViewDesected can reach this page.
                views.set(position, ((FindComplexTripView) view));
                ((FindComplexTripView) view).init(parent, tripType, models.get(position));
                ((FindComplexTripView) view).presenter().onInit();

                // A page built while its tab is already selected gets no tab-selected callback, so
                // it is resumed here; the other two branches do the same.
                if (parent.isTabSelected(position))
                    ((FindComplexTripView) view).onResume();
            } else if (tripType == TripTypesProtocol.TripType.RETURN) {
                view = inflater.inflate(LayoutRes.find_return_trip_item, collection, false);
                collection.addView(view);

                views.set(position, ((FindReturnTripView) view));
                ((FindReturnTripView) view).init(parent, tripType, models.get(position));
                ((FindReturnTripView) view).presenter().onInit();
                if (parent.isTabSelected(position))
                    ((FindReturnTripView) view).onResume();
            } else if (tripType == TripTypesProtocol.TripType.ONE_WAY) {
                view = inflater.inflate(LayoutRes.find_oneway_trip_item, collection, false);
                collection.addView(view);

                views.set(position, ((FindOneWayTripView) view));
                ((FindOneWayTripView) view).init(parent, tripType, models.get(position));
                ((FindOneWayTripView) view).presenter().onInit();
                if (parent.isTabSelected(position))
                    ((FindOneWayTripView) view).onResume();
            }
            return view;
        }

        public void onPause() {
            // Pauses every page built so far, whether or not it is on screen.
            for (FindTripProtocol.View view : views) {
                if (view != null) {
                    view.onPause();
                }
            }

        }

        /**
         * Called when a tab loses selection; pages not yet built are ignored.
         */
        public void onViewDesected(int position) {
            if (views.get(position) != null)
                views.get(position).onPause();
        }

        public void onViewSelected(int position) {
            if (views.get(position) != null)
                views.get(position).onResume();
        }

        public void update(PassengersAndClassProtocol.Model model) {
            for (FindTripProtocol.Model m : models) {
                // Compares enums by identity, so a result for RETURN updates only the RETURN
                // page's model.
                if (m.tripType() == model.tripType()) {
                    m.update(model);
                }
            }
        }
    }

    private TripTypesProtocol.Presenter presenter;
    private ViewPager viewPager;
    private TripTypeAdapter adapter;
    private TabLayout.OnTabSelectedListener onTabSelectedListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The class labels are resolved from resources here and passed on as plain strings.
        presenter = new TripTypesPresenterImpl(
                this,
                getString(StringRes.air_tickets_ticket_econom),
                getString(StringRes.air_tickets_ticket_business),
                LocaleUtils.getLocale(getContext()));
        adapter = new TripTypeAdapter(getActivity(), this, LocaleUtils.getLocale(getActivity()));
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutRes.air_tickets_tab_layout, null);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        viewPager = (ViewPager) view.findViewById(ViewIds.viewPager);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count asks the pager to keep all pages alive once built, so
        // the entries in views stay the live page objects.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        // The tab layout comes from the base fragment and may still hold listeners from other
        // screens, so they are cleared before the layout is linked to this pager.
        getTabLayout().clearOnTabSelectedListeners();

        // Created here but registered only in onResume and removed in onPause, so pages get
        // selection callbacks only while this fragment is resumed.
        onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                adapter.onViewSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                adapter.onViewDesected(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        };

        setupWithViewPager(viewPager);

    }

    @Override
    public boolean showTabLayout() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        getTabLayout().addOnTabSelectedListener(onTabSelectedListener);
        // Resumes the page already on screen, since adding the listener does not fire
        // onTabSelected for it.
        adapter.onViewSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses every built page, then detaches the listener so that tab changes while paused do
        // not resume any page.
        adapter.onPause();
        getTabLayout().removeOnTabSelectedListener(onTabSelectedListener);
    }

    @Override
    public int getToolbarMenu() {
        return MenuIds.trip_types_menu;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The archive item opens the archived tickets list, and returning true marks the click as
        // handled.
        menu.findItem(ViewIds.archive).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                ArchiveTicketsListFragment.show(getActivity(), false);
                return true;
            }
        });
    }

    @Override
    public void getOnFragmentResult(Object result0, Object result1, Object result2) {
        // result0 is the model that PassengersAndClassFragment returns on back press; the cast
        // throws for any other type.
        update((PassengersAndClassModelImpl) result0);
    }

    @Override
    public TripTypesProtocol.Presenter presenter() {
        return presenter;
    }

    @Override
    public boolean isTabSelected(int position) {
        // The adapter calls this when it builds a page, to decide whether to resume that page
        // right away.
        return (getTabLayout().getSelectedTabPosition() == position);
    }

    @Override
    public int getToolbarTitleRes() {
        return StringRes.air_tickets;
    }

    @Override
    public boolean showDefaultToolbar() {
        return true;
    }

    @Override
    public void update(PassengersAndClassProtocol.Model model) {
        // adapter is created in onCreate; the check guards calls that arrive before it exists.
        if (adapter != null)
            adapter.update(model);
    }

}
