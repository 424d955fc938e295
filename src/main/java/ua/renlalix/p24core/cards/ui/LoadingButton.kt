package ua.renlalix.p24core.cards.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.P24Attrs

class LoadingButton : FrameLayout {

    val progressBar: ProgressBar
    @get:JvmName("textViewOf")
    val textView: TextView

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, defStyle: Int) :
        super(context, set, defStyle) {

        val typedArray = context.obtainStyledAttributes(set, P24Attrs.platformAttrs)
        View.inflate(context, typedArray.getResourceId(0, R.layout.loading_button2), this)

        // A custom layout marks its text with the tag "primaryText"; the default one names it textView.
        textView = findViewWithTag("primaryText") ?: findViewById(R.id.textView)
        progressBar = findViewById(R.id.progressBar)

        progressBar.gone()
        typedArray.getString(1)?.let {
            if (it.isNotEmpty()) {
                textView.text = it
                textView.contentDescription = it
            }
        }

        typedArray.recycle()
    }

    fun getTextView(): TextView = textView

    /** The button's text, as the screens name it. */
    val bText: TextView
        get() = textView

    /** Tells whether the button is loading, each time that changes. */
    val subject = io.reactivex.subjects.PublishSubject.create<Boolean>()

    /** While running, the progress shows in place of the text. */
    fun setRunningAnimation(isRunning: Boolean) {
        progressBar.show(isRunning)
        textView.visibility = if (isRunning) View.INVISIBLE else View.VISIBLE
        subject.onNext(isRunning)
    }

    fun startLoading() = setRunningAnimation(true)

    fun stopLoading() = setRunningAnimation(false)

    /** The loading ended: the button shows [text]. */
    fun finishLoading(text: String) {
        setRunningAnimation(false)
        textView.text = text
    }
}
