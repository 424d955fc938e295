/*
 * Inflates the divider layout into itself and adds no behaviour of its own. The JvmOverloads
 * constructor supplies the forms that XML inflation calls.
 */
package ua.renlalix.ap24v6.detail.delegates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import ua.renlalix.ap24v6.databinding.ItemArchiveDetailDividerBinding

class DetailDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val binding =
        ItemArchiveDetailDividerBinding.inflate(LayoutInflater.from(context), this, true)
}
