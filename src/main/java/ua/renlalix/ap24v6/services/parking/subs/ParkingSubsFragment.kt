/*
 * Shows the parking subscription screen and routes its events through small handler objects chosen
 * by an integer code. The view model is built from an input model taken from the fragment
 * arguments, either as a serialized object or as JSON. Each view-model stream and each button gets
 * its own handler instance, and the view model is notified on every resume. The three text fields
 * get the divider color as their background tint and a rebuilt inset background.
 */
package ua.renlalix.ap24v6.services.parking.subs

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentSubsBinding
import ua.renlalix.ap24v6.services.parking.subs.model.ParkingSubsModel
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.FragmentViewBindingDelegate

class ParkingSubsFragment : BaseP24Fragment<ParkingSubsViewModel>() {
    override val resId = R.layout.fragment_subs
    override val viewModelClass = ParkingSubsViewModel::class.java
    /**
     * The lazy is created inside the lambda and read at once, so the arguments are parsed again on
     * each run of the lambda.
     */
    override val initViewModel: () -> ParkingSubsViewModel = {
        // Input model from the arguments: a serialized object first, then its JSON form
        val inputModel = lazy<ParkingSubsModel> {
            val bundle = arguments ?: throw IllegalStateException("bundle data is empty")

            val inputModelJson = bundle.getString("input_data_json")
            val serializedModel = bundle.getSerializable("input_data")

            when {
                // A serialized object wins over JSON; a value of another type makes the cast
                // throw.
                serializedModel != null -> serializedModel as ParkingSubsModel
                inputModelJson != null && inputModelJson.isNotEmpty() -> {
                    // A null conversion result throws like missing input; an empty string goes to
                    // the else branch.
                    JsonConverterFactory.getInstance().convertToPojoModel(inputModelJson, ParkingSubsModel::class.java)
                        ?: throw InputModelRequiredException(
                            this::class.java,
                            ParkingSubsModel::class.java,
                        )
                }
                else ->
                    throw InputModelRequiredException(
                        this::class.java,
                        ParkingSubsModel::class.java,
                    )
            }
        }
        ParkingSubsViewModel(inputModel.value)
    }

    val binding: FragmentSubsBinding? by FragmentViewBindingDelegate(this, FragmentSubsBinding::class.java)

    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator(R.string.parking_subs_title)

    override fun observeLiveData() {
        super.observeLiveData()

        with(viewModel) {
            // Codes 1 to 6 give each stream its own handler; code 0 is used for the cards view.
            observe(stateLiveData, ParkingSubsActionHandler(this@ParkingSubsFragment, 1))
            observe(goHomeLiveData, ParkingSubsActionHandler(this@ParkingSubsFragment, 2))
            observe(prolongSubsModelLiveData, ParkingSubsActionHandler(this@ParkingSubsFragment, 3))
            observe(buySubscriptionData, ParkingSubsActionHandler(this@ParkingSubsFragment, 4))
            observe(renewSubscriptionData, ParkingSubsActionHandler(this@ParkingSubsFragment, 5))
            observe(buySubscriptionDataResult, ParkingSubsActionHandler(this@ParkingSubsFragment, 6))
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The buttons use codes 0 to 2 of the click listener.
        binding?.repeatButton?.setOnClickListener(ParkingSubsClickListener(this, 0))
        binding?.purchaseButton?.setOnClickListener(ParkingSubsClickListener(this, 1))
        binding?.nextButton?.setOnClickListener(ParkingSubsClickListener(this, 2))

        // If binding or a layout's edit text is null, the ?. chain yields null and !! throws.
        binding?.cityLayout?.editText!!.applyEditTextInset()
        binding?.carNumberLayout?.editText!!.applyEditTextInset()
        binding?.zoneLayout?.editText!!.applyEditTextInset()

        binding?.cardsView?.setup(ParkingSubsActionHandler(this, 0))
    }

    // Tints the field background and drops the horizontal insets of its InsetDrawable
    fun EditText.applyEditTextInset() {
        val colorStates = ColorStateList.valueOf(ThemeUtilsPb.getColorByAttr(this@ParkingSubsFragment.context, R.attr.pb_dividerColor_attr))
        ViewCompat.setBackgroundTintList(this, colorStates)

        // Throws unless the background is an InsetDrawable.
        val insetDrawable = background as InsetDrawable
        val drawable = insetDrawable.drawable
        val padding = Rect()

        // InsetDrawable reports its insets plus the wrapped drawable's padding, so subtracting the
        // latter below leaves only the insets.
        insetDrawable.getPadding(padding)

        val drawablePadding = Rect()
        drawable?.getPadding(drawablePadding)

        val paddingDrawable = Rect().apply {
            left = padding.left - drawablePadding.left
            top = padding.top - drawablePadding.top
            right = padding.right - drawablePadding.right
            bottom = padding.bottom - drawablePadding.bottom
        }

        // The left and right insets become 0, the top takes the full reported padding and the
        // bottom only the inset; a bottom of 20 reported with 8 of inner padding becomes 12.
        background = InsetDrawable(drawable,0, padding.top, 0, paddingDrawable.bottom)
    }
}
