// Stands in for an R8-merged lambda class of the app placed in a library's package (Amplify's dev menu): click
// listeners that capture one owner (a fragment or a view holder), one branch per kind.
package com.amplifyframework.devmenu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.currencyexchange.adapter.CurrencyViewHolder
import ua.renlalix.ap24v6.services.achievements.delegates.AchievementHeaderViewHolder
import ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem.CountrySearchFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf.CreditLimitPdfFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.pdf.CreditLimitSignatureChoiceFragment
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.DocumentPhotoViewHolder
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketViewHolder
import ua.renlalix.ap24v6.services.home.digitalcards.DigitalCardsAboutFragment
import ua.renlalix.core.logger.LoggerFactory

/**
 * Click listener that runs the action chosen by [kind] on the captured [owner]. The kind fixes the type the owner
 * must have; a mismatch throws ClassCastException at the cast.
 */
class a(private val owner: Any?, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Currency row: the row's rate model goes to the screen's row callback (which opens the exchange form).
            13 -> {
                val holder = owner as CurrencyViewHolder
                holder.clickListener.invoke(holder.model)
            }
            // Achievement header: the state button (shown while the header is not achieved) opens the
            // achievements info, as the info icon of the screen does.
            15 -> (owner as AchievementHeaderViewHolder).clickListener.viewModel.onInfoPressed()
            // Country search: the toolbar's navigation icon leaves the screen.
            17 -> (owner as CountrySearchFragment).navigateBack()
            // Credit-limit PDF: the toolbar's navigation icon goes back through the fragment's navigateBack.
            20 -> (owner as CreditLimitPdfFragment).navigateBack()
            21 -> {
                val fragment = owner as CreditLimitSignatureChoiceFragment
                // The ref of the credit-limit request the screen was opened with. Without one there is nothing
                // to sign, and the click is ignored.
                val ref = fragment.getInputModelOrNull<CreditLimitResponse>()?.ref
                if (!ref.isNullOrEmpty()) {
                    // The checked option's id: clSmartID signs with Smart ID, any other id with OTP.
                    val checkedId = fragment.requireView().findViewById<RadioGroup>(R.id.rg).checkedRadioButtonId
                    fragment.viewModel.onButtonClick(checkedId, ref)
                }
            }
            22 -> {
                val holder = owner as DocumentPhotoViewHolder
                val position = holder.adapterPosition
                // A holder that is no longer bound reports NO_POSITION; the click is then ignored.
                if (position != RecyclerView.NO_POSITION) {
                    val adapter = holder.owner
                    // Only the row leaves the list. The adapter's byte total is kept as it was, since its
                    // sizes only grow in addPhoto.
                    adapter.files.removeAt(position)
                    adapter.notifyDataSetChanged()
                }
            }
            27 -> {
                val holder = owner as FacePayMarketViewHolder
                // The row's text is the description and the address on the last line; the address is
                // opened in a maps app.
                val address = holder.subtitleView.text?.toString()?.substringAfterLast('\n')?.trim()
                if (!address.isNullOrEmpty()) {
                    val context = holder.itemView.context
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)))
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No maps app is installed; this is logged instead of crashing the click.
                        LoggerFactory.getInstance().e(e)
                    }
                }
            }
            // Digital cards: the single bottom button runs the same action as the button with description.
            29 -> (owner as DigitalCardsAboutFragment).viewModel.onBottomButtonClick()
            else -> throw UnsupportedOperationException("kind $kind")
        }
    }
}
