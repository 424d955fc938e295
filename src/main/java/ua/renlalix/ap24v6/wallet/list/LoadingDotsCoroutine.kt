/*
 * Cycles a three-character dot frame on a LoadableTextView every 150 ms and never returns, so it
 * stops only when its coroutine is cancelled; LoadingDotsCoroutine runs that loop as a suspend
 * lambda.
 */
package ua.renlalix.ap24v6.wallet.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun loadingDots(textView: LoadableTextView) {
    var position = 1

    while (true) {
        // Reset after frame 6, so position stays 1..6 and the else branch is not reached.
        if (position >= 7) {
            position = 1
        }
        val text = when(position) {
            1 -> ".  "
            2 -> ".. "
            3 -> "..."
            4 -> " .."
            5 -> "  ."
            6 -> "   "
            else -> ""
        }

        textView.setText(text)
        delay(150L)
        position++
    }
}

/** The dots animation of [textView] as a coroutine body; [completion] is not used. */
class LoadingDotsCoroutine(
    private val textView: LoadableTextView,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadingDots(textView)
}
