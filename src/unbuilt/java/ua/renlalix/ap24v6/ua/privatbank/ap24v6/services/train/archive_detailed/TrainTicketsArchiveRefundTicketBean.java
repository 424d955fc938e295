/*
 * Immutable holder of three string identifiers (order, ticket and transportation), read back
 * through plain getters with no transformation.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_detailed;

import kotlin.jvm.internal.Intrinsics;

public final class TrainTicketsArchiveRefundTicketBean {
  private final String orderId;
  private final String ticketId;
  private final String transportationId;
  /**
   * All three arguments are checked before any field is assigned, so a null in any position throws
   * and no object is built.
   */
  public TrainTicketsArchiveRefundTicketBean (String orderId, String ticketId, String transportationId) {
    Intrinsics.checkParameterIsNotNull(orderId, "orderId");
    Intrinsics.checkParameterIsNotNull(ticketId, "ticketId");
    Intrinsics.checkParameterIsNotNull(transportationId, "transportationId");
    this.orderId = orderId;
    this.ticketId = ticketId;
    this.transportationId = transportationId;
  }
  public final String getOrderId() {
      return this.orderId;
  }

  public final String getTicketId() {
      return this.ticketId;
  }

  public final String getTransportationId() {
      return this.transportationId;
  }
}
