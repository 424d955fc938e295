/*
 * Shows the cards context menu as an animated modal screen and sets up its rows from the fragment
 * arguments. Each row is a CardsContextMenuItemView from the inflated layout. A row either gets a
 * click action, mostly a ContextMenuAction with an action code, or is hidden when the flags rule
 * it out. onButtonClick starts hideAnimation, and onCollapsed dismisses the fragment.
 */
package ua.renlalix.ap24v6.services.home.cards_context_menus

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat

import aws.sdk.kotlin.runtime.auth.credentials.C

import dynamic.components.widgets.ModalScreenAnimatedFragment

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitCallbacks
import ua.renlalix.ap24v6.services.home.HomeContentMode
import ua.renlalix.ap24v6.services.home.cardsTitle
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

class CardsContextMenuDialog : ModalScreenAnimatedFragment() {

    override val mainContentLayout = R.layout.cards_context_menu_dialog

    /**
     * Bound in onViewCreated; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sortCardView: CardsContextMenuItemView
    lateinit var cardAndAccountView: CardsContextMenuItemView
    lateinit var addCardView: CardsContextMenuItemView
    lateinit var createEnvelopeView: CardsContextMenuItemView
    lateinit var addForeignCardView : CardsContextMenuItemView
    lateinit var addFopCardView: CardsContextMenuItemView
    override fun onButtonClick() {
        hideAnimation()
    }

    override fun onCollapsed() {
        // The state-loss variant avoids an IllegalStateException when the collapse ends after the
        // host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sortCardView = view.findViewById(R.id.sortCard)
        cardAndAccountView = view.findViewById(R.id.cardAndAccount)
        addCardView = view.findViewById(R.id.addCard)
        createEnvelopeView = view.findViewById(R.id.createEnvelope)
        addForeignCardView = view.findViewById(R.id.addForeignCard)
        addFopCardView = view.findViewById(R.id.addFopCard)

        val thirdCardContainer: CardView = view.findViewById(R.id.thirdCardContainer)
        ViewCompat.setOnApplyWindowInsetsListener(thirdCardContainer, CreditLimitCallbacks(2))

        view.findViewById<CardsContextMenuItemView>(R.id.addFopCard)?.let {
            it.setOnClickListener(CardsContextMenuClickListener(this, 0))
            it.setTitleColor(Color.parseColor("#1A83E0"))
        }

        // The base button is hidden, so rows close the menu themselves; every ContextMenuAction
        // branch ends with hideAnimation.
        hideButton()
        // The navigation bar and the background tint use the same theme attribute, so their colors
        // match.
        dialog?.window?.navigationBarColor =
            ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_user_profile_background_attr)
        changeBackgroundTintColor(dynamic.components.R.attr.pb_user_profile_background_attr)

        // Each flag is false when the arguments or the key are absent.
        val isNfcCard = arguments?.getBoolean("bundle_key_card") ?: false
        // Requires a HomeContentMode under "bundle_key_account". The cast throws when it or the
        // arguments are missing.
        val cardType = arguments?.getSerializable("bundle_key_account") as HomeContentMode
        val canSortCards = arguments?.getBoolean("bundle_key_sort") ?: false
        val isJuniorCard = arguments?.getBoolean("bundle_key_junior_13") ?: false

        // Without the sort flag the sort row is hidden and gets no click action.
        if (canSortCards) {
            sortCardView.onClickSingle(ContextMenuAction(this, ACTION_SORT_CARD))
        } else {
            sortCardView.gone()
        }

        // Example: isNfcCard false and isJuniorCard true hides the row. Only when both are false
        // does the row get its title from cardsTitle and a click action.
        if (isNfcCard || isJuniorCard) {
            cardAndAccountView.gone()
        } else {
            cardAndAccountView.setTitle(cardsTitle(cardType, requireContext()))
            cardAndAccountView.onClickSingle(C(18, this, cardType))
        }

        // Setting the text directly skips the visibility and image-gravity updates that
        // setSubTitle applies.
        sortCardView.tvSubtitle.text = requireContext().getString(R.string.sort_cards_subtitle)

        // Junior cards lose the add, envelope and FOP rows and the divider of the foreign-card
        // row.
        if (isJuniorCard) {
            addCardView.gone()
            createEnvelopeView.gone()
            addFopCardView.gone()
            addForeignCardView.vDivider.show(false)
        } else {
            addCardView.onClickSingle(ContextMenuAction(this, ACTION_ADD_CARD))
            createEnvelopeView.onClickSingle(ContextMenuAction(this, ACTION_CREATE_ENVELOPE))
            addFopCardView.setOnClickListener(CardsContextMenuClickListener(this, 1))
            addFopCardView.setTitleColor(Color.parseColor("#1A83E0"))
        }

        // This runs in every case, so the foreign-card row is the one add entry kept for junior
        // cards.
        addForeignCardView.onClickSingle(ContextMenuAction(this, ACTION_ADD_FOREIGN))
    }
}
