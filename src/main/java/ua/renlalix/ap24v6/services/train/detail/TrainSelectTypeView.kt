/*
 * Shows a single car type as a row: it inflates its layout into itself, and bind fills in the
 * type, seat count and price.
 */
package ua.renlalix.ap24v6.services.train.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.gms.internal.mlkit_vision_text_common.H
import ua.renlalix.ap24v6.databinding.TrainTypeSelectItemBinding
import ua.renlalix.core.utils.show

class TrainSelectTypeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * attachToParent true makes the inflated layout this view's child.
     */
    val binding = TrainTypeSelectItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bind(
        type: String,
        countText: String?,
        price: String,
        showEmptyCost: Boolean,
        isAnimate: Boolean
    ) = with(binding) {
        tvTrainType.text = type
        tvPlacesCount.text = countText
        tvCost.text = price

        // The price text and the loader are never visible together; showEmptyCost selects which
        // one shows.
        tvCost.show(!showEmptyCost)
        with (loaderCost) {
            if (showEmptyCost) {
                c()
            }

            show(showEmptyCost)
        }

        // Animation runs only when the real price is visible, never over the loader.
        if (isAnimate && !showEmptyCost) {
            H.a(loaderCost, tvCost, price)
        }
    }
}
