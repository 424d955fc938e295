/*
 * Shows the user's cars in a list seeded from the input model and returns the chosen car to the
 * previous screen. onViewCreated hands the adapter the selected car, a copy of the car list and
 * two action handlers built on this fragment. A delete goes from onDeleteCar to the view model,
 * and each successful result it posts is passed to a third handler. Both a back press and
 * navigateToEditCar go back with an EditCarModel under the key "car".
 */
package ua.renlalix.ap24v6.services.parking.main.ui

import android.os.Bundle
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentEditCarBinding
import ua.renlalix.ap24v6.services.parking.InputModelEditCar
import ua.renlalix.ap24v6.services.parking.main.model.EditCarModel
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import unnamed.FragmentViewBindingDelegate

class EditCarFragment : BaseFragment<ParkingEditViewModel>(), BackPressInterceptor {

    override val layoutId = R.layout.fragment_edit_car
    override val viewModelClass = ParkingEditViewModel::class.java
    private val inputModel by lazy { getInputModel<InputModelEditCar>() }
    var isEditable = false

    private val binding by FragmentViewBindingDelegate(this, FragmentEditCarBinding::class.java)
    var dialog: androidx.appcompat.app.AlertDialog? = null
    val adapter by lazy { CarListAdapter(CarActionHandler(this, 2), CarActionHandler(this, 1)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.selectedCar = inputModel.selectedCar
        // The list is copied into a new ArrayList, so changes the adapter makes to its list do not
        // reach the input model's list.
        adapter.cars = ArrayList(inputModel.cars)
        binding?.carsList?.adapter = adapter

        with(viewModel) {
            successDeleteCarData.observe {
                // A new handler is built for each successful delete result, alongside the two
                // handlers held by the adapter.
                CarActionHandler(this@EditCarFragment, 0)(it)
            }
        }
    }

    override fun onDestroyView() {
        // A dialog that is still showing is closed before the view is torn down.
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator(R.string.parking_my_car)
            .navigationClickListener {
                activity?.finish()
            }
    }

    override fun onBackPressed(): Boolean {
        // A back press returns the adapter's current selection, so a car picked in the list
        // reaches the previous screen.
        navigateToEditCar(adapter.selectedCar)
        return false
    }

    /** Called once the delete is confirmed in the dialog; the view model deletes it on the server. */
    fun onDeleteCar(car: String) {
        viewModel.onClickDelete(car)
    }

    /**
     * The previous screen receives isEditable together with the car, read under KEY_EDIT_CAR.
     */
    fun navigateToEditCar(car: String) {
        X3.b(this).goBackWithResult(
            NavResult(
                EditCarModel(isEditable, car),
                KEY_EDIT_CAR
            )
        )
    }

    companion object {
        private const val KEY_EDIT_CAR = "car"
    }
}
