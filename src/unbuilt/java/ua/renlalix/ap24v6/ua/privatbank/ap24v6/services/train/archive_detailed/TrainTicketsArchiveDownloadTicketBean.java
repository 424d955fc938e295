/*
 * Immutable holder for a single PDF URL string; the Kotlin intrinsic makes the constructor throw
 * when given null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_detailed;

import kotlin.jvm.internal.Intrinsics;

public final class TrainTicketsArchiveDownloadTicketBean {
  private final String pdfURL;

  public TrainTicketsArchiveDownloadTicketBean (String pdfURL) {
    Intrinsics.checkParameterIsNotNull(pdfURL, "pdfURL");
    this.pdfURL = pdfURL;
  }

  public final String getPdfURL() {
    return this.pdfURL;
  }
}
