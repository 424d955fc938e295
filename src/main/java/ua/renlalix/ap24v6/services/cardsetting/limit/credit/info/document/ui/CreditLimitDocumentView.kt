/*
 * Builds a titled list section with an add button. The layout is inflated into this LinearLayout,
 * styled attributes fill the title, subtitle, error text and icon, and callers supply the
 * RecyclerView adapter. After the adapter's data changes, refresh redraws the list and rechecks
 * it, and updateEmptyState shows the error text only while the list has no items. Click listeners
 * set on this view go to the add layout rather than the whole view.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.StyleableAttrIds
import ua.renlalix.ap24v6.databinding.CreditLimitDocumentViewBinding
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.show

/**
 * Method:
 * ```
 * - updateEmptyState()    - Method to check if the list is empty and also show error message if it is true.
 * ```
 *
 */

class CreditLimitDocumentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run before init in declaration order, so the binding exists when init
     * assigns through the setters below.
     */
    val binding: CreditLimitDocumentViewBinding = CreditLimitDocumentViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    var title: String = ""
        set(value) {
            field = value
            binding.titleText.text = value
            binding.titleText.show(field.isNotEmpty())
        }

    private var subTitle: String = ""
        set(value) {
            field = value
            binding.subTitleText.text = value
            binding.subTitleText.show(field.isNotEmpty())
        }

    /**
     * Only sets the text. Whether the error shows is decided by updateEmptyState.
     */
    var error: String = ""
        set(value) {
            field = value
            binding.errorText.text = value
        }

    init {
        // Indexes 0 to 3 of lmdc hold error, icon, subtitle and title. Assigning title and
        // subtitle through their setters also sets each text's visibility.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrIds.lmdc, 0, 0)
        title = a.getString(3).orEmpty()
        subTitle = a.getString(2).orEmpty()
        error = a.getString(0).orEmpty()
        // Falls back to R.drawable.ic_add when the attribute is not set.
        setIconRes(a.getResourceId(1, R.drawable.ic_add))
        // Returns the TypedArray for reuse, so it must not be read after this.
        a.recycle()
        // Lets the surrounding scroll container drive scrolling instead of the list.
        binding.documentList.isNestedScrollingEnabled = false
    }

    private fun setIconRes(resId: Int) = binding.iconImage.setImageResource(resId)

    fun updateEmptyState(): Boolean {
        // emptyState is true when the adapter reports at least one item, and the method returns
        // it, so a true result means the list has content.
        val emptyState = binding.documentList.adapter?.itemCount.orZero() > 0
        binding.errorText.show(!emptyState)
        return emptyState
    }

    /** Shows the list's items again after they changed and updates the empty state. */
    fun refresh() {
        binding.documentList.adapter?.notifyDataSetChanged()
        updateEmptyState()
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        binding.documentList.adapter = adapter
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Redirects listeners to the add layout, so taps elsewhere in the view do not trigger
        // them.
        binding.addLayout.setOnClickListener(l)
    }
}
