/*
 * Routes values pushed to the fragment into its UI, and the integer type fixed at construction
 * chooses how the untyped argument is read. Type 0 shows a snackbar and ignores the argument; 1, 2
 * and 5 load suggestion lists into the brand, model and year fields; 3 fills the whole form from a
 * CarState; 4 sends a Car back to the previous screen; any other type expects a Boolean. Each
 * branch casts the argument without a check, so the caller must send the matching kind of value or
 * a ClassCastException is thrown.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto

import android.view.View

import com.google.android.gms.internal.mlkit_vision_common.X3

import androidx.recyclerview.widget.DiffUtil

import dynamic.components.elements.autoComplete.AutocompleteComponentData

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentDiffCallback
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Car
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.snackbar.SnackbarMessage

class AutoFragmentCallback(
    val fragment: AdditionalAutoFragment,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        with(fragment) {

            when (type) {
                0 -> {
                    view?.snackbar(
                        SnackbarMessage(
                            header = getString(R.string.credit_limit_max_size_message_title),
                            body = getString(R.string.credit_limit_max_size_message_subtitle)
                        )
                    )
                }
                1 -> {
                    binding.acBrands.presenter.componentModel.setDefaultList(t as List<AutocompleteComponentData>?)
                }
                2 -> {
                    binding.acModels.apply {
                        // The model field's last shown data is cleared before the new list is set,
                        // so the field starts from the new models only.
                        presenter.componentModel.clearLastShowData()
                        presenter.componentModel.setDefaultList(t as List<AutocompleteComponentData>?)
                    }
                }
                3 -> {
                    (t as CarState).apply {
                        binding.acBrands.presenter.selectItem(brand)
                        binding.acYear.presenter.selectItem(year)
                        binding.apply {
                            etVin.setValue(vin)
                            etNumber.setValue(number)
                            etPassportNumber.setValue(numberPassport)
                            etPassportSerial.setValue(serialPassport)
                        }
                        // The photo list is replaced as a whole and fully redrawn.
                        val adapter = adapterLazy.value
                        adapter.files = photos
                        DiffUtil.calculateDiff(PhotoDocumentDiffCallback(photos, photos))
                        adapter.files = photos
                        adapter.notifyDataSetChanged()
                        // The model is selected 200 ms after brand and year rather than with them,
                        // and nothing is posted when the fragment has no view.
                        view?.postDelayed({
                            binding.acModels.presenter.selectItem(model)
                        }, 200L)
                    }
                }
                4 -> {
                    (t as Car).apply {
                        // The Car itself is the result, keyed by the Car class name.
                        X3.b(fragment).goBackWithResult(
                            NavResult(this, Car::class.java.name)
                        )
                    }
                }
                5 -> {
                    binding.acYear.presenter.componentModel.setDefaultList(t as List<AutocompleteComponentData>?)
                }
                else -> {
                    val isButtonActive = t as Boolean

                    // Only a false flag acts: the scroll view is moved to its bottom after 500 ms.
                    if (!isButtonActive) {
                        binding.sv.postDelayed({
                            binding.sv.fullScroll(View.FOCUS_DOWN)
                        }, 500L)
                    }
                }
            }
        }
    }
}
