/*
 * Holds the air trip data for filtering together with the current filter selection and the
 * absolute departure time bounds. Lookups by id index straight into the model's filter tables, and
 * variantsBean exposes the full variant array. The selection lives in a FilterModelImpl that
 * starts in its reset state, can be replaced through filterModel(FilterModel), copied with clone,
 * and written to or read from an Android Parcel.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.trips_list;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.tickets.air.TripsModel;

class TripsFilterModelImpl implements TripsFilterProtocol.Model {

    private FilterModel filterModel;
    private TripsModel tripsModel;
    /**
     * Absolute departure time bounds, 0 until the setters run; getters box them as Long.
     */
    private long absMinDispatchTime = 0;
    private long absMaxDispatchTime = 0;

    public Long absMaxDispatchTime() {
        return absMaxDispatchTime;
    }

    public void absMaxDispatchTime(long absMaxDispatchTime) {
        this.absMaxDispatchTime = absMaxDispatchTime;
    }

    public Long absMinDispatchTime() {
        return absMinDispatchTime;
    }

    public void absMinDispatchTime(long absMinDispatchTime) {
        this.absMinDispatchTime = absMinDispatchTime;
    }

    TripsFilterModelImpl(TripsModel model) {
        this.tripsModel = model;
        filterModel = new FilterModelImpl();
    }

    /**
     * id is used directly as an array index, so an id outside the airport table throws
     * ArrayIndexOutOfBoundsException; the same holds for baggage and supplier.
     */
    @Override
    public TripsModel.FiltersBean.AirportBean airport(int id) {
        return tripsModel.getFilters().getAirport()[id];
    }

    @Override
    public TripsModel.FiltersBean.BaggageBean getBuggage(int id) {
        return tripsModel.getFilters().getBaggage()[id];
    }

    @Override
    public TripsModel.FiltersBean.Supplier supplier(int id) {
        return tripsModel.getFilters().getSupplier()[id];
    }

    @Override
    public TripsModel.VariantsBean[] variantsBean() {
        return tripsModel.getVariants();
    }

    @Override
    public FilterModel filterModel() {
        return filterModel;
    }

    /**
     * Replaces the held selection, for example with a clone, without copying it.
     */
    @Override
    public void filterModel(FilterModel filterModel) {
        this.filterModel = filterModel;
    }

    /**
     * Mutable filter selection. String ids and transfers use "-1" / -1 as the reset value set by
     * both the initializer and clear.
     */
    private static class FilterModelImpl implements FilterModel, Cloneable {

        private String baggage;
        private long departureMinTime;
        private long departureMaxTime;
        private String departure;
        private String arrive;
        private int transfers;
        private ArrayList<String> suppliers;
        {
            baggage = "-1";
            departureMinTime = 0;
            departureMaxTime = 0;
            departure = "-1";
            arrive = "-1";
            transfers = -1;
            suppliers = new ArrayList<>();
        }

        public FilterModelImpl() {
        }

        public Long minTime() {
            return departureMinTime;
        }

        public void minTime(long minTime) {
            this.departureMinTime = minTime;
        }

        public Long maxTime() {
            return departureMaxTime;
        }

        public void maxTime(long maxTime) {
            this.departureMaxTime = maxTime;
        }

        public String baggage() {
            return baggage;
        }

        public void baggage(String id) {
            this.baggage = id;
        }

        public String departure() {
            return departure;
        }

        public void departure(String id) {
            this.departure = id;
        }

        public String arrive() {
            return arrive;
        }

        public void arrive(String id) {
            this.arrive = id;
        }

        public int transfers() {
            return transfers;
        }

        public void transfers(int transfers) {
            this.transfers = transfers;
        }

        public ArrayList<String> suppliers() {
            return suppliers;
        }

        /**
         * Unlike construction, which leaves the time window at 0 to 0, clear sets it to the given
         * absolute bounds, e.g. clear(1000, 5000) leaves minTime 1000 and maxTime 5000.
         */
        public void clear(long absMinDispatchTime, long absMaxDispatchTime) {
            baggage = "-1";
            departureMinTime = absMinDispatchTime;
            departureMaxTime = absMaxDispatchTime;
            departure = "-1";
            arrive = "-1";
            transfers = -1;
            suppliers.clear();
        }

        /**
         * super.clone copies fields shallowly, so suppliers gets its own ArrayList copy; without
         * it the clone and original would share one list and supplier edits would show in both.
         * The catch cannot trigger while the class is Cloneable, so null is not returned in
         * practice.
         */
        public FilterModel clone() {
            try {
                FilterModelImpl clone = (FilterModelImpl) super.clone();
                clone.suppliers = (ArrayList<String>) this.suppliers.clone();
                return clone;

            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: baggage, min time, max
         * time, departure, arrive, transfers; changing one side without the other misreads the
         * parcel.
         */
        protected FilterModelImpl(Parcel in) {
            baggage = in.readString();
            departureMinTime = in.readLong();
            departureMaxTime = in.readLong();
            departure = in.readString();
            arrive = in.readString();
            transfers = in.readInt();
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(baggage);
            dest.writeLong(departureMinTime);
            dest.writeLong(departureMaxTime);
            dest.writeString(departure);
            dest.writeString(arrive);
            dest.writeInt(transfers);
        }

        @SuppressWarnings("unused")
        public static final Parcelable.Creator<FilterModelImpl> CREATOR = new Parcelable.Creator<FilterModelImpl>() {
            @Override
            public FilterModelImpl createFromParcel(Parcel in) {
                return new FilterModelImpl(in);
            }

            @Override
            public FilterModelImpl[] newArray(int size) {
                return new FilterModelImpl[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
