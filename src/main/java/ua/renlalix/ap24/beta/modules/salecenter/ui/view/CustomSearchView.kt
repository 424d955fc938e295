/*
 * A search control that starts as an icon and expands into a text field with a clear icon. Tapping
 * the search icon expands it, focuses the field and shows the keyboard through the host activity.
 * The clear icon first empties the text and, once the text is empty, collapses the control. Every
 * edit is forwarded as a string to onTextChange, expand and collapse are reported through
 * onExpandViewListener, and the field's visibility serves as the expanded state.
 */
package ua.renlalix.ap24.beta.modules.salecenter.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import ua.renlalix.ap24.beta.LayoutRes
import ua.renlalix.ap24.beta.ViewIds
import ua.renlalix.ap24.beta.utils.KeyboardUtils
import ua.renlalix.channels.utils.SimpleTextWatcher
import ua.renlalix.ap24.beta.views.ViewUtils

class CustomSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Receives the whole current text after each change, including the empty string when the text
     * is cleared.
     */
    var onTextChange: ((String) -> Unit)? = null
    var onExpandViewListener: ((Boolean) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(LayoutRes.sale_center_custom_search_view, this)

        // Clearing takes two taps: the first empties the text, and a tap on an already empty field
        // collapses the search.
        findViewById<AppCompatImageView>(ViewIds.ivClear)!!.setOnClickListener {
            if (findViewById<AppCompatEditText>(ViewIds.etSearch)!!.text.isNullOrEmpty()) {
                collapseSearch()
            } else {
                findViewById<AppCompatEditText>(ViewIds.etSearch)!!.setText("")
            }
        }
        // Focus is requested after expandSearch so that the field is already visible when it takes
        // focus.
        findViewById<AppCompatImageView>(ViewIds.ivSearch)!!.setOnClickListener {
            expandSearch()
            findViewById<AppCompatEditText>(ViewIds.etSearch)!!.requestFocus()
            (context as FragmentActivity?)
                ?.let { KeyboardUtils.showKeyboard(it) }
        }

        // This also fires on programmatic setText(""), so clearing or collapsing reports an empty
        // query.
        findViewById<AppCompatEditText>(ViewIds.etSearch)!!.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChange?.invoke(s.toString())
            }
        })
    }

    private fun expandSearch() {
        ViewUtils.show(findViewById<AppCompatImageView>(ViewIds.ivClear))
        ViewUtils.show(findViewById<AppCompatEditText>(ViewIds.etSearch))
        ViewUtils.hide(findViewById<AppCompatImageView>(ViewIds.ivSearch))
        onExpandViewListener?.invoke(true)
    }


    /**
     * The text is cleared before hiding, so onTextChange gets "" before onExpandViewListener gets
     * false; the context must be an Activity for the keyboard call.
     */
    fun collapseSearch() {
        findViewById<AppCompatEditText>(ViewIds.etSearch)!!.setText("")
        ViewUtils.hide(findViewById<AppCompatEditText>(ViewIds.etSearch))
        findViewById<AppCompatEditText>(ViewIds.etSearch)!!.clearFocus()
        ViewUtils.hide(findViewById<AppCompatImageView>(ViewIds.ivClear))
        ViewUtils.show(findViewById<AppCompatImageView>(ViewIds.ivSearch))
        onExpandViewListener?.invoke(false)
        KeyboardUtils.hideKeyboard(context as Activity)
    }

    /**
     * Visibility of the edit field is the only expanded or collapsed state the control keeps.
     */
    fun isSearchVisible(): Boolean {
        return findViewById<AppCompatEditText>(ViewIds.etSearch)!!.visibility == View.VISIBLE
    }
}
