/*
 * Shows a SumModel's title and value. The value is coloured with the error colour resource when
 * errorMode is set, and otherwise with the theme's primary text colour attribute.
 */
package ua.renlalix.ap24v6.detail.delegates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import dynamic.components.R
import ua.renlalix.ap24v6.databinding.SumViewBinding
import ua.renlalix.pbthemes.ThemeUtilsPb

class SumView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding = SumViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(item: SumModel) {
        binding.tvTitle.setText(item.title)
        binding.tvValue.text = item.value
        // The colour is set on every bind, so a reused view that leaves error mode goes back to
        // the normal colour.
        binding.tvValue.setTextColor(if(item.errorMode) context.getColor(
            R.color.design_default_color_error) else ThemeUtilsPb.getColorByAttr(context, ua.renlalix.ap24.R.attr.pb_primaryTextColor_attr))
    }
}
