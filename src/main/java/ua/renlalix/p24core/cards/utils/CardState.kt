/*
 * Animates a card pager and a card view from one card state to another. Each state holds the
 * pager, its own view and a CardSize. animateTo is called on one state with another state. It
 * picks heights from the pair of concrete types and the CardDisplayFormat. It then plays three
 * ValueAnimators together in one AnimatorSet: one sizes the passed state's view, one sizes the
 * pager, and a third runs from the receiver's target height. The finished flag, together with
 * these animators' end callbacks, records which states have completed a transition.
 */
package ua.renlalix.p24core.cards.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.view.a0
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.internal.mlkit_vision_text_common.z0
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.payment.PaymentDeferredAction
import ua.renlalix.core.utils.addListener
import ua.renlalix.p24core.cards.ui.ExpandableView
import ua.renlalix.p24core.cards.ui.CardSize
import ua.renlalix.p24core.cards.ui.adapters.CardDisplayFormat

abstract class CardState(
    val viewPager: ViewPager,
    @get:JvmName("viewOf") protected val view: View,
    val cardSize: CardSize
) {

    /**
     * Set by complete() and when the passed view's animator ends. Cleared on the receiver when its
     * third animator ends. animateTo reads it on the passed state to choose between a stored
     * measuredHeight and a fresh measurement.
     */
    var finished: Boolean = false

    /**
     * animateTo uses this instead of animating when both states are the same class.
     */
    open fun complete() {
        finished = true
        getExpandableView().onInvalid()
        z0.a(getView())
    }

    abstract fun getTargetHeight(): Int

    /**
     * The cast throws ClassCastException unless the view implements ExpandableView.
     */
    open fun getExpandableView(): ExpandableView = getView() as ExpandableView

    open fun getView(): View = view

    open fun onTransitionEnd() {}

    /**
     * The width is capped at the card width and the height is unbounded, so the result is the
     * content's natural height for that width.
     */
    open fun measureHeight(cardSize: CardSize, state: CardState): Int {
        getView().measure(
            View.MeasureSpec.makeMeasureSpec(cardSize.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return getView().measuredHeight
    }

    /**
     * Returns without animating when no state is passed or when its target height is 0.
     */
    open fun animateTo(manualCard: CardState?, manualInput: CardDisplayFormat, action: PaymentDeferredAction) {
        val cardSize = cardSize
        val cardView = viewPager
        val addCard = manualCard ?: return
        if (addCard.getTargetHeight() == 0) {
            return
        }
        if (addCard::class.java == javaClass) {
            addCard.complete()
            return
        }

        // These params objects are changed in place by HeightUpdateListener on every frame.
        val addCardLayoutParams: ViewGroup.LayoutParams = addCard.getView().layoutParams
        val cardViewLayoutParams: ViewGroup.LayoutParams = cardView.layoutParams
        addCard.getExpandableView().onInvalid()

        // The start height for the passed view depends on the type pair and format. For example,
        // going from ManualCardItem to UsualCard in SHORT starts from the UsualCard's measurement
        // while it is unfinished, else from the receiver's. Pairs not listed start from the
        // receiver's target height.
        val startManualCardHeight = when {
            this is ManualCardItem && addCard is UsualCard && manualInput == CardDisplayFormat.SHORT -> {
                if (!addCard.finished) addCard.measureHeight(addCard.cardSize, addCard)
                else this.measureHeight(cardSize, this)
            }
            this is CvvCardField && addCard is ManualCardItem && manualInput == CardDisplayFormat.FULL -> {
                if (!addCard.finished) addCard.getView().measuredHeight
                else measureHeight(cardSize, this)
            }
            this is UsualCard && addCard is ManualCardItem && manualInput == CardDisplayFormat.FULL -> {
                if (!addCard.finished) addCard.getView().measuredHeight
                else this.measureHeight(cardSize, this)
            }
            this is UsualCard && addCard is CvvCardField && manualInput == CardDisplayFormat.FULL -> this.measureHeight(cardSize, this)
            this is CvvCardField && addCard is UsualCard && manualInput == CardDisplayFormat.FULL -> addCard.measureHeight(addCard.cardSize, addCard)
            this is ManualCardItem && addCard is UsualCard && manualInput == CardDisplayFormat.FULL -> addCard.measureHeight(addCard.cardSize, addCard)
            this is UsualCard && addCard is ManualCardItem && manualInput == CardDisplayFormat.SHORT -> cardSize.height
            else -> getTargetHeight()
        }

        // Kind 0 sends the frames to the passed state's view.
        val manualCardAnimation = ValueAnimator.ofInt(startManualCardHeight, addCard.getTargetHeight())
        manualCardAnimation.addUpdateListener(HeightUpdateListener(addCardLayoutParams, addCard, 0))
        manualCardAnimation.addListener { onAnimationEnd { addCard.finished = true } }

        // For UsualCard to ManualCardItem in SHORT the pager never shrinks. With a pager height of
        // 400 and a measurement of 350 it stays at 400; with a measurement of 450 it grows to 450.
        val viewPagerEndHeight = when {
            this is UsualCard && addCard is ManualCardItem && manualInput == CardDisplayFormat.SHORT ->
                if (cardView.height < addCard.measureHeight(addCard.cardSize, addCard))
                    addCard.measureHeight(addCard.cardSize, addCard) else cardView.height
            this is UsualCard && addCard is CvvCardField && manualInput == CardDisplayFormat.FULL -> addCard.measureHeight(addCard.cardSize, addCard)
            this is CvvCardField && addCard is UsualCard && manualInput == CardDisplayFormat.FULL -> addCard.measureHeight(addCard.cardSize, addCard)
            this is ManualCardItem && addCard is UsualCard && manualInput == CardDisplayFormat.SHORT -> addCard.measureHeight(addCard.cardSize, addCard)
            else -> addCard.getTargetHeight()
        }

        // Kind 1 sends the frames to the receiver's pager, starting from its current laid-out
        // height.
        val viewPagerAnimation = ValueAnimator.ofInt(cardView.height, viewPagerEndHeight)
        viewPagerAnimation.addUpdateListener(HeightUpdateListener(cardViewLayoutParams, this, 1))

        // This must run before startViewPagerHeight is computed, so the measurements below see the
        // view after onClear.
        getExpandableView().onClear()

        // Only the CvvCardField to ManualCardItem pair checks the format. It reads the laid-out
        // height of the R.id.cardView child, so that child must exist in the receiver's view.
        val startViewPagerHeight: Int = when {
            this is UsualCard && addCard is ManualCardItem -> this.measureHeight(cardSize, this)
            this is UsualCard && addCard is CvvCardField -> this.measureHeight(cardSize, this)
            this is CvvCardField && addCard is UsualCard -> addCard.measureHeight(addCard.cardSize, addCard)
            this is CvvCardField && addCard is ManualCardItem && manualInput == CardDisplayFormat.FULL -> view.findViewById<CardView>(R.id.cardView).height
            else -> cardSize.height
        }

        val viewPagerAnimationStart = ValueAnimator.ofInt(getTargetHeight(), startViewPagerHeight)
        viewPagerAnimationStart.addUpdateListener(a0(this@CardState, 10))
        // The deferred action runs only when this third animator ends, not when the other two end.
        viewPagerAnimationStart.addListener { onAnimationEnd { finished = false; action.invoke() } }

        val animatorSet = AnimatorSet()
        // On an AnimatorSet this duration is applied to each of the three children, so they all
        // run for 300 ms.
        animatorSet.duration = 300
        animatorSet.playTogether(manualCardAnimation, viewPagerAnimation, viewPagerAnimationStart)
        // onTransitionEnd on the passed state runs after all three animators have ended.
        animatorSet.addListener { onAnimationEnd { addCard.onTransitionEnd() } }
        animatorSet.start()
    }
}
