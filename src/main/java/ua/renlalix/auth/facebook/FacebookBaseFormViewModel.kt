/*
 * Base view model for forms that sign in with Facebook. It lazily builds one FacebookLoginLauncher
 * bound to itself and starts login when the button is clicked. It forwards activity results to the
 * shared callback manager in FacebookLoginHolder. setFragmentForResult gives the launcher a weak
 * reference to the current fragment. A token reaches the subclass through onFacebookAuthSuccess
 * only when the success code is 1, and failures and cancellations are dropped.
 */
package ua.renlalix.auth.facebook

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle

import java.lang.ref.WeakReference

import ua.renlalix.auth.base.AuthBaseViewModel
import ua.renlalix.auth.manager.AuthManager
import ua.renlalix.auth.socialemail.facebook.FacebookLoginCallback
import ua.renlalix.auth.socialemail.facebook.FacebookLoginHolder
import ua.renlalix.auth.socialemail.facebook.FacebookLoginLauncher
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.core.base.CoreApplication

abstract class FacebookBaseFormViewModel<I : BaseInputModel>(submitInputModel: I,
                                                             manager: AuthManager,
                                                             savedStateHandle: SavedStateHandle) : AuthBaseViewModel<I>(submitInputModel, manager, savedStateHandle), FacebookLoginCallback {

    /**
     * Holds the application instance, not an activity, so a view model that outlives a screen
     * keeps no activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    val contextForHelper: Context = CoreApplication.getInstance()

    /**
     * Weak, so a destroyed fragment can still be collected while the view model lives on.
     */
    private var fragmentWr: WeakReference<Fragment>? = null
    /**
     * Built on first access and then reused for the life of this view model.
     */
    private val facebookHelper by lazy { createFacebookHelper(this) }

    fun handleOnActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // makes sure the helper is created before the result is dispatched
        facebookHelper
        FacebookLoginHolder.callbackManager.onActivityResult(requestCode, resultCode, intent)
    }

    fun onFacebookAuthButtonClick() {
        facebookHelper.startLogin()
    }

    /**
     * Any other code is ignored even with a token; for example, code 2 never reaches
     * onFacebookAuthSuccess.
     */
    override fun onSuccess(code: Int, token: String) {
        if (code != 1) {
            return
        }
        onFacebookAuthSuccess(token)
    }

    override fun onFail(code: Int, e: Throwable) {
        //ignore
    }

    override fun onCancel() {
        //ignore
    }

    abstract fun onFacebookAuthSuccess(token: String)

    /**
     * Replaces any earlier fragment reference, so the launcher always points at the latest
     * fragment.
     */
    fun setFragmentForResult(fragment: Fragment) {
        fragmentWr = WeakReference(fragment)
        facebookHelper.activityRef = fragmentWr
    }

    companion object {
        /** The Facebook login of [viewModel]'s form. */
        @JvmStatic
        fun createFacebookHelper(viewModel: FacebookBaseFormViewModel<*>) = FacebookLoginLauncher(viewModel)
    }
}
