/*
 * Shows the screen that asks the user to restore their password, backed by
 * NeedPasswordRestoreViewModel and the need_restore_password_frament layout. The back key and the
 * toolbar close icon both go through showRestoreDialog. The bottom button gets a
 * PasswordRestoreClickListener with argument 0, and the close icon gets one with argument 1.
 * Window insets on the root view are handed to a PaddingInsetsListener together with the bottom
 * button.
 */
package ua.renlalix.ap24v6.services.transfer.password_restore

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.gpay.PaddingInsetsListener
import ua.renlalix.ap24v6.repositories.ProviderFactory
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.ProgressHost
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.fragment.BaseP24Fragment

class NeedPasswordRestoreFragment :
    BaseP24Fragment<NeedPasswordRestoreViewModel>(), BackPressInterceptor {

    override val resId: Int = R.layout.need_restore_password_frament

    override val viewModelClass: Class<NeedPasswordRestoreViewModel> =
        NeedPasswordRestoreViewModel::class.java

    /**
     * Every back press opens the restore dialog and then returns false to the BackPressInterceptor
     * caller.
     */
    override fun onBackPressed(): Boolean {
        showRestoreDialog()
        return false
    }

    /** The close icon asks the same as the back key: leave without restoring the password? */
    fun onCloseClick() = showRestoreDialog()

    /**
     * Passes the context, the dialog text, an empty string, a CaseInvoker bound to this fragment
     * and a ProviderFactory to the helper.
     */
    private fun showRestoreDialog() {
        com.bumptech.glide.load.engine.cache.b.A(
            requireContext(),
            getString(R.string.need_password_restore_dialog_text),
            "",
            CaseInvoker(this, 17),
            ProviderFactory(28)
        )
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator()
            .navigationIcon(R.drawable.ic_close_black_24dp_core)
            .navigationClickListener(PasswordRestoreClickListener(this, 1))
    }

    /**
     * Goes back only when the hosting activity implements ProgressHost. With any other activity,
     * or when the fragment is detached, nothing happens.
     */
    override fun navigateBack() {
        (activity as? ProgressHost)?.safeOnBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomButton = view.findViewById<View>(R.id.bottomButtonView)

        // The listener goes on the root view, so inset changes arriving there are handed, along
        // with bottomButton, to PaddingInsetsListener.
        requireView().activateDynamicButtonPositioning(bottomButton)

        bottomButton.setOnClickListener(PasswordRestoreClickListener(this, 0))
    }

    private fun View.activateDynamicButtonPositioning(bottomButton: View) {
        ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener(bottomButton, 3))
    }
}
