/*
 * Binds a DetailFromPhoneModel into a phone description layout whenever detailModel is assigned,
 * filling the description, a name line that hides when empty, and the number line.
 */
package ua.renlalix.ap24v6.services.detail.delegates

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import ua.renlalix.ap24v6.databinding.ItemPhoneDescriptionBinding
import ua.renlalix.ap24v6.services.detail.model.DetailFromPhoneModel
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show

class DetailFromPhoneView(context: Context) : RelativeLayout(context) {

    val binding = ItemPhoneDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    var detailModel: DetailFromPhoneModel? = null
        set(value) {
            // A null model only stores null and leaves the views as they were.
            field = value
            value?.let { model ->
               with(binding) {
                   // Set with no null check, unlike the description in the card and usual views.
                   tvDescription.setText(model.description)

                   // The value line is hidden for a null or empty name. The card number is always
                   // shown, even when model.number is null.
                   val name = model.name
                   (if (name.isNullOrEmpty()) {
                       tvValue.gone()
                   } else {
                      tvValue.text = name
                      tvValue.show()
                   })

                   tvCardNumber.show()
                   tvCardNumber.text = model.number
               }
            }
        }
}
