/*
 * Shows a screen inviting the user to become a client, with a toolbar close icon and two buttons
 * whose clicks go to InviteToPbClickListener instances told apart by an integer kind. Three
 * LiveData streams of InviteToPbViewModel are each sent to an InviteToPbObserver with its own
 * kind. Depending on its kind, an observer restyles the buttons and text, navigates, or shows a
 * snackbar. The binding is nullable, so every access uses safe calls and does nothing once the
 * view is gone.
 */
package ua.renlalix.ap24v6.services.serviceslist

import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ServicesInviteToPbFragmentBinding
import ua.renlalix.ap24v6.services.eds.InputModelExtractor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import unnamed.FragmentViewBindingDelegate

class InviteToPbFragment : BaseFragment<InviteToPbViewModel>() {

    override val viewModelClass: Class<*> = InviteToPbViewModel::class.java
    override val resId: Int = R.layout.services_invite_to_pb_fragment

    val bindingDelegate = FragmentViewBindingDelegate(this, ServicesInviteToPbFragmentBinding::class.java)
    val binding : ServicesInviteToPbFragmentBinding? by bindingDelegate

    /**
     * Read by InviteToPbObserver kind 1, which casts the lazy value to InviteToPbModel and uses
     * its preRoute to pick an analytics event.
     */
    val viewModelLazy = lazy(InputModelExtractor(this, 21))

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator()
            .navigationIcon(R.drawable.ic_clear_24dp)
            .navigationClickListener(InviteToPbClickListener(this, 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.backButton?.setOnClickListener(InviteToPbClickListener(this, 1))
        binding?.clientIndentButton?.setOnClickListener(InviteToPbClickListener(this, 2))
    }

    override fun observeLiveData() {
        super.observeLiveData()
        with(viewModel) {
            observe(buttonStatesLiveData, InviteToPbObserver(0, this@InviteToPbFragment))
            observe(openRemoteIdentificationServiceData, InviteToPbObserver(1, this@InviteToPbFragment))
            observe(remoteIdentificationUnavailableLiveData, InviteToPbObserver(2, this@InviteToPbFragment))
        }
    }
}
