/*
 * Shows a KeyValueModel in two text views inflated into this layout. bind resolves the title from
 * its string resource and sets the value text as given.
 */
package ua.renlalix.ap24v6.detail.delegates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import ua.renlalix.ap24v6.databinding.KeyValueViewBinding

class KeyValueView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding = KeyValueViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(item: KeyValueModel) {
        binding.titleText.setText(item.title)
        binding.valueText.setText(item.value)
    }
}
