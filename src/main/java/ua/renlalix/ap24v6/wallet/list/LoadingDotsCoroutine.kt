package ua.renlalix.ap24v6.wallet.list

import kotlinx.coroutines.delay

/**
 * Never returns; it loops until its coroutine is cancelled.
 */
suspend fun loadingDots(textView: LoadableTextView) {
    var position = 1

    while (true) {
        // Wraps after frame 6, so one cycle is 6 × 150 ms = 900 ms and else is never reached.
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
