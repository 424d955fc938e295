/*
 * Shows a dead-end screen for the face check: the primary button ends the flow and a secondary
 * button offers an alternate command only when one exists. The view model is built from the host
 * activity's manager and lazily read arguments. Back press and the toolbar icon both route to the
 * view model's cancel.
 */
package ua.renlalix.confirmcore.face_on.old_version

import android.os.Bundle
import android.view.View

import com.google.android.gms.internal.mlkit_vision_text_common.f0

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.BaseAuthActivity
import ua.renlalix.confirmcore.base.ConfirmViewBindingDelegate
import ua.renlalix.confirmcore.face_on.models.FaceOnInnerArgs
import ua.renlalix.confirmcore.databinding.FaceonOldVersionFragmentBinding
import ua.renlalix.confirmcore.dependencies.DependencyProvider
import ua.renlalix.confirmcore.face_on.camera_permission.FaceOnBaseViewModel
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.hide

class FaceOnOldVersionFragment : BaseFragment<FaceOnBaseViewModel>(), BackPressInterceptor {
    override val resId: Int = R.layout.faceon_old_version_fragment
    override val viewModelClass: Class<FaceOnBaseViewModel> = FaceOnBaseViewModel::class.java
    /** The flow's arguments, read on first use (also by the shell's view-model factory). */
    val args: Lazy<FaceOnInnerArgs> = lazy { DependencyProvider(this, 3).invoke() as FaceOnInnerArgs }
    private val binding by ConfirmViewBindingDelegate(this, FaceonOldVersionFragmentBinding::class.java)
    /**
     * Throws ClassCastException unless the host is a BaseAuthActivity; reading args.value here
     * runs the lazy provider.
     */
    override val initViewModel: () -> FaceOnBaseViewModel = {
        FaceOnBaseViewModel((requireActivity() as BaseAuthActivity<*, *>).manager, args.value)
    }

    /**
     * Returning true marks the press as handled, so only cancel decides what follows.
     */
    override fun onBackPressed(): Boolean {
        viewModel.cancel()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (toolbarCoordinator as? StandardToolbarCoordinator)?.let {
            // The toolbar is styled and its navigation click wired only when the coordinator is a
            // StandardToolbarCoordinator.
            it.removeElevation()
            it.changeAppBarColor(requireContext(), dynamic.components.R.attr.pb_user_profile_background_attr)
            it.navigationClickListener { viewModel.cancel() }
        }
        f0.a(this)
        // A null binding leaves both buttons without listeners.
        binding?.run {
            // The face check can't run on this Android version: the button ends it.
            bGivePermission.setOnClickListener(OldVersionButtonListener(this@FaceOnOldVersionFragment, 1))

            // The alternate command comes from the base model or the first alternate dialog; with
            // neither, the secondary button is hidden.
            viewModel.args.inputModel?.alternateCmd?.let {
                bSecondaryBottomButton.setOnClickListener(OldVersionButtonListener(this@FaceOnOldVersionFragment, 2))
            } ?: run {
                bSecondaryBottomButton.hide(true)
            }
        }
    }

    /**
     * onViewCreated restyles the coordinator built here.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator().title(R.string.faceon_face_recognition).navigationIcon(R.drawable.ic_close_black_24dp_core)
    }
}
