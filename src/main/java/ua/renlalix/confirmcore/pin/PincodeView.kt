/*
 * Builds a four-digit pin keypad with a card picker. The constructor puts a card view into the
 * container, taken from the first DI module that can build a PinScreen or, if that fails, an empty
 * placeholder. onFinishInflate wires ten digit buttons with shuffled labels, plus delete and
 * clear. Each edit sends pinBuilder through pinSubject, and the main-thread subscriber enables or
 * disables the edit buttons; at four digits it reports the pin with selectedCardId. setCards fills
 * the card view, picks the first card, and lets the card view's callback change the choice.
 */
package ua.renlalix.confirmcore.pin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import aws.sdk.kotlin.runtime.config.profile.h
import dynamic.components.elements.cards.Card
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.databinding.PincodeViewBinding
import ua.renlalix.confirmcore.pin.bean.PinInputModel
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.safeLet
import java.util.Arrays

class PincodeView : LinearLayout {

    /**
     * The binding inflates with attachToParent true as the object is set up, before the
     * constructor body runs, so the cards container already exists there.
     */
    internal val binding = PincodeViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val pinSubject = io.reactivex.subjects.PublishSubject.create<StringBuilder>()
    private val pinBuilder = StringBuilder()
    private var keypadButtons: List<Button> = listOf()
    internal var dotViews: List<ImageView> = listOf()
    var onPinEnteredListener: PinListener? = null
    var selectedCardId: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Resolves the cards view from DI; falls back to an empty view when it cannot be provided
        @Suppress("SwallowedException")
        val cardsView: PinScreen = try {
            val inflater = LayoutInflater.from(context)
            val holder = TypeHolder(PinScreen::class)
            // If no module has a factory for PinScreen, the dependency error is thrown and caught
            // below, which leads to the fallback view.
            val module = DI.modules.firstOrNull { it.containsFactory(holder) }
                ?: throw dependencyError(PinScreen::class.java)
            // lazy(...).value is read at once, so creation happens here. If the result is not a
            // PinScreen, the cast also ends in the catch.
            lazy(h(module, holder, 4, inflater)).value as PinScreen
        } catch (e: Exception) {
            // An IllegalArgumentException falls back without being logged; any other exception is
            // logged first.
            if (e !is IllegalArgumentException) LoggerFactory.getInstance().e(e)
            PincodeCardsEmptyView(context, null, 0)
        }
        cardsView.setInnerId(R.id.cardsComponentView)
        findViewById<ViewGroup>(R.id.cardsComponentViewContainer)?.addView(cardsView.view)
    }

    /**
     * The getter rereads child 0 of the container each time. That is only valid once the
     * constructor has added the cards view there; an empty container makes the cast throw.
     */
    private val cardsComponentView: PinScreen
        get() {
            val container: ViewGroup = requireViewById(R.id.cardsComponentViewContainer)
            val view = container.getChildAt(0)
            return view as PinScreen
        }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The button order is fixed, but the shuffle at the end decides which digit each button
        // shows, so pinButton0 may show any digit.
        keypadButtons = listOf(
            binding.pinButton1,
            binding.pinButton2,
            binding.pinButton3,
            binding.pinButton4,
            binding.pinButton5,
            binding.pinButton6,
            binding.pinButton7,
            binding.pinButton8,
            binding.pinButton9,
            binding.pinButton0
        )

        // The number of dots sets the maximum pin length, which is four.
        dotViews = Arrays.asList(
            binding.pinIndicator1,
            binding.pinIndicator2,
            binding.pinIndicator3,
            binding.pinIndicator4
        )

        keypadButtons.forEach { button ->
            button.setOnClickListener {
                // Taps are ignored once the pin is full. For example, with 3 digits entered, a tap
                // appends the fourth digit and fills dot index 3.
                if (pinBuilder.length < dotViews.size) {
                    // The button's current label is appended, which is the shuffled digit and not
                    // a value tied to the button.
                    val key = button.text
                    pinBuilder.append(key)
                    dotViews[pinBuilder.length - 1].setImageLevel(1)
                    pinSubject.onNext(pinBuilder)
                }
            }
        }

        binding.deleteOneButton.setOnClickListener {
            if (pinBuilder.isNotEmpty()) {
                // The last filled dot is cleared before its character is removed, while length - 1
                // still points at it.
                dotViews[pinBuilder.length - 1].setImageLevel(0)
                pinBuilder.deleteCharAt(pinBuilder.length - 1)
                pinSubject.onNext(pinBuilder)
            }
        }

        binding.clearButton.setOnClickListener {
            clearPin()
        }

        pinSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { pin ->
            val isNotEmpty = pin.isNotEmpty()
            binding.deleteOneButton.isEnabled = isNotEmpty
            binding.clearButton.isEnabled = isNotEmpty

            // This fires each time the length reaches 4, so deleting a digit and re-entering it
            // reports the pin again. Both the listener and selectedCardId are passed to safeLet.
            if (pin.length == 4) {
                safeLet(onPinEnteredListener, selectedCardId) { listener, cardId ->
                    listener.onPinEntered(pin.toString(), cardId)
                }
            }
        }

        // Digits are placed on the keypad in random order
        (0..9).shuffled().forEachIndexed { index, digit ->
            keypadButtons[index].text = digit.toString()
        }
    }

    /**
     * Emitting the empty builder makes the subscriber disable the delete and clear buttons.
     */
    fun clearPin() {
        pinBuilder.setLength(0)
        dotViews.forEach { it.setImageLevel(0) }
        pinSubject.onNext(pinBuilder)
    }

    fun setCards(
        cardsList: List<PinInputModel.CardBean>,
        fragment: Fragment,
        containerId: Int
    ) {
        // Balance is always set to null; the other Card fields are copied from the bean.
        val cards = cardsList.map {
            Card().apply {
                balance = null
                id = it.cardId
                name = it.cardName
                currency = it.cardCurrency
                number = it.cardMask
                img = it.image
                iban = it.iban
            }
        }.toMutableList()
        // The callback updates the selected card whenever the card view reports a choice.
        cardsComponentView.show(containerId, fragment, ArrayList(cards)) { cardId: String ->
            selectedCardId = cardId
        }
        // The first card is set as the default after show. An empty list leaves null, and the pin
        // completion check then passes null as the card id to safeLet.
        selectedCardId = cards.firstOrNull()?.id
    }
}
