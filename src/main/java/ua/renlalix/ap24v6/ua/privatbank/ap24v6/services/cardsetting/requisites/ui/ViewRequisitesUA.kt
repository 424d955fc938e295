/*
 * Shows a card's payment requisites as rows of RequsitesViewItem inflated into this view, and lets
 * the user open any row in a dialog. The init block inflates the layout before binding listeners,
 * because binding looks up the inflated children. setInfo can then be called any number of times
 * to fill the subtitles. Row clicks read the title and subtitle at click time, so the dialog shows
 * whatever setInfo last wrote. The IBAN row's info button asks IbanTextProvider for text and opens
 * it as an external link.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.views.applyCardMask
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.services.cardsetting.requisites.model.RequisitesInfo
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.IbanTextProvider
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.RequisitesDialog
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.RequsitesViewItem
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.utils.ExternalLinkHandler
import ua.renlalix.core.utils.onClick

class ViewRequisitesUA @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseViewRequisitesInfo(context, attrs, defStyleAttr) {

	/**
	 * Resolved with findViewById on first access and reused after that, so the first access must
	 * come after the layout is inflated.
	 */
	private val llContentLazy: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llContent) }

	override fun getLlContent(): LinearLayout = llContentLazy

	init {
		LayoutInflater.from(context).inflate(R.layout.requsites_ua_view, this)
		bindClickListeners(context)
	}


	/**
	 * Only direct children of llContent that are RequsitesViewItem get a click handler; other
	 * views, and rows nested deeper, get none.
	 */
	private fun bindClickListeners(context: Context) {

		(0 until llContent.childCount)
			.map { llContent.getChildAt(it) }
			.filterIsInstance<RequsitesViewItem>()
			.forEach { requsitesViewItem ->
				requsitesViewItem.onClick {
					// The cast needs the view's context to be a FragmentActivity; with any other
					// context, a click throws ClassCastException.
					RequisitesDialog.show(
						context as FragmentActivity,
						requsitesViewItem.title,
						requsitesViewItem.subTitle
					)
				}
			}

		findViewById<RequsitesViewItem>(ViewIds.reqIBan).setInfoClickListener(InfoClickListener(context))
	}

	fun setInfo(info: RequisitesInfo) {
		findViewById<RequsitesViewItem>(ViewIds.reqName).setSubTitle(info.name())
		findViewById<RequsitesViewItem>(ViewIds.reqCardNumber).setSubTitle(info.cardNumber())
		findViewById<RequsitesViewItem>(ViewIds.reqIBan).setSubTitle(info.iban())
		findViewById<RequsitesViewItem>(ViewIds.reqNameBank).setSubTitle(info.bankName())
		findViewById<RequsitesViewItem>(ViewIds.reqMfo).setSubTitle(info.mfo())
		findViewById<RequsitesViewItem>(ViewIds.reqInn).setSubTitle(info.inn())
		findViewById<RequsitesViewItem>(ViewIds.reqBankAccount).setSubTitle(info.bankAccount())
		findViewById<RequsitesViewItem>(ViewIds.reqCurrency).setSubTitle(info.currency())
		// A null nameSuffix becomes a single space. The result is trimmed, then at most one
		// trailing comma is removed, e.g. "X, " becomes "X," and then "X".
		findViewById<RequsitesViewItem>(ViewIds.reqTextInfo).setSubTitle(
			String.format(context.getString(R.string.requsites_info), info.name(), " ${info.nameSuffix() ?: ""}").trim().removeSuffix(
				","
			)
		)
		findViewById<RequsitesViewItem>(ViewIds.reqCardNumber).applyCardMask()
	}

	private inner class InfoClickListener(private val context: Context) : View.OnClickListener {
		override fun onClick(v: View?) {
			// If the provider returns null, the click does nothing. Otherwise the link opens 300
			// ms after the text is delivered, posted on this view's message queue.
			IbanTextProvider.get(context as FragmentActivity)?.withText {

				this@ViewRequisitesUA.postDelayed({
					ExternalLinkHandler.open(it, context, this@ViewRequisitesUA)
				}, 300L)
			}
		}
	}


}
