/*
 * Shows the greeting screen for non-clients, with a close icon in the toolbar. Its two buttons
 * forward to the view model. Two view model streams are observed with GreetingObserver: kind 0 for
 * the JSON string that opens the start of identification, and kind 1 for the message pair shown
 * when the service is unavailable.
 */
package ua.renlalix.ap24v6.services.home.remoteidentification.greeting

import android.os.Bundle
import android.view.View

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.RegistrationNotClientGreetingBinding
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

import unnamed.ViewBindingDelegate

class RegistrationGreetingFragment : BaseFragment<RegistrationGreetingViewModel>() {

    override val resId = R.layout.registration_not_client_greeting

    override val viewModelClass = RegistrationGreetingViewModel::class.java

    private val binding: RegistrationNotClientGreetingBinding by ViewBindingDelegate(this, RegistrationNotClientGreetingBinding::class.java)

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator(
                R.string.greeting_title_whats_next,
        ).navigationIcon(R.drawable.ic_close_black_24dp_core)
    }


    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.run {
            // The kind numbers must match the value types: kind 0 expects a String, and kind 1 a
            // Pair of Messages.
            observe(openRemoteIdentificationServiceData, GreetingObserver(this@RegistrationGreetingFragment, 0))
            observe(remoteIdentificationUnavailableLiveData, GreetingObserver(this@RegistrationGreetingFragment, 1))
        }
    }

    private fun setupOnClickListeners() {
        binding.apply {
            skipButton.setOnClickListener {
                // Skip goes home with the back stack cleared, the same as the close icon.
                viewModel.onSkipButtonPressed()
            }
            provideDocumentsButton.setOnClickListener {
                viewModel.onProvideDocumentsClick()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOnClickListeners()

    }


}
