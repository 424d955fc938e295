/*
 * Shows a static explanation screen with no view model state and a close icon in the standard
 * toolbar. The layout comes from resId, and the view binding is obtained through
 * ViewBindingDelegate for this fragment. After the view is created, the next button's click is
 * handed to DispatchingClickListener along with this fragment.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.HowItWorkLayoutBinding
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import unnamed.ViewBindingDelegate

class HowItWorkFragment : BaseFragment<EmptyViewModel>() {
    override val resId: Int = R.layout.how_it_work_layout
    override val viewModelClass = EmptyViewModel::class.java
    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator().navigationIcon(R.drawable.ic_close_black_24dp_core) as ToolbarCoordinatorProvider
    private val binding: HowItWorkLayoutBinding by ViewBindingDelegate(this, HowItWorkLayoutBinding::class.java)
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wired after super.onViewCreated, once the base fragment has done its own view setup.
        binding.nextButton.setOnClickListener(DispatchingClickListener(this, 27))
    }
}
