package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf

import java.io.File
import ua.renlalix.core.network.errors.Message

/**
 * Observers of the PDF screen: kind 0 shows an error message, any other kind shows the loaded
 * PDF file in the screen's PDF view.
 */
class CreditLimitPdfObserver(
    private val fragment: CreditLimitPdfFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.onError(value as Message)
            else -> fragment.binding.pdfView.file = value as File
        }
    }
}
