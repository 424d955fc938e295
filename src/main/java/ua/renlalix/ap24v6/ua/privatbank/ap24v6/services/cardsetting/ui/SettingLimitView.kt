/*
 * Shows one card-limit row: a title, a formatted amount, either a progress bar or a repeat line,
 * and an info icon that opens a help dialog. The layout is inflated and the title is read from the
 * limitTitle XML attribute during construction, and every setter's findViewById relies on that
 * layout. helpText is stored in a field and read when the icon is tapped, so the dialog always
 * uses the latest value. max and progress keep no state of their own and read and write the
 * progress bar directly.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import ui.theme.utils.ResourceCompat

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.StyleableIds
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.services.cardsetting.ui.updateProgress
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.LimitHelpDialog
import ua.renlalix.core.utils.inflate
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.setVisible
import ua.renlalix.core.utils.toDoubleSafe
import ua.renlalix.p24core.cards.format.AmountFormatter

class SettingLimitView @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	private var limitSet: Boolean = true
	private var helpText: String = ""

	init {
		inflate(R.layout.view_setting_limit_view, true)
		val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.SettingLimitView)
		setTitle(typedArray.getString(StyleableIds.SettingLimitView_limitTitle))
		// The TypedArray is recycled as soon as the title is read; it must not be accessed after
		// recycle.
		typedArray.recycle()

		findViewById<AppCompatImageView>(ViewIds.ivInfo).setOnClickListener {
			LimitHelpDialog.show(context as FragmentActivity, helpText)
		}
	}

	fun setSum(sum: String, currency: String) {
		findViewById<AppCompatTextView>(ViewIds.tvSum).text =
				AmountFormatter.CardAmountFormatter.format(sum.toDoubleSafe(), currency)
	}

	fun setTitleWithSpan(title: String, span: String) {
		val spannableString = SpannableString(title)
		// The match is case-insensitive, and only the first occurrence is colored. span must occur
		// in title, because indexOf returns -1 otherwise and setSpan rejects a negative start.
		val startPosition = title.indexOf(span, 0, true)
		spannableString.setSpan(
				ForegroundColorSpan(ResourceCompat.colorAttr(context, R.attr.pb_primaryColor_attr)),
				startPosition,
				startPosition + span.length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)

		findViewById<AppCompatTextView>(ViewIds.tvTitle).text = spannableString
	}

	fun setHelpText(helpText: String) {
		this.helpText = helpText
		// An empty text hides the icon, and any other text shows it.
		findViewById<AppCompatImageView>(ViewIds.ivInfo).setVisible(helpText.isNotEmpty())
	}

	fun setLimitSet(set: Boolean) {
		limitSet = set
		// Exactly one of the two is visible: the bar when a limit is set, the repeat line when it
		// is not.
		findViewById<ProgressBar>(ViewIds.pbLimit).setVisible(limitSet)
		findViewById<ViewRepeatLine>(ViewIds.viewRepeat).setVisible(!limitSet)
	}

	var max: Int
		get() = findViewById<ProgressBar>(ViewIds.pbLimit).max
		set(max) {
			findViewById<ProgressBar>(ViewIds.pbLimit).max = max
		}

	var progress: Int?
		get() = findViewById<ProgressBar>(ViewIds.pbLimit).progress
		set(progress) {
			// A null progress is passed on as 0.
			findViewById<ProgressBar>(ViewIds.pbLimit).updateProgress(progress.orZero())
		}

	/** The bar runs from the limit's minimum to its maximum (amounts as text). */
	fun setBounds(maxLimit: String, minLimit: String) {
		findViewById<ProgressBar>(ViewIds.pbLimit).apply {
			// Amounts are truncated toward zero, e.g. "1500.75" becomes 1500. Inside apply, these
			// are the bar's own max and min. ProgressBar.min needs API 26 or newer.
			max = maxLimit.toDoubleSafe().toInt()
			min = minLimit.toDoubleSafe().toInt()
		}
	}

	/** [title] with the amount [value] in it marked. */
	fun showLimit(title: String, value: String) = setTitleWithSpan(title, value)

	fun setTitle(title: String) {
		findViewById<AppCompatTextView>(ViewIds.tvTitle).text = title
	}
}
