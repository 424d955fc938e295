/*
 * Frame layout that inflates its restricted-operation layout into itself at construction and
 * exposes the generated binding. It adds no behavior of its own.
 */
package ua.renlalix.ap24v6.currencyexchange

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ua.renlalix.ap24v6.databinding.RestrictedOperationViewBinding

class RestrictedOperationView : FrameLayout {

    val binding: RestrictedOperationViewBinding

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        binding = RestrictedOperationViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
