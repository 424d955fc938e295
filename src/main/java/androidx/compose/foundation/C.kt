@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.node.invalidateDraw
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChildCancelledException

public class C(
    @JvmField val a_3: Int,
    @JvmField val b: Serializable,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : FlowCollector<Any?> {

    // a_3 selects which of the merged collectors this instance acts as
    public override suspend fun emit(value: Any?) {
        when (a_3) {
            0 -> {
                val interaction = value as Interaction
                val focusCount = d as Ref.IntRef
                val hoverCount = c as Ref.IntRef
                val pressCount = b as Ref.IntRef
                // The counters live in shared refs and accumulate across emissions. Press raises the
                // press count, while both Release and Cancel lower it.
                when (interaction) {
                    is PressInteraction.Press -> pressCount.element++
                    is PressInteraction.Release -> pressCount.element--
                    is PressInteraction.Cancel -> pressCount.element--
                    is HoverInteraction.Enter -> hoverCount.element++
                    is HoverInteraction.Exit -> hoverCount.element--
                    is FocusInteraction.Focus -> focusCount.element++
                    is FocusInteraction.Unfocus -> focusCount.element--
                }
                // A flag is true while its count is above zero. For example, two Press events and then
                // one Release leave a count of 1, so it still reads as pressed.
                val wasPressed = pressCount.element > 0
                val wasHovered = hoverCount.element > 0
                val wasFocused = focusCount.element > 0
                val state = e as E
                var invalidate = false
                // Only flags that changed are written back.
                if (state.b != wasPressed) {
                    state.b = wasPressed
                    invalidate = true
                }
                if (state.c != wasHovered) {
                    state.c = wasHovered
                    invalidate = true
                }
                if (state.d_2 != wasFocused) {
                    state.d_2 = wasFocused
                    invalidate = true
                }
                // invalidateDraw runs only when at least one flag flipped, so an emission that changes
                // nothing triggers no call.
                if (invalidate) state.invalidateDraw()
            }
            else -> {
                // Cancels the previously launched collection and waits for it before starting the next one
                val previousJob = b as Ref.ObjectRef<Job?>
                val job = previousJob.element
                if (job != null) {
                    // Joining after the cancel means the previous collection has finished before
                    // the next starts, so two never overlap.
                    job.cancel(ChildCancelledException())
                    job.join()
                }
                // The new job is stored back into the same ref so the next emission can cancel it.
                previousJob.element = kotlinx.coroutines.E.x(
                    c as CoroutineScope,
                    null,
                    CoroutineStart.UNDISPATCHED,
                    kotlinx.coroutines.flow.internal.j(
                        d as kotlinx.coroutines.flow.internal.m,
                        e as FlowCollector<*>,
                        value,
                        null
                    ),
                    1
                )
            }
        }
    }
}
