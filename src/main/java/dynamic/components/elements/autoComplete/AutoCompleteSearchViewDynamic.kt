/*
 * Cleans up the query a user types into a search field. Every constructor path ends in the
 * three-argument one, which hooks a text watcher onto the inner query field, looked up by id on
 * each read; the watcher then edits the text in place after every change.
 */
package dynamic.components.elements.autoComplete

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import androidx.appcompat.widget.AutoCompleteComponentSearchView
import androidx.appcompat.widget.SearchView
import dynamic.components.R
import dynamic.components.utils.TextWatcherAdapter

class AutoCompleteSearchViewDynamic : AutoCompleteComponentSearchView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        autoCompleteTextView.addTextChangedListener(SearchComponentTextWatcher())
    }

    val autoCompleteTextView: SearchView.SearchAutoComplete
        get() = this.findViewById(R.id.search_src_text)

    internal open class SearchComponentTextWatcher : TextWatcherAdapter() {
        // Changing the Editable inside afterTextChanged makes Android call it again, so each rule
        // repeats until it no longer applies: "  a..b  " ends as "ab ".
        override fun afterTextChanged(editable: Editable?) {
            if (editable != null) {
                if (editable.isNotEmpty() && editable.toString()[0] == ' ') {
                    editable.delete(0, 1)
                }
                val len = editable.length
                // Only the last of two trailing spaces is removed, so a run of trailing spaces
                // shrinks to one.
                if (len > 1 && editable[len - 1] == ' ' && editable[len - 2] == ' ') {
                    editable.delete(len - 1, len)
                }

                if (editable.contains(".")) {
                    val indexOfDot = editable.indexOf(".")
                    editable.delete(indexOfDot, indexOfDot + 1)
                }
            }
        }
    }
}
