/*
 * A compact spinner made of a text view for the current item and a drop arrow that appears only
 * when there is a choice to make. Setting list or selectedItem rebinds both views. Once a listener
 * is registered, a click opens a popup listing the other items. Picking one updates the selection
 * and reports its index in list and its value.
 */
package dynamic.components.elements.money

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.ListPopupWindow
import dynamic.components.R
import ua.renlalix.core.utils.dpToPx

class SpinnerP24 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    //text view with selected text or "expected" text
    private lateinit var tvData: TextView

    //imageView with drop down view
    private lateinit var ivDrop: AppCompatImageView

    //if item selected text in tvData updates automatically
    var selectedItem: String = ""
        set(value) {
            field = value
            // The default values come from initializers, so the setter (and bindView) runs only on
            // later assignments, after init has found the views.
            bindView()
        }

    //items list
    var list: List<String> = ArrayList()
        set(value) {
            field = value
            bindView()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.spinner_p24, this)
        tvData = findViewById(R.id.tvData)
        ivDrop = findViewById(R.id.ivDrop)
    }

    fun setOnSelectedListener(listener: SpinnerP24SelectedListener) {
        setOnClickListener {
            // With one item or none there is nothing else to pick, so the click does nothing.
            if (list.size > 1) {
                dropDown(listener)
            }
        }
    }

    //bind fields
    private fun bindView() {

        tvData.visibility = if (list.isNotEmpty()) {
            View.VISIBLE
        } else {
            // INVISIBLE keeps the text view's space in the layout, unlike the arrow, which uses
            // GONE.
            View.INVISIBLE
        }

        ivDrop.visibility = if (list.size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // If the selection is not in the list, the first item is shown but selectedItem itself is
        // left unchanged. For example, with list ["A","B"] and selectedItem "", the view shows "A"
        // while selectedItem stays "".
        if (list.contains(selectedItem)) {
            tvData.text = selectedItem
        } else if (list.isNotEmpty()) {
            tvData.text = list.first()
        }
    }

    private var listPopupWindow: ListPopupWindow? = null

    private fun dropDown(listener: SpinnerP24SelectedListener) {
        // Any previous popup is dismissed so that only one is open at a time.
        listPopupWindow?.dismiss()
        listPopupWindow = ListPopupWindow(context)
        // the selected item is not offered again
        val items = list - selectedItem
        listPopupWindow?.setAdapter(
            ArrayAdapter<String>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                items
            )
        )
        listPopupWindow?.anchorView = this

        listPopupWindow?.setVerticalOffset(0)
        listPopupWindow?.setOnItemClickListener { _, _, position, _ ->
            selectedItem = items[position]
            listPopupWindow?.dismiss()
            // position indexes items, not list, so it is mapped back. For example, with list
            // [A,B,C] and B selected, items is [A,C]; tapping position 1 picks C, which is list
            // index 2.
            listener.onSelectedPosition(list.indexOf(selectedItem))
            listener.onSelectedValue(selectedItem)
            tvData.text = selectedItem
        }
        // The popup has a fixed width of 86dp, whatever the length of the items.
        listPopupWindow?.width = 86.dpToPx
        listPopupWindow?.show()
    }
}
