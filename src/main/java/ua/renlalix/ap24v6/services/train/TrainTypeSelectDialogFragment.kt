/*
 * Dialog that shows a header row for one train and a row for each of its car types. onViewCreated
 * fills the title from the train position argument and the header from the TrainShort argument,
 * then calls populateCarTypes. CarTypeSelectAction can run populateCarTypes again. Each row gets a
 * TrainClickListener with action 0, which posts the chosen car type back to this dialog after a
 * short delay.
 */
package ua.renlalix.ap24v6.services.train

import android.content.Context
import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TicketsTypeSelectDialogBinding
import ua.renlalix.ap24v6.services.train.detail.TrainSelectTypeView
import ua.renlalix.ap24v6.services.train.models.TrainShort
import ua.renlalix.ap24v6.services.train.search.TrainStationsView
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.widgets.BaseDialogFragment
import unnamed.ModalViewBindingDelegate
import java.util.Locale

class TrainTypeSelectDialogFragment : BaseDialogFragment() {

    override val mainContentLayout: Int = R.layout.tickets_type_select_dialog

    val binding by ModalViewBindingDelegate(this, TicketsTypeSelectDialogBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideButton()
        // Returns before any argument is read if the fragment has no context.
        val context = context ?: return
        // getInt falls back to 0 when the position is absent, but the cast of TRAIN_BEAN_ARG
        // throws when the bean is missing.
        val title = getString(R.string.train_number, requireArguments().getInt(TRAIN_POSITION_ARG))
        setTitle(title)
        val train = requireArguments().getSerializable(TRAIN_BEAN_ARG) as TrainShort
        binding?.trainNumberType?.run {
            layoutPlacesAndCost.gone()
            tvTrainNumber.text = train.trainNumber
            tvTrainType.text = train.categoryNameUI
            tvTrainType.show(train.categoryNameUI != null)
            trainStationsView.setStations(train.departureStationName.orEmpty(), train.arrivalStationName.orEmpty())
            ibQr.show(train.isElectronic.orFalse())
            // The QR icon is only shown here, for electronic trains, and does not react to clicks.
            ibQr.isClickable = false
        }
        populateCarTypes(context, view, requireArguments().getSerializable(TRAIN_BEAN_ARG) as TrainShort, false)
    }

    override fun onButtonClick() {}

    fun populateCarTypes(context: Context, view: View, train: TrainShort, withLoader: Boolean) {

        val types = train.carTypes.orEmpty()
        // Clearing first means repeated calls rebuild the rows instead of appending duplicates.
        binding?.llContent?.removeAllViews()
        types.forEachIndexed { i, trainType ->
            val trainTypeView = TrainSelectTypeView(context, null)
            // Capitalizes only a lowercase first letter: "coupe" becomes "Coupe", while an empty
            // name or one starting with an uppercase letter stays unchanged.
            val trainTypeUI = trainType.name.orEmpty().run {
                if (isNotEmpty() && first().isLowerCase()) {
                    first().titlecase(Locale.ROOT).plus(substring(1))
                } else this
            }
            trainTypeView.bind(
                trainTypeUI,
                context.getString(R.string.train_places_count, trainType.freeSeats),
                trainType.costUI,
                trainType.showLoaderUI,
                withLoader
            )
            // The dialog's root view is the holder that the listener posts the delayed selection
            // on.
            trainTypeView.findViewById<View>(R.id.llClickable).setOnClickListener(TrainClickListener(view, this, 0, trainType))
            // Only the last row drops its divider; with three types, only index 2 equals size - 1.
            if (i == types.size - 1) trainTypeView.findViewById<View>(R.id.vDivider).gone()
            binding?.llContent?.addView(trainTypeView)
        }
    }

    companion object {
        const val TRAIN_POSITION_ARG = "TRAIN_POSITION_ARG"
        const val TRAIN_BEAN_ARG = "TRAIN_BEAN_ARG"
    }
}
