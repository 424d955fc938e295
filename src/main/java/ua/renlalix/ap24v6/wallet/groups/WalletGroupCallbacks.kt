/*
 * Handles one callback argument whose type and meaning depend on kind: 0 is a Boolean that may
 * enter sort mode, 1 is a tapped CardGroupItem that opens card settings, 2 is a Boolean sort-mode
 * change that restyles the toolbar, and 3 is a new item list for the adapter; any other kind
 * leaves sort mode. An argument of a different type for its kind fails at the cast.
 */
package ua.renlalix.ap24v6.wallet.groups

import androidx.appcompat.content.res.AppCompatResources
import android.graphics.Color
import android.view.MenuInflater
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.ui.CardGroupItem
import ua.renlalix.pbthemes.ThemeUtilsPb

class WalletGroupCallbacks(val fragment: WalletGroupFragment, val kind: Int) :
        (Any?) -> Unit {

    override fun invoke(p1: Any?) = Unit.also {
        when (kind) {
            // Kind 0 can only switch sort mode on, and not in edit mode; switching it off goes
            // through the else branch.
            0 -> if (p1 as Boolean) {
                val fragment = fragment
                if (!fragment.cardsGroupInput.isEditMode) {
                    fragment.viewModel.setSortMode(true)
                }
            }
            1 -> {
                val fragment = fragment
                val p1 = p1 as CardGroupItem
                // Taps are ignored while sorting, so reordering never opens settings; the card id
                // is sent as JSON to the card_settings.home screen.
                if (!fragment.viewModel.sortMode) {
                    val activity = fragment.requireActivity()
                    val data = JSONObject().apply {
                        put("cardId", p1.selectedCard.id)
                    }
                    FlutterLauncher.startServiceWithAnimation(
                            activity,
                            "card_settings.home",
                            data.toString()
                    )
                }
            }
            2 -> {
                val fragment = fragment
                val p1 = p1 as Boolean
                // Entering sort mode gives the toolbar a sort look: secondary background,
                // transparent scrim, sort title, the apply menu and a close icon; leaving it
                // rebuilds the normal toolbar through setupToolbar.
                if (p1) {
                    // With no binding the toolbar is left as is, but the adapter below is still
                    // updated.
                    fragment.getBindingOrNull()?.apply {
                        val bgColor = ThemeUtilsPb.getColorByAttr(
                                fragment.context,
                                R.attr.pb_secondaryBackgroundColor_attr
                        )
                        appBar.setBackgroundColor(bgColor)
                        collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT)
                        toolbar.apply {
                            title = context?.getString(R.string.card_sort) ?: ""
                            menu.clear()
                            MenuInflater(context).inflate(
                                    R.menu.wallet_sort_apply,
                                    menu
                            )
                            navigationIcon = AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.ic_close_black_24dp_core
                            )
                            setNavigationOnClickListener(
                                    WalletGroupClickListener(
                                            fragment,
                                            2
                                    )
                            )
                            setOnMenuItemClickListener(
                                    WalletGroupMenuListener(fragment, 1)
                            )
                        }
                        toolbarDivider.show()
                    }
                } else {
                    fragment.setupToolbar()
                }
                // Runs in both branches, so card images are hidden for the whole sort session and
                // shown again when it ends.
                fragment.groupAdapter.setCardImagesHidden(p1)
            }
            3 -> {
                val fragment = fragment
                val p1 = p1 as ArrayList<CardGroupItem>
                // In edit mode images are hidden before the new items are set, even outside sort
                // mode.
                if (fragment.cardsGroupInput.isEditMode) {
                    fragment.groupAdapter.setCardImagesHidden(true)
                }
                fragment.groupAdapter.apply {
                    setItems(p1)
                    notifyDataSetChanged()
                }
            }
            else -> fragment.viewModel.setSortMode(false)
        }
    }
}
