/*
 * Declares one callback that receives a status string.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf;

public interface PdfStatusListener {
    void kepStatus(String status);
}
