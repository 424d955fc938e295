/*
 * A text view that holds an externally started loading coroutine in job; a non-null job marks it
 * as loading. setResultTextRemovingDots cancels that job and either sets the final text or
 * launches a step-by-step reveal of it. Detaching from the window also cancels the job.
 */
package ua.renlalix.ap24v6.wallet.list

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoadableTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    val scope = CoroutineScope(Dispatchers.Main)
    var job: Job? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    // While loading, stops the dots and types out the rest of newText after the current text without dots
    fun setResultTextRemovingDots(newText: String) {
        if (job != null) {
            job?.cancel()
            // Example: text "Ivan.." reads as "Ivan". For newText "Ivan P" the steps are "Ivan",
            // "Ivan " and "Ivan P". If newText did not start with "Ivan", the steps would begin
            // from "".
            var readableText = text.filter { it != '.' }.toString().trim()
            if (readableText == newText) {
                text = readableText
                return
            } else {
                if (!newText.startsWith(readableText)) readableText = ""
                val charIterator = newText.substring(readableText.length).iterator()
                val readableTextList = mutableListOf(readableText)
                while (charIterator.hasNext()) {
                    readableText += charIterator.nextChar()
                    readableTextList.add(readableText)
                }
                scope.launch(block = LoadingTextCoroutine(readableTextList, this@LoadableTextView))
            }
            job = null
        } else {
            text = newText
        }
    }
}
