/*
 * Shows each string of a list on a LoadableTextView in turn, 50 ms apart; LoadingTextCoroutine
 * runs that as a suspend lambda.
 */
package ua.renlalix.ap24v6.wallet.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun loadingText(texts: List<String>, textView: LoadableTextView) {
    texts.forEach { value ->
        textView.setText(value)
        // The pause also follows the last string, which stays shown; an empty list returns at
        // once.
        delay(50L)
    }
}

/** Types out [texts] on [textView] as a coroutine body. */
class LoadingTextCoroutine(
    private val texts: List<String>,
    private val textView: LoadableTextView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadingText(texts, textView)
}
