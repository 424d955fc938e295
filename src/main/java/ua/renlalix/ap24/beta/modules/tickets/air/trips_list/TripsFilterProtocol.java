/*
 * Declares the contracts between the flight filter panel's view, presenter and data model. The
 * view receives option lists and current selections. The presenter takes user choices, updates the
 * filter model and returns the indexes of variants that pass. The model exposes the variants,
 * lookups by id, the absolute time bounds and the editable FilterModel.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trips_list;

import android.os.Parcelable;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;

interface TripsFilterProtocol {
    /**
     * The presenter sends option lists through the plural methods and current selections through
     * the singular ones.
     */
    interface View {
        void init(TripsFilterSelectorFragment parent, TripsModel model, TripTypesProtocol.TripType tripType, int tripNumber, Model.FilterModel filterModel);

        Presenter presenter();

        void reset();

        void departures(ArrayList<TripsModel.FiltersBean.AirportBean> airports);

        void arrivals(ArrayList<TripsModel.FiltersBean.AirportBean> airports);

        void transfers(ArrayList<Integer> transfers);

        void baggages(ArrayList<String> baggages);

        void durations(ArrayList<Long> times);

        void departure(String code);

        void arrive(String code);

        void transfers(int transfers);

        void baggage(String code);

        void minTime(Long min);

        void maxTime(Long max);

        void dispatchTime(Long min, Long max);

        void setSelectedSuppliers(ArrayList<String> suppliers);

        void suppliers(ArrayList<TripsModel.FiltersBean.Supplier> suppliers);

        void filtered(int all, int filtered);

        void clearFiltered();

        void updateFilteredList(ArrayList<Integer> filteredVariants, Model.FilterModel filterModel, int filteredCount);
    }

    interface Presenter {

        void init();

        /**
         * The implementation in this package returns null when no criterion is active, and
         * otherwise indexes into Model.variantsBean(); a null argument means all variants.
         */
        ArrayList<Integer> applyFilter(ArrayList<Integer> filteredIds);

        void dispatchTimeFilter(Long min, Long max);

        void forwardDepartureSelected(String code);

        void forwardArriveSelected(String code);

        void forwardTransitionsSelected(String code);

        void forwardBaggageSelected(String code);

        void companySelectionChanged(TripsModel.FiltersBean.Supplier supplier, boolean checked);

        void clearFilter();

        Model.FilterModel filterModel();

        void onViewInit(Model.FilterModel filterModel);

        void updateFilter(Model.FilterModel filterModel);

        void onFilter();

        void onClearFilter();

        ArrayList<Integer> applyFilterOnlySuppliers(ArrayList<Integer> filteredIds);

        ArrayList<Integer> applyFilterWithoutSuppliers(ArrayList<Integer> filteredIds);

        boolean isFiltered();

        String locale();
    }

    interface Model {
        Model.FilterModel filterModel();

        void filterModel(Model.FilterModel filterModel);

        TripsModel.FiltersBean.BaggageBean getBuggage(int buggageId);

        TripsModel.FiltersBean.AirportBean airport(int code);

        void absMinDispatchTime(long min);

        /**
         * The earliest and latest departure times found in the data, set during presenter init and
         * compared with the selected range to decide whether time filtering is active.
         */
        Long absMinDispatchTime();

        void absMaxDispatchTime(long max);

        Long absMaxDispatchTime();

        TripsModel.VariantsBean[] variantsBean();

        TripsModel.FiltersBean.Supplier supplier(int code);

        /**
         * The user's current selections; being Parcelable lets it travel in Android Bundles and
         * Intents. The presenter reads "-1" in departure, arrive and baggage, and -1 in transfers,
         * as no restriction.
         */
        interface FilterModel extends Parcelable {
            Long minTime();

            Long maxTime();

            ArrayList<String> suppliers();

            String departure();

            String arrive();

            int transfers();

            String baggage();

            void minTime(long minTime);

            void maxTime(long maxTime);

            void departure(String departure);

            void arrive(String arrive);

            void baggage(String baggage);

            void transfers(int transfers);

            /**
             * The presenter calls this to reset the selection, passing the absolute time bounds as
             * the new range.
             */
            void clear(long min, long max);

            TripsFilterProtocol.Model.FilterModel clone();
        }
    }
}
