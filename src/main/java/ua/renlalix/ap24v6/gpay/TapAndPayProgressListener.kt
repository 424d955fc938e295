/*
 * Links tap-and-pay progress to the card list sheet. Start shows a progress dialog; finish
 * dismisses the sheet and then hides the dialog. The dialog calls are skipped while
 * progressController is null.
 */
package ua.renlalix.ap24v6.gpay

import ua.renlalix.tapandpay.TapAndPay

class TapAndPayProgressListener(fragment: GooglePayCardListSheet) : TapAndPay.OnProgress {
    private val fragment: GooglePayCardListSheet = fragment

    override fun onFinish() {
        fragment.dismiss()
        fragment.progressController?.hideProgressDialog()
    }

    override fun onStart() {
        fragment.progressController?.showProgressDialog(
            false,
            null,
            true,
            null
        )
    }

}
