/*
 * Shows the contacts access prompt on the same layout as ContactPermissionFragment, but with an
 * empty view model and no mobipay handling. On each start it leaves with contactPermissionEvent if
 * READ_CONTACTS is already granted. Otherwise the apply button hands clicks to
 * DispatchingClickListener kind 25.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import unnamed.ViewBindingDelegate
import android.Manifest
import android.os.Bundle
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ContactPermissionLayoutBinding
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

class ContactPermissionPromptFragment : BaseFragment<EmptyViewModel>() {

    override val resId: Int = R.layout.contact_permission_layout

    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator(R.string.allow_access_message_info)

    override val viewModelClass: Class<EmptyViewModel>
        get() = EmptyViewModel::class.java

    private val binding by ViewBindingDelegate(this, ContactPermissionLayoutBinding::class.java)

    override fun onStart() {
        super.onStart()
        // Every start checks the permission again, so the prompt closes as soon as it is shown
        // with access granted.
        if (pbPermissions.isGranted(Manifest.permission.READ_CONTACTS)) {
            X3.b(this).goBackWithResult(
                NavResult(
                    Unit,
                    contactPermissionEvent
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.applyButton.setOnClickListener(DispatchingClickListener(this, 25))
    }

    companion object {
        /**
         * This key differs from ContactPermissionFragment.askPermissionEvent, so a result listener
         * can tell which of the two screens returned.
         */
        const val contactPermissionEvent = "contact_permission"
    }
}
