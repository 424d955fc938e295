/*
 * Renders an OpenBankingModel from the wallet list as one rounded group that holds its own nested
 * RecyclerView of cards. a(...) accepts only OpenBankingModel items. c(...) inflates the group,
 * styles its background and gives every inner list the same view pool. b(...) then hands the
 * model's cards to the holder's inner adapter and refreshes it.
 */
package ua.renlalix.ap24v6.wallet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.a
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.WalletOpenBankingGroupItemBinding
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationCallback
import ua.renlalix.ap24v6.views.RoundedRectDrawable
import ua.renlalix.ap24v6.wallet.OpenBankingModel
import ua.renlalix.ap24v6.wallet.WalletObserver
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.pbthemes.ThemeUtilsPb

class OpenBankingAdapterDelegate(
    activity: FragmentActivity,
    marginHelper: CardLayoutMetrics,
    val cardClickListener: RemoteIdentificationCallback,
    val cardMenuListener: RemoteIdentificationCallback,
    val backPressedDispatcher: () -> Any
) : a<OpenBankingModel, WalletObserver, WalletOpenBankingGroupViewHolder>(activity) {

    /**
     * Half padding from the metrics, applied below as the left and right inset of each group's
     * background.
     */
    val cardMargin: Int = marginHelper.getHalfPadding()
    /**
     * One pool per delegate, shared by every inner RecyclerView created in c, so card views can be
     * reused between groups.
     */
    val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun a(item: WalletObserver, items: List<WalletObserver>): Boolean {
        return item is OpenBankingModel
    }

    override fun b(item: OpenBankingModel, holder: WalletOpenBankingGroupViewHolder, payloads: List<Any>) {
        val cards = item.cards
        val cardsAdapter = holder.adapter
        // Replaces the inner adapter's data with this model's cards; payloads are ignored.
        cardsAdapter.callback = cards
        // A full refresh is needed because the whole list is swapped and no per-item changes are
        // known.
        cardsAdapter.notifyDataSetChanged()
    }

    override fun c(layoutInflater: LayoutInflater, parent: ViewGroup): WalletOpenBankingGroupViewHolder {
        val binding = WalletOpenBankingGroupItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val bgColor = ThemeUtilsPb.getColorByAttr(
            binding.root.context,
            R.attr.pb_backgroundColor_attr
        )
        // Full width, with height wrapping the nested card list.
        binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.background = RoundedRectDrawable(8.0F.getDpToPx(), bgColor).apply {
            insetLeft = cardMargin.toFloat()
            insetRight = cardMargin.toFloat()
            // Redraws after the insets change, so the new insets take effect.
            invalidateSelf()
        }

        binding.recyclerView.apply {
            setRecycledViewPool(recycledViewPool)
            // Turned off so the inner list does not take part in nested scrolling inside the outer
            // wallet list.
            isNestedScrollingEnabled = false
        }

        return WalletOpenBankingGroupViewHolder(this, binding)
    }
}
