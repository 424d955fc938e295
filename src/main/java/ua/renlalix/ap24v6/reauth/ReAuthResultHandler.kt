/*
 * Handles both the authentication activity's result and the toolbar menu clicks for
 * ReAuthFragment. A result is first copied onto the host activity, and then the value r0.a returns
 * for it is matched. On AuthFailure the fragment shows an error and relaunches from the saved
 * launch bundle, or finishes if close_app_on_cancel is false. ExceptionAuthError finishes the
 * activity, NoAuthError shows a cancel and relaunches, and null does nothing.
 */
package ua.renlalix.ap24v6.reauth

import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import com.google.android.gms.internal.mlkit_vision_text_common.Y
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import ua.renlalix.p24core.auth.AuthFailure
import ua.renlalix.p24core.auth.ExceptionAuthError
import ua.renlalix.p24core.auth.NoAuthError

internal class ReAuthResultHandler(private val fragment: ReAuthFragment) :
    OnMenuItemClickListener, ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        fragment.activity?.let { activity ->
            Y.a(result.data, fragment.activity?.intent)
            activity.setResult(
                result.resultCode,
                result.data
            )
        }
        when (val authResult = r0.a(
            result.resultCode,
            result.data
        )) {
            is AuthFailure -> {
                // The extra defaults to true, so a missing extra takes the error path, while a
                // missing intent compares null to true and finishes instead.
                if (fragment.activity?.intent?.getBooleanExtra(
                        "close_app_on_cancel",
                        true
                    ) == true
                ) {
                    fragment.viewModel.onShowAuthError(authResult)
                    ((fragment
                        .activity as? ReAuthActivity)?.savedAuthState ?: return).also {
                        (fragment.activity as? ReAuthActivity)?.authManager?.launch(it, true)
                    }
                } else {
                    fragment.activity?.finish()
                }
            }
            is ExceptionAuthError -> fragment.activity?.finish()
            is NoAuthError -> {
                fragment.viewModel.onShowAuthCancel()
                (fragment.activity as? ReAuthActivity)?.savedAuthState?.also {
                    (fragment.activity as? ReAuthActivity)?.authManager?.launch(
                        it,
                        true
                    )
                }
            }
            null -> Unit
        }
    }

    /**
     * Every menu item logs out, and the click is always reported as handled.
     */
    override fun onMenuItemClick(item: MenuItem) =
        true.also { fragment.viewModel.logOut() }

}
