/*
 * Base for row delegates that need the current search query: the adapter stores it through
 * onSearchTextChanged, and rows pass it to setSpannableText to color the matched part of their
 * text.
 */
package dynamic.components.elements.autoComplete

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import dynamic.components.R
import dynamic.components.utils.LogUtils
import java.util.Locale
import ua.renlalix.pbthemes.ThemeUtilsPb

abstract class SearchTextAdapterDelegate<T>(val clickListener: AutocompleteAdapterClickListener)
    : AdapterDelegate<T>(), SearchTextChangedListener {
    var searchText: String = ""

    override fun onSearchTextChanged(searchText: String) {
        this.searchText = searchText
    }

    companion object {
        fun setSpannableText(tvSpannable: TextView, text: CharSequence, searchText: String) {
            try {
                val spannableString = SpannableString(text)

                // Matching is case-insensitive and uses the first occurrence only: "Kyiv" with
                // query "YI" gives idx 1 and colors the range from 1 up to 3.
                val idx = text.toString().lowercase(Locale.ROOT).indexOf(searchText.lowercase(Locale.ROOT))

                if (idx > -1) {
                    spannableString.setSpan(ForegroundColorSpan(ThemeUtilsPb.getColorByAttr(tvSpannable.context, R.attr.pb_primaryTextColor_attr)), idx, idx + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvSpannable.setText(spannableString, TextView.BufferType.SPANNABLE)
                } else
                    tvSpannable.text = text
            } catch (e: Exception) {
                // Any exception while building or applying the span falls back to the unstyled
                // text.
                LogUtils.log(e)
                tvSpannable.text = text
            }
        }
    }
}
