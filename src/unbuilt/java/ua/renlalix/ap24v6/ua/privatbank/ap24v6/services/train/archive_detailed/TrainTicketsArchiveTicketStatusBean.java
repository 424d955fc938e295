/*
 * Immutable holder for one status string; the constructor throws through the Kotlin intrinsic when
 * it is null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_detailed;

import kotlin.jvm.internal.Intrinsics;

public final class TrainTicketsArchiveTicketStatusBean {
  private final String status;

  public TrainTicketsArchiveTicketStatusBean (String status) {
    Intrinsics.checkParameterIsNotNull(status, "status");
    this.status = status;
  }

  public final String getStatus() {
    return this.status;
  }
}
