/*
 * Confirms which of the user's cards a Google Pay token belongs to. The launching intent carries
 * Base64 JSON with the token reference and card hints, and the card list is matched against those
 * hints. The Next button then sends the token reference and the matched card id for approval.
 * Until the list arrives, a cards-updating message shows, and each list update switches the layout
 * to either the matched card or a not-found group with a retry button. Closing, the retry button,
 * a cancelled auth and unreadable intents all finish with result code 0.
 */
package ua.renlalix.ap24v6.gpay

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TapandpayCardVerificationActivityBinding
import ua.renlalix.ap24v6.services.home.views.cards.HomeCardView
import ua.renlalix.ap24v6.qr.QrCodeCache
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.activity.BasePayActivity
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.cards.ui.LargeCardView
import ua.renlalix.p24core.cards.ui.LoadingButton
import ua.renlalix.p24core.cards.utils.toCard
import ua.renlalix.p24core.utils.AppThemeManager

class GooglePayConfirmActivity : BasePayActivity() {

    /**
     * Selects the matching mode in refreshCardState: a non-null value matches cards by these
     * digits alone, while null matches by accountPanSuffix together with accountExpiry.
     */
    private var panLast4: String? = null
    var cardId: String? = null
    lateinit var binding: TapandpayCardVerificationActivityBinding
    lateinit var approveCardGooglePayUseCase: ApproveCardAuthHelper
    var tokenUniqueReference: String? = null
    private var accountPanSuffix: String? = null
    private var accountExpiry: String? = null

    override val viewModelClass: Class<*> = GooglePayConfirmViewModel::class.java
    override val resId: Int = R.layout.tapandpay_card_verification_activity

    /**
     * Fills the token fields and returns only when a known action carries Base64 JSON that parses.
     * A missing extra, JSON that does not parse, or an unknown action falls through and finishes
     * with result 0.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            when (action) {
                "ua.renlalix.ap24.action.ACTIVATE_TOKEN" -> {
                    val text = intent.getStringExtra(Intent.EXTRA_TEXT)
                    if (text != null) {
                        // EXTRA_TEXT holds Base64 of UTF-8 JSON; on malformed input Base64.decode
                        // throws IllegalArgumentException instead of reaching the finish below.
                        val json = QrCodeCache.cache.parseJson(String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8))
                        if (json != null) {
                            // This action clears panLast4, so while it is null the card is
                            // matched by suffix and expiry.
                            panLast4 = null
                            tokenUniqueReference = com.google.zxing.b.r(json, "tokenUniqueReference")
                            accountPanSuffix = com.google.zxing.b.r(json, "accountPanSuffix")
                            accountExpiry = com.google.zxing.b.r(json, "accountExpiry")
                            return
                        }
                    }
                }

                "ua.renlalix.ap24.a2a" -> {
                    val text = intent.getStringExtra(Intent.EXTRA_TEXT)
                    if (text != null) {
                        val json = QrCodeCache.cache.parseJson(String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8))
                        if (json != null) {
                            // This payload names the token field tokenReferenceID and leaves
                            // accountPanSuffix and accountExpiry as they were.
                            tokenUniqueReference = com.google.zxing.b.r(json, "tokenReferenceID")
                            panLast4 = com.google.zxing.b.r(json, "panLast4")
                            return
                        }
                    }
                }

                else ->
                    LoggerFactory.getInstance()
                        .t("TapAndPay")
                        .d("Intent arrived with unknown action: $action")
            }
        }
        // Missing or unreadable token data: nothing to confirm
        setResult(DEFAULT_RESULT_CODE)
        finish()
    }

    /** Shown while the user signs in again: the retry group without its button or text. */
    fun showErrorState() {
        binding.header.gone()
        binding.gvVerify.gone()
        binding.gvRepeat.show()
        binding.bRepeat.gone()
        binding.tvErrorText.gone()
    }

    /**
     * Runs on every card list update: it stops the progress indicator, takes the first card that
     * matches the intent's hints, and stores that card's id for the Next button, or null when
     * nothing matches.
     */
    fun refreshCardState() {
        (viewModel as GooglePayConfirmViewModel).progressData.postValue(false)

        // Example: with panLast4 set, the first card that CardsRepository.matchesLastDigits
        // accepts for it wins; with panLast4 null, a card must also have expd equal to
        // accountExpiry. A list that has not loaded yet gives null.
        val matched: CardModel? = when {
            panLast4 != null -> CardsServiceHolder.getCardsService().getCardsListLiveData().value
                ?.firstOrNull { CardsRepository.matchesLastDigits(panLast4, it) }
            else -> CardsServiceHolder.getCardsService().getCardsListLiveData().value
                ?.firstOrNull { CardsRepository.matchesLastDigits(accountPanSuffix, it) && it.expd == accountExpiry }
        }
        cardId = matched?.id

        if (matched != null) {
            binding.header.show()
            binding.gvRepeat.gone()
            binding.tvErrorText.gone()
            binding.gvVerify.show()
            binding.bNext.isEnabled = true
            // Cleared first, so repeated list updates replace the card instead of stacking views.
            binding.lCard.removeAllViews()
            binding.lCard.show()

            // Card height relative to its width
            val cardMeasurement = CardLayoutMetrics(this, 4).createRatioSize(0.6369426f)
            val view: LargeCardView = HomeCardView(this, null)
            view.bindCard(matched.toCard(), 1, null) {}
            val cardBody = view.card
            val lp = cardBody.layoutParams
            lp.height = cardMeasurement.height
            cardBody.requestLayout()
            cardBody.findViewById<LoadingButton>(R.id.bCardNumber).textView.text = matched.number
            binding.lCard.addView(view)
        } else {
            // On no match, the retry button here only finishes with result 0.
            binding.lCard.removeAllViews()
            binding.lCard.gone()

            binding.header.show()
            binding.gvVerify.gone()
            binding.gvRepeat.show()
            binding.bRepeat.setOnClickListener {
                setResult(DEFAULT_RESULT_CODE)
                finish()
            }
            binding.tvErrorText.setText(R.string.tapandpay_card_not_found)
            binding.tvErrorText.show()
            binding.bRepeat.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and inflation, so the views are built with it.
        AppThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = TapandpayCardVerificationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val sessionRetryHelper = (viewModel as GooglePayConfirmViewModel).sessionRetryHelper
        // A failed approval keeps the screen open with a failure message, so the user can retry.
        approveCardGooglePayUseCase = ApproveCardAuthHelper(this, sessionRetryHelper) { error: Throwable ->
            GooglePayConfirmActionHandler(this, 0).invoke(error)
        }
        r0.c(this, approveCardGooglePayUseCase)

        binding.bNext.setOnClickListener {
            // Sends whatever token reference and card id are current; cardId comes from the latest
            // refreshCardState.
            approveCardGooglePayUseCase.approveCard(tokenUniqueReference, cardId)
        }
        binding.bClose.setOnClickListener {
            setResult(DEFAULT_RESULT_CODE)
            finish()
        }

        // handleIntent runs before the observer is registered, so the hints are set when
        // refreshCardState first runs; it may also finish the activity at once.
        handleIntent(getIntent())
        observe(CardsServiceHolder.getCardsService().getCardsListLiveData()) { refreshCardState() }

        // Waiting state that stays until the card list arrives and refreshCardState replaces it.
        binding.header.show()
        binding.gvVerify.gone()
        binding.gvRepeat.gone()
        binding.bRepeat.gone()
        binding.tvErrorText.show()
        binding.tvErrorText.setText(R.string.tapandpay_cards_update_in_progress)

        (viewModel as GooglePayConfirmViewModel).progressData.postValue(true)

        // Every auth level the view model posts, including the one from its init, goes to the
        // action handler with type 2.
        observe((viewModel as GooglePayConfirmViewModel).sessionStateLiveData, GooglePayConfirmActionHandler(this, 2))

        observe((viewModel as GooglePayConfirmViewModel).cancelData) {
            this@GooglePayConfirmActivity.setResult(DEFAULT_RESULT_CODE)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the approval command, if one exists, together with the screen.
        approveCardGooglePayUseCase.approveCardCommand?.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // New token data replaces the old, but the shown card changes only on the next card list
        // update, because refreshCardState is not called here.
        handleIntent(intent)
    }

    companion object {
        /**
         * Result code 0, the same value as Activity.RESULT_CANCELED.
         */
        const val DEFAULT_RESULT_CODE = 0
    }
}
