/*
 * Shows the screen that asks for contacts access. On every start, if READ_CONTACTS is already
 * granted, it leaves at once with the askPermissionEvent result. The apply button runs
 * ContactPermissionAction kind 0, which starts the permission request. The same action type, with
 * other kinds, records accept and cancel and returns the result. mobipayState decides both the
 * text shown and whether those actions log to the mobipay remote logger.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import unnamed.ViewBindingDelegate
import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ContactPermissionLayoutBinding
import ua.renlalix.ap24v6.services.mobipay.MobipayPhoneData
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.train.search.CallbackDispatcher
import ua.renlalix.ap24v6.services.transfer.P2pViewModel
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.onClickSingle

class ContactPermissionFragment : BaseFragment<P2pViewModel>() {

    companion object {
        /**
         * This is the result key that both onStart and ContactPermissionAction kind 1 send back.
         */
        const val askPermissionEvent = "ask_permission"
    }

    override val resId: Int = R.layout.contact_permission_layout

    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator(R.string.allow_access_message_info)

    override val viewModelClass: Class<P2pViewModel>
        get() = P2pViewModel::class.java

    val binding by ViewBindingDelegate(this, ContactPermissionLayoutBinding::class.java)

    /**
     * Resolved at most once, on first read, through InputModelResolver kind 15. It is null when no
     * MobipayPhoneData is found.
     */
    val mobipayState: MobipayPhoneData? by lazy { InputModelResolver(this, 15).invoke() as MobipayPhoneData? }

    override fun onStart() {
        super.onStart()
        // Checked on each start, not only the first, so the screen also closes when it becomes
        // visible again after access was granted.
        if (pbPermissions.isGranted(Manifest.permission.READ_CONTACTS)) {
            X3.b(this).goBackWithResult(
                NavResult(Unit, askPermissionEvent)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, CallbackDispatcher(this, 17))
        // The default text is set first. When mobipay data exists, its phone then replaces it.
        binding.permissionText.setText(R.string.p2m_contact_info)
        if (mobipayState != null) {
            binding.permissionText.text = mobipayState!!.phone
        }
        binding.applyButton.onClickSingle(ContactPermissionAction(this, 0))
    }

}
