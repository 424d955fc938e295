/*
 * Shows a card's SWIFT requisites as a list of rows, and tapping a row opens a copy dialog for it.
 * The constructor inflates the layout and wires both the IBAN row's info button and the row
 * clicks. bindRequisites later fills the rows from a RequisitesInfo and shows the five RUB rows
 * only for RUB. Tapping the IBAN info opens a QR-link dialog, and its result text goes to
 * ExternalLinkHandler 300 ms later through a chain of nested listener classes.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.ui

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.services.cardsetting.requisites.model.RequisitesInfo
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.RequisitesCopyDialog
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.RequisitesQrLink
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.RequsitesViewItem
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.utils.ExternalLinkHandler
import ua.renlalix.core.utils.setVisible

class ViewRequisitesSwift @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : BaseViewRequisitesInfo(context, attrs, defStyleAttr) {

    /**
     * Lazy so the lookup happens on first use, after init has inflated the layout; an eager lookup
     * would run before inflation and find nothing.
     */
    private val llContentLazy: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llContent) }

    init {
        LayoutInflater.from(context).inflate(R.layout.requsites_swift_view, this)
        val resIban = findViewById<RequsitesViewItem>(ViewIds.reqIBan)
        resIban.setInfoClickListener(SwiftInfoClickListener(this, context))
        setupItemClicks()
    }

    override fun getLlContent(): LinearLayout = llContentLazy

    /**
     * Only direct children of the content layout that are RequsitesViewItem get a handler; nested
     * rows get none. This must run after inflation, which the init order ensures.
     */
    private fun setupItemClicks() {
        for (i in 0 until llContent.childCount) {
            val view = llContent.getChildAt(i)
            if (view is RequsitesViewItem) {
                view.setOnClickListener {
                    // The host context must be a FragmentActivity, otherwise this cast throws on
                    // click.
                    RequisitesCopyDialog.show(context as FragmentActivity, view.title, view.subTitle)
                }
            }
        }
    }

    fun bindRequisites(requisitesInfo: RequisitesInfo) {
        findViewById<RequsitesViewItem>(ViewIds.reqName).
                setSubTitle(requisitesInfo.lastName + " " + requisitesInfo.firstName)
        findViewById<RequsitesViewItem>(ViewIds.reqCardNumber).setSubTitle(requisitesInfo.cardNumber)
        findViewById<RequsitesViewItem>(ViewIds.reqIBan).setSubTitle(requisitesInfo.iban)
        findViewById<RequsitesViewItem>(ViewIds.reqNameBank).setSubTitle(requisitesInfo.bankName)
        findViewById<RequsitesViewItem>(ViewIds.reqCorAccount).setSubTitle(requisitesInfo.corAccount)
        findViewById<RequsitesViewItem>(ViewIds.reqInterBank).setSubTitle(requisitesInfo.interBank)
        findViewById<RequsitesViewItem>(ViewIds.reqCurrency).setSubTitle(requisitesInfo.currency)
        // The match is case-sensitive, so only exactly "RUB" reveals the extra rows.
        val isRubCurrency = requisitesInfo.currency == "RUB"

        findViewById<RequsitesViewItem>(ViewIds.reqSwiftRub1).setVisible(isRubCurrency)
        findViewById<RequsitesViewItem>(ViewIds.reqSwiftRub2).setVisible(isRubCurrency)
        findViewById<RequsitesViewItem>(ViewIds.reqSwiftRub3).setVisible(isRubCurrency)
        findViewById<RequsitesViewItem>(ViewIds.reqSwiftRub4).setVisible(isRubCurrency)
        findViewById<RequsitesViewItem>(ViewIds.reqSwiftRub5).setVisible(isRubCurrency)
        // Subtitles for the RUB rows are set only when the rows are visible; otherwise they keep
        // whatever they held before.
        if (isRubCurrency) {
            findViewById<RequsitesViewItem>(ViewIds.reqSwiftRub1).setSubTitle(requisitesInfo.swiftRub1)
            findViewById<RequsitesViewItem>(ViewIds.reqSwiftRub2).setSubTitle(requisitesInfo.swiftRub2)
            findViewById<RequsitesViewItem>(ViewIds.reqSwiftRub3).setSubTitle(requisitesInfo.swiftRub3)
            // This field holds HTML, so it is parsed and flattened to plain text before display.
            findViewById<RequsitesViewItem>(ViewIds.reqSwiftRub4).setSubTitle(Html.fromHtml(requisitesInfo.swiftRub4).toString())
            findViewById<RequsitesViewItem>(ViewIds.reqSwiftRub5).setSubTitle(requisitesInfo.swiftRub5)
        }
    }

    internal class SwiftInfoClickListener(val swift: ViewRequisitesSwift, val context: Context) : View.OnClickListener {
        override fun onClick(v: View) {
            // If show returns null, no result listener is attached and the click does nothing
            // further.
            RequisitesQrLink.show(context as FragmentActivity)?.setOnResultListener(CopyResultCallback(this))
        }

        private class CopyResultCallback(val listener: SwiftInfoClickListener) : Function1<String, Unit> {
            override fun invoke(text: String) {
                // The text is handled 300 ms after the result arrives, posted on this view's
                // message queue.
                listener.swift.postDelayed(DelayedCopyRunnable(this, text), 300)
            }

            class DelayedCopyRunnable(val callback: CopyResultCallback, val text: String) : Runnable {
                override fun run() {
                    ExternalLinkHandler.handle(text,
                            callback.listener.context, callback.listener.swift)
                }


            }
        }
    }
}
