/*
 * Shows one ParkingItem, passed under the "model" argument, in an abonement view with a
 * transparent background, and supplies no toolbar provider. Tapping the abonement view hands
 * control to the activity's back handling. The view binding exists only from onViewCreated until
 * the view or fragment is destroyed, where it is set back to null.
 */
package ua.renlalix.ap24v6.services.parking.main.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentAbonementBinding
import ua.renlalix.ap24v6.services.parking.archive.ParkingItem
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.onClickSingle

class AbonementFragment : BaseFragment<EmptyViewModel>() {
    var binding: FragmentAbonementBinding? = null
    override val viewModelClass = EmptyViewModel::class.java
    override val resId = R.layout.fragment_abonement

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAbonementBinding.bind(view)
        // If the argument is missing, the nullable cast yields null, and the view receives null.
        binding?.abonementView?.parking = arguments?.getSerializable("model") as ParkingItem?
        binding?.abonementView?.onClickSingle {
            activity?.onBackPressed()
        }
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
