/*
 * View model for paging through the tickets of one archived order. It formats per-page titles from
 * the ticket at a given index and publishes its state through three single-fire events. initUI
 * first sends the order with the current position so the pager can be built. If any ticket is
 * electronic, it then fires the event that asks the screen to start orientation tracking. The
 * screen reports each orientation back through onOrientationChanged, which emits the
 * brightness-mode flag.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_ticket;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.IdWithNameBean;
import ua.renlalix.core.utils.SingleLiveEvent;
import ua.renlalix.p24core.activity.BaseP24ViewModel;

public final class TrainTicketsArchiveTicketPagerViewModel extends BaseP24ViewModel {
  private final TrainTicketsArchivePackBean.Order order;
  /**
   * Read by initUI only at the moment it is called; changing it later through the setter does not
   * re-publish viewPagerData.
   */
  private int pagerPosition;
  private SingleLiveEvent<Boolean> brightnessModeData;
  private SingleLiveEvent<Unit> initOrientaionEventListenerData;
  private SingleLiveEvent<Pair<TrainTicketsArchivePackBean.Order, Integer>> viewPagerData;
  public TrainTicketsArchiveTicketPagerViewModel (TrainTicketsArchivePackBean.Order order, int pagerPosition) {
    super(false, 1, null);
    Intrinsics.checkParameterIsNotNull(order, "order");
    this.order = order;
    this.pagerPosition = pagerPosition;
    this.viewPagerData = new SingleLiveEvent();
    this.brightnessModeData = new SingleLiveEvent();
    this.initOrientaionEventListenerData = new SingleLiveEvent();
  }

  /**
   * When bit 2 of mask is set, the given pagerPosition is ignored and 0 is used. For example, mask
   * 2 with position 5 starts at 0, while mask 0 keeps 5.
   */
  public TrainTicketsArchiveTicketPagerViewModel(TrainTicketsArchivePackBean.Order order, int pagerPosition, int mask, DefaultConstructorMarker marker) {
    this(order, (mask & 2) != 0 ? 0 : pagerPosition);
  }

  /**
   * Only emits a Unit event; registering any real listener is left to whoever observes
   * initOrientaionEventListenerData.
   */
  private final void initOrientaionEventListener() {
    this.initOrientaionEventListenerData.setEvent(Unit.INSTANCE);
  }

  public final SingleLiveEvent<Boolean> getBrightnessModeData() {
    return this.brightnessModeData;
  }

  public final SingleLiveEvent<Unit> getInitOrientaionEventListenerData() {
    return this.initOrientaionEventListenerData;
  }

  public final int getPagerPosition() {
    return this.pagerPosition;
  }

  /**
   * Position is zero-based but shown one-based. For example, position 1 in a three-ticket order
   * gives the title string followed by " (2/3)". A single-ticket order gives null, so no counter
   * is shown.
   */
  public final String getSubTitleText(int position) {
    return this.order.getTickets().size() == 1 ? null : this.getString(R.string.train_ticket_archive_detailed_title) + " (" + (position + 1) + "/" + this.order.getTickets().size() + ")";
  }

  /**
   * Builds "wagon-label number place-label seat (type)". A missing car, car number, type or type
   * name each become an empty string, so a ticket with no car yields the labels, the seat and
   * "()". The position must be a valid index into the tickets, and the seat must be present.
   */
  public final String getTitleText(int position) {
    StringBuilder builder = (new StringBuilder()).append(this.getString(R.string.train_ticket_payment_ticket_wagon_label)).append(' ');
    TrainTicketsArchivePackBean.Order.Car car = this.order.getTickets().get(position).getCar();
    String carNumber = car != null ? car.getNumber() : null;
    builder.append(carNumber == null ? "" : carNumber).append(' ')
        .append(this.getString(R.string.train_ticket_payment_ticket_place_label)).append(' ')
        .append(this.order.getTickets().get(position).getSeat().getNumber())
        .append(" (");
    TrainTicketsArchivePackBean.Order.Car typeCar = this.order.getTickets().get(position).getCar();
    String carTypeName = null;
    if (typeCar != null) {
      IdWithNameBean type = typeCar.getType();
      if (type != null) {
        carTypeName = type.getName();
      }
    }
    return builder.append(carTypeName == null ? "" : carTypeName).append(')').toString();
  }

  public final SingleLiveEvent<Pair<TrainTicketsArchivePackBean.Order, Integer>> getViewPagerData() {
    return this.viewPagerData;
  }

  /**
   * The pager event is sent before the electronic-ticket check, so the pager is set up even when
   * no orientation event follows. The scan stops at the first electronic ticket.
   */
  public final void initUI() {
    this.viewPagerData.setEvent(new Pair<>(this.order, this.pagerPosition));
    List<TrainTicketsArchivePackBean.Order.Ticket> tickets = this.order.getTickets();
    // The orientation listener is only needed when there is an electronic ticket to show
    boolean hasElectronicTicket = false;
    for (TrainTicketsArchivePackBean.Order.Ticket ticket : tickets) {
      if (ticket.isElectronic()) {
        hasElectronicTicket = true;
        break;
      }
    }
    if (hasElectronicTicket) {
      this.initOrientaionEventListener();
    }
  }

  /**
   * Emits true only when orientation equals 2, and false for every other value. It uses postEvent
   * rather than the setEvent used elsewhere in this class.
   */
  public final void onOrientationChanged(int orientation) {
    this.brightnessModeData.postEvent(orientation == 2);
  }

  /**
   * Replacing the event object detaches observers registered on the previous one from any later
   * events. The same holds for the other two event setters.
   */
  public final void setBrightnessModeData(SingleLiveEvent<Boolean> brightnessModeData) {
    Intrinsics.checkParameterIsNotNull(brightnessModeData, "<set-?>");
    this.brightnessModeData = brightnessModeData;
  }

  public final void setInitOrientaionEventListenerData(SingleLiveEvent<Unit> initOrientaionEventListenerData) {
    Intrinsics.checkParameterIsNotNull(initOrientaionEventListenerData, "<set-?>");
    this.initOrientaionEventListenerData = initOrientaionEventListenerData;
  }

  public final void setPagerPosition(int pagerPosition) {
    this.pagerPosition = pagerPosition;
  }

  public final void setViewPagerData(SingleLiveEvent<Pair<TrainTicketsArchivePackBean.Order, Integer>> viewPagerData) {
    Intrinsics.checkParameterIsNotNull(viewPagerData, "<set-?>");
    this.viewPagerData = viewPagerData;
  }
}
