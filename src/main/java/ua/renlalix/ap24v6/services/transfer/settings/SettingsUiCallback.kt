/*
 * Applies view model output to the payments settings fragment; the integer code chosen at
 * construction decides how the untyped argument is cast and used. Codes 0 to 3 manage the P2M and
 * face-pay switches, and the fragment's p2mSetting and facePaySetting fields hold the values
 * restored after a disable. Code 4 configures a card binder and wires codes 5 and 6 as its
 * card-list and selection handlers. Codes 7 and 8 open face-pay screens, and other codes show a
 * default-card snackbar.
 */
package ua.renlalix.ap24v6.services.transfer.settings

import com.bumptech.glide.Glide
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.elements.cards.Card
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.facepay.greeting.FacePay
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.pxToDp
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.CardsScreenParams
import ua.renlalix.p24core.cards.CardsViewBinder
import ua.renlalix.p24core.cards.FilterConfig
import ua.renlalix.p24core.utils.loadCardImageAndColor

class SettingsUiCallback(
    private val fragment: PaymentsSettingsFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        fragment.run {
            when (type) {
                0 -> {
                    val isChecked = data as Boolean
                    // Stored first so that code 2 can restore this value when the switches are
                    // enabled again.
                    p2mSetting = isChecked
                    binding.scvEnableP2m.setChecked(isChecked)
                }
                1 -> {
                    toolbar.showProgress(data as Boolean)
                }
                2 -> {
                    val enabled = data as Boolean
                    binding.scvEnableP2m.isEnabled = enabled
                    binding.scvEnableFacepay.isEnabled = enabled
                    // While disabled, the switches show as unchecked but the stored settings are
                    // kept. For example, with p2mSetting true the switch reads unchecked while
                    // disabled and checked again after re-enabling.
                    binding.scvEnableP2m.setChecked(if (enabled) p2mSetting else false)
                    binding.scvEnableFacepay.setChecked(if (enabled) facePaySetting else false)
                    // Only disabling dims the face-pay settings link; re-enabling leaves it for
                    // code 3 to set from the face-pay state.
                    if (!enabled) {
                        binding.scvToFacepay.isEnabled = false
                        binding.scvToFacepay.alpha = 0.5f
                    }
                }
                3 -> {
                    val state = data as FacePayUiState
                    binding.scvEnableFacepay.setChecked(state.isTurnedOn)
                    facePaySetting = binding.scvEnableFacepay.isChecked
                    // The inner switcher ignores taps, so every toggle goes through
                    // FacePayClickListener code 0, which applies the role check first.
                    binding.scvEnableFacepay.binding.switcher.isClickable = false
                    binding.scvEnableFacepay.setOnClickListener(
                        FacePayClickListener(
                            this,
                            0
                        )
                    )
                    // The settings link is usable and opaque only while face pay is on; otherwise
                    // it is half transparent.
                    binding.scvToFacepay.isEnabled = state.isTurnedOn
                    binding.scvToFacepay.alpha = if (state.isTurnedOn) 1f else 0.5f
                }
                4 -> {
                    val binder = data as CardsViewBinder
                    binder.createDialogBuilder(this, R.id.mainFrame)
                    val params = CardsScreenParams()
                    params.onCancel = { Unit }
                    // Code 5 receives the card list and code 6 the selected card; cancelling does
                    // nothing.
                    params.onCardAction = SettingsUiCallback(this, 5)
                    params.onCardSelected = SettingsUiCallback(this, 6)
                    params.enabled = false
                    binder.screenParams = params
                    val filterConfig = FilterConfig()
                    filterConfig.customFilter = PaymentsSettingsFragment.PaymentFilterBean()
                    binder.withFilterConfig(filterConfig)
                }
                5 -> {
                    val cards = data as List<Card>
                    if (cards.isNotEmpty()) {
                        binding.llEmptyHolder.gone()
                        binding.llCards.show()
                        binding.cardFrom.show()
                        // The first card marked as default decides the star icon, the card shown
                        // when no id is pending, and whether P2M stays enabled.
                        val defaultCard = cards.firstOrNull { it.isDef() }
                        val cardIdFromViewModel =
                            lazyInit.value?.cardId
                        binding.imgStar.setImageResource(if (defaultCard != null) R.drawable.ic_yellow_star else R.drawable.ic_gray_star)
                        // A card id pending in the view model's value wins and is then cleared, so
                        // later updates fall back to the default. For example, with cards A
                        // (default) and B and a pending id B, B is shown with the button enabled;
                        // the next update shows A with it disabled.
                        if (cardIdFromViewModel != null) {
                            with(binding.cardFrom) {
                                setCard(cardIdFromViewModel, isDebit = true)
                            }
                            binding.btnSet.setDisabled(cardIdFromViewModel == defaultCard?.id)
                            lazyInit.value?.cardId = null
                        } else if (defaultCard != null) {
                            with(binding.cardFrom) {
                                setCard(defaultCard.id, null, defaultCard.number, isDebit = true)
                            }
                            binding.btnSet.setDisabled(true)
                        }
                        // Without a default card, the P2M switch cannot be used.
                        if (defaultCard == null) {
                            binding.scvEnableP2m.isEnabled = false
                        }
                    } else {
                        // With no cards, a virtual card offer is shown instead of the list.
                        binding.llEmptyHolder.show()
                        binding.llCards.gone()
                        val ivCard = binding.ivCard
                        val ivLogo = binding.ivLogo
                        val loader = binding.vCardLoader
                        val radius = 4.dpToPx
                        loader.show()
                        val manager = Glide.with(ivCard)
                        radius.pxToDp
                        // The loader stays visible until the helper calls one of the two loader
                        // callbacks; the logo takes the color passed to ImageViewCallback code 0.
                        loadCardImageAndColor(
                            manager,
                            "virtual_card_2.png",
                            ivCard,
                            emptyList(),
                            ImageViewCallback(ivLogo, 0),
                            LoaderViewCallback(loader, 0),
                            LoaderViewCallback(loader, 1),
                            "https://cdn.bank.example/ident/virtual_card_2.png"
                        )
                        // Clips the image to rounded corners with a 4 dp radius, converted to
                        // pixels.
                        ivCard.outlineProvider = RoundedOutlineProvider(radius)
                        ivCard.clipToOutline = true

                        // Checkout opens the card-adding flow through FacePayClickListener code 1.
                        binding.btnCheckout.setOnClickListener(
                            FacePayClickListener(
                                this,
                                1
                            )
                        )
                    }
                }
                // A null selection changes nothing; otherwise the set button is disabled when the
                // chosen card is already the default.
                6 -> {
                    (data as Card?)?.also { card ->
                        binding.btnSet.setDisabled(card.isDef())
                    }
                }
                7 -> {
                    X3.b(this).navigateDefaults(
                        FacePay.greetings,
                        data as FacePayState,
                        config = Config(tag = "FACE_PAY")
                    )
                }
                8 -> {
                    X3.b(this).navigateDefaults(FacePay.face_pay_settings, data as FacePayState)
                }
                else -> {
                    // The pair holds whether setting the default succeeded and the text filled
                    // into the chosen message.
                    val pair = data as Pair<Boolean, String>
                    val message = if (pair.first) {
                        SnackbarMessage(2, null, getString(R.string.card_setted_by_default, pair.second))
                    } else {
                        SnackbarMessage(
                            getString(
                                R.string.card_not_setted_by_default,
                                pair.second
                            ),
                            null,
                            2
                        )
                    }
                    SnackbarHelper(binding.root, message).show()
                }
            }
        }
    }
}
