/*
 * Renders a CommissionModel as a rounded panel with dashed dividers, up to three key-value rows
 * and a total line. The background drawables are set once in init. Each call to bind shows or
 * hides the second and third rows again, so the view can be rebound.
 */
package ua.renlalix.ap24v6.detail.delegates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import dynamic.components.R
import ua.renlalix.ap24v6.databinding.CommissionViewBinding
import ua.renlalix.ap24v6.views.RoundedRectDrawable
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show

class CommissionView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding = CommissionViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.checkPanel.background = RoundedRectDrawable(
            6f.getDpToPx(),
            context.getColor(R.color.pb_secondaryTextColorLight)
        )
        binding.firstDivider.background = DashedLineDrawable(context)
        binding.secondDivider.background = DashedLineDrawable(context)
    }

    fun bind(item: CommissionModel) {
        // Up to three rows; the second and third are hidden when absent
        val raws = item.raws
        // The first row is rebound only when it exists. With an empty array it keeps its earlier
        // content and stays visible.
        val first = raws.getOrNull(0)
        first?.let { binding.firstRow.bind(it) }

        val second = raws.getOrNull(1)
        binding.secondRow.run {
            second?.let {
                bind(it)
                show()
            } ?: gone()
        }

        // Any rows beyond the third are ignored.
        val third = raws.getOrNull(2)
        binding.thirdRow.run {
            third?.let {
                bind(it)
                show()
            } ?: gone()
        }

        binding.billView.bind(item.result)
    }
}
