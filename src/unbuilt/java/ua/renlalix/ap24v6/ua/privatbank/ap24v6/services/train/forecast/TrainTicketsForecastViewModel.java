/*
 * View model for a one-way booking paid with a given card. It publishes a PurchaseData summary
 * through a single-fire event as soon as it is constructed. The constructor checks both arguments,
 * stores them, and takes the train tickets repository from the repository provider. It calls
 * initUI last, after every field is set. PurchaseData is an immutable carrier of display strings
 * together with the card.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.forecast;

import dynamic.components.elements.cards.Card;

import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.TrainTicketsRepository;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.TrainTicketsBookingOneWayBean;
import ua.renlalix.core.utils.SingleLiveEvent;
import ua.renlalix.p24core.activity.BaseP24ViewModel;

public final class TrainTicketsForecastViewModel extends BaseP24ViewModel {
  private final SingleLiveEvent<PurchaseData> purchaseData;
  private final TrainTicketsBookingOneWayBean bookingOneWay;
  private final Card card;
  private final TrainTicketsRepository trainTicketsRepository;

  /**
   * Only the card comes from constructor state; the train, dates, ticket count and sum passed here
   * are string literals.
   */
  private final void initUI() {
    this.purchaseData.setEvent(new PurchaseData("733Ш\nПокровск → \n + Киев-Пассажирский", "12.12.2019", "12.21.2019", "2", this.card, "1234"));
  }

  public final void makePayment() {
  }

  public final SingleLiveEvent<PurchaseData> getPurchaseData() {
    return this.purchaseData;
  }

  public TrainTicketsForecastViewModel (TrainTicketsBookingOneWayBean bookingOneWay, Card card) {
    super(false, 1, null);
    Intrinsics.checkParameterIsNotNull(bookingOneWay, "bookingOneWay");
    Intrinsics.checkParameterIsNotNull(card, "card");
    this.bookingOneWay = bookingOneWay;
    this.card = card;
    this.purchaseData = new SingleLiveEvent();
    this.trainTicketsRepository = RepositoryProvider.ExchangeRepository.getTrainTicketsRepository();
    // Must stay after the card is assigned, because PurchaseData's constructor throws on a null
    // card.
    this.initUI();
  }


  /**
   * All six values are required to be non-null. Ticket count and sum are kept as display strings,
   * not numbers.
   */
  public static final class PurchaseData {
    private final String train;
    private final String departure;
    private final String arrival;
    private final String ticketCount;
    private final Card card;
    private final String sum;

    public final String getTrain() {
      return this.train;
    }

    public final String getDeparture() {
      return this.departure;
    }

    public final String getArrival() {
      return this.arrival;
    }

    public final String getTicketCount() {
      return this.ticketCount;
    }

    public final Card getCard() {
      return this.card;
    }

    public final String getSum() {
      return this.sum;
    }

    public PurchaseData (String train, String departure, String arrival, String ticketCount, Card card, String sum) {
      Intrinsics.checkParameterIsNotNull(train, "train");
      Intrinsics.checkParameterIsNotNull(departure, "departure");
      Intrinsics.checkParameterIsNotNull(arrival, "arrival");
      Intrinsics.checkParameterIsNotNull(ticketCount, "ticketCount");
      Intrinsics.checkParameterIsNotNull(card, "card");
      Intrinsics.checkParameterIsNotNull(sum, "sum");
      this.train = train;
      this.departure = departure;
      this.arrival = arrival;
      this.ticketCount = ticketCount;
      this.card = card;
      this.sum = sum;
    }
  }
}
