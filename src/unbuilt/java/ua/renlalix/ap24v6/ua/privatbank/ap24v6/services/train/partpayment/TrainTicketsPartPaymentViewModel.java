/*
 * Holds the state for a part-payment screen of a one-way train booking. When it is built it
 * publishes one fixed PartPaymentData on a single-shot event, and makePartPayment sends the
 * booking it was built with on a second event. Observers read both events through the getters. The
 * booking and the repository are supplied once and kept for the life of the model.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.partpayment;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.TrainTicketsRepository;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.TrainTicketsBookingOneWayBean;
import ua.renlalix.core.utils.SingleLiveEvent;
import ua.renlalix.p24core.activity.BaseP24ViewModel;

public final class TrainTicketsPartPaymentViewModel extends BaseP24ViewModel {
    private final SingleLiveEvent<PartPaymentData> partPaymentData;
    private final SingleLiveEvent<TrainTicketsBookingOneWayBean> openForecast;
    private final TrainTicketsBookingOneWayBean bookingOneWay;
    private final TrainTicketsRepository trainTicketsRepository;

    /**
     * The fields are assigned before initPartPaymentData runs, so partPaymentData exists when it
     * is set. Calling initPartPaymentData any earlier would dereference a null field.
     */
    public TrainTicketsPartPaymentViewModel(TrainTicketsBookingOneWayBean bookingOneWay,
                                            TrainTicketsRepository trainTicketsRepository) {
        super(false, 1, null);
        this.bookingOneWay = bookingOneWay;
        this.trainTicketsRepository = trainTicketsRepository;
        this.partPaymentData = new SingleLiveEvent<>();
        this.openForecast = new SingleLiveEvent<>();
        initPartPaymentData();
    }

    /**
     * Bit 2 of mask takes the repository from RepositoryProvider and ignores the one passed in.
     * With mask 2 the argument may be null; with mask 0 it is used as given. The marker is never
     * read.
     */
    public TrainTicketsPartPaymentViewModel(TrainTicketsBookingOneWayBean bookingOneWay,
                                            TrainTicketsRepository trainTicketsRepository, int mask,
                                            DefaultConstructorMarker marker) {
        this(bookingOneWay, (mask & 2) != 0 ? RepositoryProvider.INSTANCE.getTrainTicketsRepository() : trainTicketsRepository);
    }

    private void initPartPaymentData() {
        // The arguments follow the constructor order totalAmt, count, monthComission,
        // monthPayment, amt. So getTotalAmt yields "1200 " plus the currency string, getCount 12,
        // and getAmt "1299 " plus the currency string.
        partPaymentData.setValue(new PartPaymentData("1200 " + getString(R.string.currency_uah), 12,
                "10 " + getString(R.string.currency_uah) + " (2.9%)", "100 " + getString(R.string.currency_uah),
                "1299 " + getString(R.string.currency_uah)));
    }

    public final SingleLiveEvent<TrainTicketsBookingOneWayBean> getOpenForecast() {
        return openForecast;
    }

    public final SingleLiveEvent<PartPaymentData> getPartPaymentData() {
        return partPaymentData;
    }

    /**
     * Sets openForecast to the stored booking, so the observer of that event acts on it. Each call
     * sets the value again, even when the booking is the same.
     */
    public final void makePartPayment(boolean partPayment) {
        openForecast.setValue(bookingOneWay);
    }

    /**
     * An immutable holder of ready-to-show strings plus one count. The amounts already carry their
     * currency text, so a view can bind them without formatting.
     */
    public static final class PartPaymentData {
        private final int count;
        private final String amt;
        private final String totalAmt;
        private final String monthPayment;
        private final String monthComission;

        public PartPaymentData(String totalAmt, int count, String monthComission, String monthPayment,
                               String amt) {
            this.totalAmt = totalAmt;
            this.count = count;
            this.monthComission = monthComission;
            this.monthPayment = monthPayment;
            this.amt = amt;
        }

        public final String getAmt() {
            return amt;
        }

        public final int getCount() {
            return count;
        }

        public final String getMonthComission() {
            return monthComission;
        }

        public final String getMonthPayment() {
            return monthPayment;
        }

        public final String getTotalAmt() {
            return totalAmt;
        }
    }
}
