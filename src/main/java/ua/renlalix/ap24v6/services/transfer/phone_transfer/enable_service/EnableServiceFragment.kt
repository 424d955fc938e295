/*
 * Sets up the screen that makes a chosen card the default and turns the phone-number service on
 * for it. The screen shows a licence note with a tappable details part, the session phone number
 * and one of two headers picked by hasFacePay. It also hosts a card picker inside R.id.mainFrame.
 * Settings arrive as an InputModel in the fragment arguments, which must be present before the
 * view model is built, because initViewModel reads inputModel.closeAfterAccept. The next button
 * passes the picked card id to EnableServiceViewModel, which does the requests and the navigation.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View

import dynamic.components.elements.cards.Card

import java.io.Serializable

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.EnableServiceFragmentBinding
import ua.renlalix.ap24v6.detail.delegates.DashedLineDrawable
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.makePartOfTextClickable
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.CardsScreenParams
import ua.renlalix.p24core.cards.FilterConfig
import ua.renlalix.p24core.cards.ui.PhoneNumberItem

import unnamed.FragmentViewBindingDelegate

/**
 * Screen that makes the chosen card the default and turns the phone-number service on for it. Its
 * arguments arrive as InputModel under the navigator's key (Navigation.DATA_KEY).
 */
class EnableServiceFragment : BaseFragment<EnableServiceViewModel>() {

    override val resId: Int = R.layout.enable_service_fragment

    /**
     * Read once, on first access; requireArguments() throws without arguments, and the cast throws
     * if the key holds nothing or another type.
     */
    val inputModel: InputModel by lazy { requireArguments().getSerializable(Navigation.DATA_KEY) as InputModel }

    /**
     * Nullable, and every use below goes through ?., so card-loader callbacks that fire when the
     * binding is null do nothing.
     */
    val binding: EnableServiceFragmentBinding? by FragmentViewBindingDelegate(this, EnableServiceFragmentBinding::class.java)

    override val viewModelClass: Class<EnableServiceViewModel> = EnableServiceViewModel::class.java

    /**
     * The getter returns a new factory lambda on each read, and each call of it reads inputModel,
     * so the arguments must already be set.
     */
    override val initViewModel: () -> EnableServiceViewModel
        get() = { EnableServiceViewModel(inputModel.closeAfterAccept) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val licence = getString(R.string.p2m_license)
            val licenceDetails = getString(R.string.p2m_license_details)
            // The clickable part is found inside this joined string, so licenceDetails must stay
            // part of content.
            val content = licence + " " + licenceDetails
            licenceText.text = content
            // Only the details part opens the P2M explanation screen.
            licenceText.makePartOfTextClickable(
                licenceDetails,
                R.style.PrimaryTextColorStyle
            ) { X3.b(this@EnableServiceFragment).go(P2p.p2m_how_it_work) }

            // The number comes from SessionData and is formatted through PhoneNumberItem; null is
            // passed as its second argument.
            phoneNumberText.text = PhoneNumberItem(SessionData.getPhone2(), null).formatNumber()

            val baseString = getString(R.string.choose_card_fool_message)
            val bold = getString(R.string.choose_card_fool_message_bold_part)
            val str = SpannableString(baseString)
            // The bold part must occur in baseString: indexOf gives -1 otherwise and setSpan
            // rejects a negative start. If it starts at 9 and is 4 chars long, the span covers 9
            // to 13; EXCLUSIVE_EXCLUSIVE keeps text added at either edge from turning bold.
            val start = baseString.indexOf(bold)
            str.setSpan(StyleSpan(Typeface.BOLD), start, start + bold.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            headerText.text = str

            // Exactly one of the two headers is visible at a time.
            if (!inputModel.hasFacePay) {
                headerText.show()
                headerWithFacePayLayout.gone()
            } else {
                headerText.gone()
                headerWithFacePayLayout.show()
            }

            // The oval and the dashed line below use the same theme colour.
            val d = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(requireContext().getColor(dynamic.components.R.color.pb_secondaryLightColorLight))
            }
            chainImage.background = d

            dashView.background = DashedLineDrawable(
                requireContext(),
                requireContext().getColor(dynamic.components.R.color.pb_secondaryLightColorLight))

            // The card picker's callbacks must be set before it is attached to mainFrame; the
            // filter is applied afterwards.
            cardFrom.setup {
                val cardsParams = CardsScreenParams()
                cardsParams.onStart = {}
                cardsParams.onCardsLoaded = { cards: List<Card> ->
                    // Without a given card the default card is preselected
                    if (inputModel.cardId == null) {
                        // The first card flagged isDef wins. With no such card the button asks the
                        // user to choose one.
                        val defCard = cards.firstOrNull { card -> card.isDef }
                        defCard?.id
                        if (defCard != null) {
                            binding?.cardFrom?.setupCard(defCard.id, cardNumber = defCard.number)
                            binding?.nextButton?.setStateValue(getString(R.string.next))
                        } else {
                            binding?.nextButton?.setStateValue(getString(R.string.btn_choose))
                        }
                    } else {
                        // A given cardId is preselected without a card number, and the button
                        // label is left as it is.
                        binding?.cardFrom?.setupCard(inputModel.cardId)
                    }
                }
                // The label reads "next" only when the selected card is already the default; a
                // null or non-default selection shows "choose".
                cardsParams.onCardSelected = { card: Card? ->
                    binding?.nextButton?.setStateValue(
                        getString(if (card != null && card.isDef) R.string.next else R.string.btn_choose))
                }
                cardsParams.showAddCard = false
                screenParams = cardsParams
                attach(this@EnableServiceFragment, R.id.mainFrame)
                // The configuring lambda is empty, so FilterConfig is applied with its own
                // defaults.
                val configureFilter: (FilterConfig) -> Unit = {}
                val filterConfig = FilterConfig()
                configureFilter(filterConfig)
                applyFilter(filterConfig)
            }

            // Without a picked card, a message is shown and no request starts.
            nextButton.onClickSingle {
                val currentCardId = binding?.cardFrom?.getCardId()
                if (currentCardId == null) {
                    requireView().snackbar(getString(R.string.c2g_phone_have_not_selected_card))
                    return@onClickSingle
                }

                viewModel.setDefaultAndEnableService(inputModel, currentCardId)
            }
        }
    }

    /**
     * Serializable so that it can travel in the arguments Bundle. With the defaults,
     * closeAfterAccept is false and cardId is null, which selects the default-card branch in
     * onCardsLoaded.
     */
    data class InputModel(
        val hasFacePay: Boolean,
        val hasP2pByNumb: Boolean,
        val hasDefaultCard: Boolean,
        val closeAfterAccept: Boolean = false,
        val cardId: String? = null
    ) : Serializable

    /**
     * The toolbar shows only a close icon.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator().navigationIcon(R.drawable.ic_close_black_24dp_core)
}
