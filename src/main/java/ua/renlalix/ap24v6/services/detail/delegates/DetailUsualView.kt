/*
 * Binds a DetailUsualModel into the shared description layout as a plain label and value. It hides
 * the card caption row and makes links in the value text tappable.
 */
package ua.renlalix.ap24v6.services.detail.delegates

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.RelativeLayout
import ua.renlalix.ap24v6.databinding.ItemDetailDescriptionBinding
import ua.renlalix.ap24v6.services.detail.model.DetailUsualModel
import ua.renlalix.core.utils.gone

class DetailUsualView(context: Context) : RelativeLayout(context) {

    val binding = ItemDetailDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    var detailModel: DetailUsualModel? = null
        set(value) {
            field = value
            // A null model leaves the views untouched, and a null description keeps the old
            // description text.
            value?.let { model ->
                model.description?.let { binding.tvDescription.setText(it) }
                binding.tvValue.setText(model.value)

                // Always hidden, because this view carries no card data.
                with(binding.rlCardDescription) {
                    gone()
                }

                with(binding.llCardTitle) {
                    setBackgroundResource(0)
                    setOnLongClickListener(null)
                }
                with(binding.tvDescription) {
                    linksClickable = true;
                    isClickable = true;
                }
                // LinkMovementMethod lets link spans in the value text react to taps.
                // tvDescription is only marked clickable and gets no movement method here.
                with(binding.tvValue) {
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
}
