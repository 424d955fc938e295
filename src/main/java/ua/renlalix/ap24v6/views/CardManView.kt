/*
 * Shows a Lottie animation for the card character. On creation it plays the stored image animation
 * from CardmanStorage when one with JSON exists. Otherwise it plays a loader file chosen by the
 * current date from a CardmenLoaderSchedule, which is resolved through DI. Later,
 * setNewAnimationByState swaps the animation to match a MobipayResult state.
 */
package ua.renlalix.ap24v6.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.text.ParseException
import java.util.Date
import ua.renlalix.ap24v6.CardmenLoaderSchedule
import ua.renlalix.ap24v6.ModuleDependencyFactory
import ua.renlalix.ap24v6.databinding.CardmanLayoutBinding
import ua.renlalix.ap24v6.services.mobipay.MobipayErrorState
import ua.renlalix.ap24v6.services.mobipay.MobipayIdleState
import ua.renlalix.ap24v6.services.mobipay.MobipayMessageState
import ua.renlalix.ap24v6.services.mobipay.MobipayResult
import ua.renlalix.ap24v6.services.mobipay.MobipayTextState
import ua.renlalix.ap24v6.services.mobipay.MobipayTitledState
import ua.renlalix.ap24v6.utils.CardmanStorage
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError

class CardManView : FrameLayout {

    val binding = CardmanLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    @Throws(ParseException::class)
    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        // updateCardmanImage runs with the current date before getCardmanImage reads the result.
        // Both media and its json must be non-null for it to be used; otherwise the scheduled
        // loader file plays.
        CardmanStorage().apply {
            updateCardmanImage(Date())
            val media = getCardmanImage()
            val json = media?.json
            binding.lottieView.apply {
                when {
                    media != null && json != null -> setAnimationFromJson(json, media.url)
                    else -> setAnimation(getProgressFile())
                }
            }
        }
    }

    @Throws(ParseException::class)
    private fun getProgressFile(): String {
        // Uses the first DI module that contains the CardmenLoaderSchedule binding and throws
        // dependencyError if no module does.
        val holder = TypeHolder(CardmenLoaderSchedule::class, null)
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(CardmenLoaderSchedule::class.java)
        val schedule = lazy(ModuleDependencyFactory(module, holder, 16)).value as CardmenLoaderSchedule
        val now = Date()
        // Ranges are checked in list order. The first range whose start is strictly before now and
        // whose end is strictly after now wins, so a boundary equal to now does not match. An
        // unparseable date throws ParseException.
        for (entry in schedule.loaderRanges) {
            // Each range is (start, end, animation file).
            val range = entry as Triple<*, *, *>
            if (now.after(schedule.dateFormat.parse(range.first as String)) && now.before(schedule.dateFormat.parse(range.second as String))) {
                return range.third as String
            }
        }
        // Used when no range matches, including when the list is empty.
        return "loaders/cardman/cardman_waiting_heart.zip"
    }

    fun setNewAnimationByState(state: MobipayResult) {
        binding.lottieView.apply {
            cancelAnimation()
            val isIdle = state is MobipayIdleState
            // Non-idle states play once. Idle sets no new file and keeps the current repeat count,
            // so it replays the animation already loaded.
            if (!isIdle) {
                repeatCount = 0
            }
            when (state) {
                is MobipayErrorState -> setAnimation("loaders/cardman/cardman_error.zip")
                is MobipayMessageState -> setAnimation("loaders/cardman/cardman_waiting_heart.zip")
                is MobipayTitledState -> setAnimation("loaders/cardman/cardman_success.zip")
                is MobipayTextState -> setAnimation("loaders/cardman/cardman_waiting_watches.zip")
                is MobipayIdleState -> Unit
            }
            playAnimation()
        }
    }
}
