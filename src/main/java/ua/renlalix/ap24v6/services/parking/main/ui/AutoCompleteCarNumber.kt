/*
 * A compound input for choosing a car number. It inflates a number input with an icon next to it
 * and exposes the input's value, regex, placeholder, error message and max length as properties.
 * Setting the car list shows the icon only when cars exist, and it pre-fills an empty input with
 * the first car. Icon clicks and focus changes on the edit text go to dispatcher objects. The
 * selection and the car list travel through a StringSavedState, whose string is read back with
 * Gson on restore.
 */
package ua.renlalix.ap24v6.services.parking.main.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.gms.internal.mlkit_vision_text_common.V
import dynamic.components.StringSavedState
import dynamic.components.ValidatableComponent
import ua.renlalix.ap24v6.databinding.ViewSelectCardNumberBinding
import ua.renlalix.ap24v6.services.eds.ActionDispatcher
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.ap24v6.qr.GsonProvider
import ua.renlalix.core.utils.onFocusChange
import ua.renlalix.core.utils.show

class AutoCompleteCarNumber @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int = DEFAULT_STYLE
) : LinearLayout(context, attributeSet, defStyle) {
    val binding = ViewSelectCardNumberBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The cast requires the icon's parent to be a RelativeLayout. The baseline rule lines the
        // icon up with the text of the input's edit text.
        binding.icon.layoutParams = (binding.icon.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(RelativeLayout.ALIGN_BASELINE, binding.cardNumberInput.editText.id)
        }
        binding.icon.setOnClickListener(DispatchingClickListener(this, 6))
        binding.cardNumberInput.editText.onFocusChange(ActionDispatcher(this, 10))
    }

    var cars: List<String> = arrayListOf()
        set(value) {
            field = value
            binding.icon.show(field.isNotEmpty())
            // Only an empty input is overwritten, so a value the user typed or restored is kept.
            // For example, cars ["AA1234BB", "KA0001AA"] on an empty input selects "AA1234BB",
            // while an empty list leaves the input empty.
            if (binding.cardNumberInput.value.isNullOrEmpty()) {
                binding.cardNumberInput.value = field.firstOrNull().orEmpty()
            }
        }

    var selectedCar: String
        get() = binding.cardNumberInput.value
        set(value) {
            binding.cardNumberInput.value = value
        }

    val validatableComponent: ValidatableComponent<String>
        get() = binding.cardNumberInput

    var regex: String?
        get() = binding.cardNumberInput.presenter.presenterModel.regEx
        set(value) {
            binding.cardNumberInput.presenter.presenterModel.regEx = value
        }

    var placeholder: String?
        get() = binding.cardNumberInput.statePlaceholder
        set(value) {
            binding.cardNumberInput.statePlaceholder = value
            // Placeholder and max length changes call applyViewState to reach the view. The regex
            // and error message setters only write the model.
            binding.cardNumberInput.applyViewState()
        }

    var errorMessage: String?
        get() = binding.cardNumberInput.viewState.errorMsg
        set(value) {
            binding.cardNumberInput.viewState.errorMsg = value
        }

    var maxLength: Int
        get() = binding.cardNumberInput.viewState.maxLength
        set(value) {
            binding.cardNumberInput.viewState.maxLength = value
            binding.cardNumberInput.applyViewState()
        }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is StringSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // An empty saved string restores nothing. Otherwise cars is set before selectedCar, so the
        // first-car prefill in the cars setter cannot replace the saved selection. A null car list
        // becomes an empty list.
        state.value?.let { restoreString ->
            val carsState = if (restoreString.isEmpty()) null
            else GsonProvider.gson.fromJson(restoreString, CarSelectionState::class.java)
            if (carsState != null) {
                cars = carsState.cars ?: emptyList()
                selectedCar = carsState.selected
            }
        }
    }


    override fun onSaveInstanceState(): Parcelable {
        return StringSavedState(super.onSaveInstanceState()!!).apply {
            value = V.a(CarSelectionState(selectedCar, cars))
        }
    }

    companion object {
        private const val DEFAULT_STYLE: Int = 0
    }
}
