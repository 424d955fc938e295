/*
 * Shows a sheet listing cards for Google Pay and acts on the card the user picks. onCreate reads
 * the card ids and flags from the arguments and builds a PushTokenizeAuthHelper over a lazily
 * resolved Retry. onViewCreated sets up the views and buttons, and onResume filters the cards
 * again and fills the adapter. Tapping a row stores selectedCard and posts RESULT_OK, which
 * reveals the footer. The footer buttons then either request token selection when willAddCard is
 * set, or push-tokenize the card. Errors reach a snackbar through errorLiveData, and retry intents
 * reach startActivity through startRetryActivityLiveData.
 */
package ua.renlalix.ap24v6.gpay

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.gpaybutton.GooglePayButton
import io.reactivex.functions.Consumer
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.home.HomeBannerType
import ua.renlalix.ap24v6.services.home.NoticeQueue
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.network.errors.Retry
import ua.renlalix.core.progress.ProgressDialogController
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.utils.RetryDataHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.core.utils.withRoundRectDrawable
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsManager
import ua.renlalix.p24core.cards.ui.CardGroupItem
import ua.renlalix.p24core.cards.ui.adapters.CardAdapter
import ua.renlalix.p24core.utils.AppThemeManager
import ua.renlalix.p24core.widgets.BaseDialogFragment

class GooglePayCardListSheet : BaseDialogFragment() {

    /**
     * Guards onCollapsed so the reset and dismiss run once, even if the callback fires again.
     */
    var collapsed = false
    override fun onCollapsed() {
        if (!collapsed) {
            resetSelectedCard()
            dismiss()
            collapsed = true
        }
    }

    /**
     * Any dismissal hides a shown progress dialog and skips queued ADD_TO_GPAY notices, so the
     * sheet suppresses that banner however it closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        progressController?.hideProgressDialog()

        NoticeQueue.skipNotices(HomeBannerType.ADD_TO_GPAY)
    }

    /**
     * Found in onViewCreated and hidden or shown by resultLiveData, so the footer buttons appear
     * only after a card is tapped.
     */
    var footerView: View? = null

    override val mainContentLayout: Int
        get() = R.layout.tapandpay_card_list

    override fun onButtonClick() {}

    /**
     * Built in onCreate; confirmSelectedCard reads it, which needs onCreate to have run first.
     */
    private lateinit var pushTokenizeUseCase: PushTokenizeAuthHelper
    /**
     * Created in onViewCreated; it stays null when fragmentManager is null, and onDismiss then
     * skips the hide.
     */
    var progressController: ProgressDialogController? = null

    /**
     * Filled with postValue by the helper's error consumer, so observers receive it on the main
     * thread.
     */
    val errorLiveData = SingleLiveData<Throwable>()

    private lateinit var rvCardsList: RecyclerView
    /**
     * Starts empty. onCreate narrows it to the argument ids, and each onResume replaces it with
     * the filtered list.
     */
    private var cards: List<CardModel> = ArrayList()
    private var caption: String? = null
    /**
     * Both flags keep these defaults when there are no arguments.
     */
    private var willAddCard: Boolean = false
    private var willAddFirstCard: Boolean = true
    lateinit var cardItemAdapter: CardAdapter

    /** The auth screen that an expired session asks for; started by this sheet. */
    val startRetryActivityLiveData = SingleLiveData<Intent>()

    // the Retry dependency is looked up in the DI modules up front and resolved lazily
    private val sessionRetryLazy: Lazy<Retry> = run {
        val holder = TypeHolder(Retry::class)
        // Fails when the sheet is constructed, not at first use, if no module has a Retry factory.
        val module = DI.modules.firstOrNull { it.containsFactory(holder) }
            ?: throw dependencyError(Retry::class.java)
        // The factory receives startRetryActivityLiveData, so an intent the retry posts there is
        // started by this sheet.
        lazy { module.getDependencyFactory(holder, RetryDataHolder(startRetryActivityLiveData)) as Retry }
    }
    /**
     * Null until a row is tapped; confirmSelectedCard does nothing while it is null.
     */
    var selectedCard: CardModel? = null

    // ви вибрали картку для отримання токену або ви не вибрали
    val resultLiveData = MutableLiveData<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading sessionRetryLazy.value here is where the Retry is first resolved.
        pushTokenizeUseCase = PushTokenizeAuthHelper(
            requireActivity(),
            sessionRetryLazy.value,
            TapAndPayProgressListener(this),
            Consumer<Throwable> { error -> errorLiveData.postValue(error) }
        )
        r0.b(this, pushTokenizeUseCase)
        startRetryActivityLiveData.observe(this) { startActivity(it) }

        // The error itself is ignored: every error shows the same message with duration 2500, and
        // nothing is shown when there is no view.
        errorLiveData.observe(this) { _ ->
            view?.let {
                SnackbarHelper(it, R.string.operation_failed_try_again, 2500).show()
            }
        }

        // Keeps only cards already in CardsManager's live data whose id is in the "cards" list, in
        // loaded order. For example, ids [a, c] with loaded cards a, b, c keep a and c. A missing
        // list or no loaded cards gives an empty list and clears the selection, as does having no
        // arguments.
        arguments?.let {
            cards = mutableListOf()
            val cardIdsStringArray: ArrayList<String>? = it.getStringArrayList("cards")
            cards = CardsManager.get().cardsLiveData.value?.filter { card ->
                cardIdsStringArray?.contains(card.id) ?: false
            } ?: listOf()
            if (cards.isEmpty()) resetSelectedCard()
            caption = it.getString("caption")
            it.getInt("buttonColorAttr")
            it.getString("buttonText")

            willAddCard = it.getBoolean("willAddCard")
            // A missing key gives true here, while a missing willAddCard gives false.
            willAddFirstCard = it.getBoolean("willAddFirstCard", true)
        } ?: resetSelectedCard()

        // Only the row click posts, and it posts RESULT_OK; any other value would hide the footer.
        resultLiveData.observe(this) { result ->
            footerView?.visibility = if (result == Activity.RESULT_OK) View.VISIBLE else View.GONE
        }
    }

    /**
     * Clears the choice and calls hideAnimation. Used when there is nothing to choose and when the
     * sheet collapses.
     */
    fun resetSelectedCard() {
        selectedCard = null
        hideAnimation()
    }

    override fun onResume() {
        super.onResume()

        // When willAddCard is false, null is passed instead of the argument cards. This runs on
        // every resume, so returning to the sheet filters the list again.
        cards = GooglePayManager.filterTapAndPayCards(
            if (willAddCard) cards else null, willAddFirstCard
        )
        // With no cards left, the adapter isn't rebuilt and rvCardsList keeps any adapter it
        // already had.
        if (cards.isEmpty()) {
            resetSelectedCard()
            return
        }

        // A fresh adapter each resume keeps rows from being added twice. The first callback does
        // nothing; the second stores the tapped card's selectedCard.
        cardItemAdapter = CardAdapter(
            { },
            { card ->
                selectedCard = card.selectedCard
                resultLiveData.value = Activity.RESULT_OK
            }
        )

        cards.forEach {
            cardItemAdapter.cards.add(
                CardGroupItem(it)
            )
        }

        // rvCardsList is lateinit and assigned in onViewCreated, which runs before onResume.
        rvCardsList.adapter = cardItemAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 8 dp in pixels, used for all eight radius values of the container's rounded background.
        val pixelOffset = getDpToPx(8f)

        view.findViewById<View>(R.id.llContainer)
            .withRoundRectDrawable(R.attr.pb_backgroundColor_attr, floatArrayOf(pixelOffset, pixelOffset, pixelOffset, pixelOffset, pixelOffset, pixelOffset, pixelOffset, pixelOffset))

        // The base dialog button is hidden, so onButtonClick stays empty and the actions sit in
        // the footer layout.
        footerLayout = R.layout.tapandpay_cardlist_footer
        hideButton()

        val ivArrow = view.findViewById<ImageView>(R.id.ivArrow)

        // Outside the add-card flow the arrow becomes a close icon and dismisses the dialog.
        // Inside it, the arrow collapses the sheet.
        if (!willAddCard) {
            ivArrow.setImageResource(R.drawable.ic_google_pay_close_white_24dp)
        }

        ivArrow.setOnClickListener {
            if (willAddCard) {
                collapse()
            } else {
                dialog?.dismiss()
            }
        }

        progressController = fragmentManager?.let { ProgressDialogController(it) }

        rvCardsList = view.findViewById(R.id.rvCardsList)
        rvCardsList.layoutManager = LinearLayoutManager(context)

        val tvCaption = view.findViewById<TextView>(R.id.tvCaption)
        // In the add-card flow the caption ends with the Google Pay logo, in the light variant on
        // a dark theme and the dark variant otherwise.
        if (willAddCard) {
            tvCaption.text = context?.let {
                buildCaptionWithLogo(
                    it,
                    if (AppThemeManager.isDarkTheme()) dynamic.components.R.drawable.ic_google_pay_logo_light else dynamic.components.R.drawable.ic_google_pay_logo_dark,
                    caption.toString()
                )
            }
        } else {
            tvCaption.text = caption
        }

        // Both buttons confirm the same selection; willAddCard decides which of them is visible.
        val tvAddToGooglePayButton = view.findViewById<GooglePayButton>(R.id.bGPay)
        val bSetDefault = view.findViewById<ButtonComponentViewImpl>(R.id.bSetDefault)

        tvAddToGooglePayButton.setOnClickListener {
            confirmSelectedCard()
        }

        bSetDefault.setOnClickListener {
            confirmSelectedCard()
        }

        if (willAddCard) {
            tvAddToGooglePayButton.gone()
            bSetDefault.show()
        } else {
            tvAddToGooglePayButton.show()
            bSetDefault.gone()
        }

        // The title is the light logo alone, built from an empty caption.
        context?.let {
            setTitle(
                buildCaptionWithLogo(
                    it,
                    dynamic.components.R.drawable.ic_google_pay_logo_light,
                    ""
                )
            )
        }

        footerView = view.findViewById(R.id.flFooter)

    }

    /**
     * Nothing happens without a selected card. In the add-card flow it asks tapAndPay to select
     * the token for the card's id and network, with errors going to a PaddingInsetsListener on the
     * sheet's view; this step is skipped when there is no view. Otherwise it push-tokenizes the
     * card id.
     */
    private fun confirmSelectedCard() {
        selectedCard?.let { card ->
            if (willAddCard) {
                view?.let {
                    GooglePayManager.tapAndPay?.requestSelectToken(
                        activity,
                        card.id,
                        GooglePayManager.getTapAndPayCardNetwork(card),
                        1003, // request code of the token selection
                        PaddingInsetsListener(
                            it,
                            0
                        )
                    )
                }
            } else {
                pushTokenizeUseCase.pushTokenizeCommand?.pushTokenize(card.id)
            }
        }
    }

    companion object {
        const val defaultIndex = 0
        /**
         * Appends two spaces and puts the logo span over the last one, so a single space separates
         * the text and the logo. Example: "Pay" becomes "Pay  " with length 5, and the span covers
         * index 4 to 5.
         */
        fun buildCaptionWithLogo(context: Context, resId: Int, caption: String): SpannableString {
            val caption = SpannableString(caption.plus("  "))
            val span = ImageSpan(context, resId, ImageSpan.ALIGN_BOTTOM)
            caption.setSpan(span, caption.length - 1, caption.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return caption
        }
    }
}
