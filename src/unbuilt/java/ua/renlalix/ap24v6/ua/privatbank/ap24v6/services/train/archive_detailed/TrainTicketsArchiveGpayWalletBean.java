/*
 * Immutable holder for a single jwt string; the Kotlin intrinsic makes the constructor throw when
 * it is null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_detailed;

import kotlin.jvm.internal.Intrinsics;

public final class TrainTicketsArchiveGpayWalletBean {
  private final String jwt;

  public TrainTicketsArchiveGpayWalletBean (String jwt) {
    Intrinsics.checkParameterIsNotNull(jwt, "jwt");
    this.jwt = jwt;
  }

  public final String getJwt() {
    return this.jwt;
  }
}
